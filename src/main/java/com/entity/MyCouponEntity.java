/*
 * Holds one response of code, hint and a nested list object. The list object carries a coupon list
 * plus a will_expire string, and each coupon is a row of title, condition, effect_time, money and
 * company_id text. Data goes in only through setters and comes out through getters; nothing is
 * computed, validated or copied. Every reference field starts as null, so a reader must check
 * getList() and then getCoupon_list() before iterating.
 */
package com.entity;

import java.util.List;

public class MyCouponEntity {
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
        /**
         * The setter stores the caller's list reference as is, and the getter hands that same
         * reference back, so adding or removing items through either side changes what this object
         * holds.
         */
        private List<CouponListBean> coupon_list;
        private String will_expire;

        public List<CouponListBean> getCoupon_list() {
            return coupon_list;
        }

        public void setCoupon_list(List<CouponListBean> coupon_list) {
            this.coupon_list = coupon_list;
        }

        public String getWill_expire() {
            return will_expire;
        }

        public void setWill_expire(String will_expire) {
            this.will_expire = will_expire;
        }

        public static class CouponListBean {
            private String title;
            private String condition;
            private String effect_time;
            /**
             * The amount is kept as text; anyone doing arithmetic with it must parse it and decide
             * what to do with empty or non-numeric values.
             */
            private String money;
            private String company_id;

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

            public String getCompany_id() {
                return company_id;
            }

            public void setCompany_id(String company_id) {
                this.company_id = company_id;
            }
        }
    }
}
