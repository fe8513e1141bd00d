/*
 * Holds one response whose nested list object wraps a single list of commission rows, each row
 * being five strings: title, order_id, commission, ctime and name. Setters assign and getters
 * return the stored references with no validation or copying, and all fields are null until set.
 */
package com.entity;

import java.util.List;

public class MyPaymentDetailsEntity {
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
         * This field name is camelCase, so its bean property is commissionList, while the row
         * fields keep underscores; each accessor name follows its field exactly.
         */
        private List<CommissionListBean> commissionList;

        public List<CommissionListBean> getCommissionList() {
            return commissionList;
        }

        public void setCommissionList(List<CommissionListBean> commissionList) {
            this.commissionList = commissionList;
        }

        public static class CommissionListBean {
            private String title;
            private String order_id;
            /**
             * The amount and the time are both text, so sorting rows by ctime or summing
             * commission means parsing in the caller.
             */
            private String commission;
            private String ctime;
            private String name;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public String getCommission() {
                return commission;
            }

            public void setCommission(String commission) {
                this.commission = commission;
            }

            public String getCtime() {
                return ctime;
            }

            public void setCtime(String ctime) {
                this.ctime = ctime;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
