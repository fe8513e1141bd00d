/*
 * Holds one response with two separate lists under its list object. commission_info rows hold only
 * a money string, and withdrawals_list rows hold ctime, commission, status and remark strings. The
 * two lists are independent: nothing links a commission_info row to a withdrawal row or keeps
 * their lengths equal. All accessors just assign or return fields, so each reference is null until
 * set.
 */
package com.entity;

import java.util.List;

public class MyWithdrawalsLosgsEntity {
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
         * This is declared as a list even though each row holds a single field, so a reader
         * wanting one figure must pick an element and handle an empty or null list.
         */
        private List<CommissionInfoBean> commission_info;
        private List<WithdrawalsListBean> withdrawals_list;

        public List<CommissionInfoBean> getCommission_info() {
            return commission_info;
        }

        public void setCommission_info(List<CommissionInfoBean> commission_info) {
            this.commission_info = commission_info;
        }

        public List<WithdrawalsListBean> getWithdrawals_list() {
            return withdrawals_list;
        }

        public void setWithdrawals_list(List<WithdrawalsListBean> withdrawals_list) {
            this.withdrawals_list = withdrawals_list;
        }

        public static class CommissionInfoBean {
            private String money;

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }
        }

        public static class WithdrawalsListBean {
            private String ctime;
            /**
             * The amount is text, so totals across withdrawal rows require the caller to parse
             * each value.
             */
            private String commission;
            /**
             * The status is free text; this class enforces no set of allowed values.
             */
            private String status;
            private String remark;

            public String getCtime() {
                return ctime;
            }

            public void setCtime(String ctime) {
                this.ctime = ctime;
            }

            public String getCommission() {
                return commission;
            }

            public void setCommission(String commission) {
                this.commission = commission;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }
        }
    }
}
