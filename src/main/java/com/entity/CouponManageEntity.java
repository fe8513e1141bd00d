/*
 * Holds a code, a hint and a wrapper listing coupon records, each with a boolean check flag and a
 * string id, title, condition, effect time and money. Apart from the flag, every field is a string
 * or list that stays null until set, and no accessor computes, parses or validates anything.
 */
package com.entity;

import java.util.List;

public class CouponManageEntity {
    private String code;
    private String hint;
    private ListBean list;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        private List<CouponListBean> coupon_list;

        public List<CouponListBean> getCoupon_list() {
            return coupon_list;
        }

        public void setCoupon_list(List<CouponListBean> coupon_list) {
            this.coupon_list = coupon_list;
        }

        public static class CouponListBean {
            /**
             * As a primitive boolean this flag starts false and can never be null, unlike every
             * other field in the record; it is read through getCheck, a name that JavaBean rules
             * accept for a boolean as well as isCheck.
             */
            private boolean check;
            private String coupon_id;
            private String title;
            private String condition;
            private String effect_time;
            /**
             * money is text, so comparing or adding coupon amounts requires the caller to parse it
             * first.
             */
            private String money;

            public boolean getCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public String getCoupon_id() {
                return coupon_id;
            }

            public void setCoupon_id(String coupon_id) {
                this.coupon_id = coupon_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCondition() {
                return condition;
            }

            public void setCondition(String condition) {
                this.condition = condition;
            }

            public String getEffect_time() {
                return effect_time;
            }

            public void setEffect_time(String effect_time) {
                this.effect_time = effect_time;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }
        }
    }
}
