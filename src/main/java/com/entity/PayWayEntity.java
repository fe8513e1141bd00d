/*
 * Holds a list of payment choices under a top-level code and hint string, each entry a title, an
 * icon string and a payment_id. Fields are plain Strings or a List with getters and setters and no
 * checks, so unset values stay null and the stored list is shared by reference.
 */
package com.entity;

import java.util.List;

public class PayWayEntity {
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
        private List<PaymentListBean> payment_list;

        public List<PaymentListBean> getPayment_list() {
            return payment_list;
        }

        public void setPayment_list(List<PaymentListBean> payment_list) {
            this.payment_list = payment_list;
        }

        /**
         * All three fields are text; payment_id is not converted or validated, so comparing
         * entries means comparing strings exactly.
         */
        public static class PaymentListBean {
            private String payment_title;
            private String payment_icon;
            private String payment_id;

            public String getPayment_title() {
                return payment_title;
            }

            public void setPayment_title(String payment_title) {
                this.payment_title = payment_title;
            }

            public String getPayment_icon() {
                return payment_icon;
            }

            public void setPayment_icon(String payment_icon) {
                this.payment_icon = payment_icon;
            }

            public String getPayment_id() {
                return payment_id;
            }

            public void setPayment_id(String payment_id) {
                this.payment_id = payment_id;
            }
        }
    }
}
