/*
 * Describes a coupon result: a code and hint string plus one ListBean that carries two separate
 * lists, coupon_receive and coupon_has. Both element types have title, condition, effect_time and
 * money strings, and only CouponReceiveBean also carries coupon_id. The classes are unrelated
 * types even where their fields match, so an element of one list can move to the other only by
 * copying it field by field. Every setter stores the given reference as is, and every getter
 * returns it, or null until it is set.
 */
package com.entity;

import java.util.List;

public class GetCouponEntity {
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
         * The underscored names are kept in the accessors too, for example getCoupon_receive, so
         * the bean property names match the field names exactly.
         */
        private List<CouponReceiveBean> coupon_receive;
        private List<CouponHasBean> coupon_has;

        public List<CouponReceiveBean> getCoupon_receive() {
            return coupon_receive;
        }

        public void setCoupon_receive(List<CouponReceiveBean> coupon_receive) {
            this.coupon_receive = coupon_receive;
        }

        public List<CouponHasBean> getCoupon_has() {
            return coupon_has;
        }

        public void setCoupon_has(List<CouponHasBean> coupon_has) {
            this.coupon_has = coupon_has;
        }

        public static class CouponHasBean {
            private String title;
            private String condition;
            private String effect_time;
            /**
             * money is a String, so a caller that sums or compares amounts must parse it first;
             * for example "5" + "10" as strings gives "510", not 15.
             */
            private String money;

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

        public static class CouponReceiveBean {
            private String title;
            private String condition;
            private String effect_time;
            private String money;
            /**
             * Only this element type has coupon_id; CouponHasBean has no field to hold it.
             */
            private String coupon_id;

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

            public String getCoupon_id() {
                return coupon_id;
            }

            public void setCoupon_id(String coupon_id) {
                this.coupon_id = coupon_id;
            }
        }
    }
}
