/*
 * Carries withdrawal details. code and hint sit at the top. Despite its name, the ListBean holds
 * single values: a mobile string and one AccountInfoBean with img, account, account_id and
 * withdrawals_money strings. All values pass through the accessors unchanged.
 */
package com.entity;

public class Withdrawals {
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

    /**
     * Named ListBean but holds no list, just one mobile string and one account object. Either may
     * be null if unset.
     */
    public static class ListBean {
        private String mobile;
        /**
         * A single nested object, null until setAccount_info is called, so
         * getAccount_info().getAccount() needs a guard.
         */
        private AccountInfoBean account_info;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public AccountInfoBean getAccount_info() {
            return account_info;
        }

        public void setAccount_info(AccountInfoBean account_info) {
            this.account_info = account_info;
        }

        public static class AccountInfoBean {
            private String img;
            private String account;
            private String account_id;
            /**
             * A string, not a number. Checking a requested withdrawal against it, for example "50"
             * against "120.5", needs a decimal parse of both, and a null value fails at that
             * parse.
             */
            private String withdrawals_money;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getAccount() {
                return account;
            }

            public void setAccount(String account) {
                this.account = account;
            }

            public String getAccount_id() {
                return account_id;
            }

            public void setAccount_id(String account_id) {
                this.account_id = account_id;
            }

            public String getWithdrawals_money() {
                return withdrawals_money;
            }

            public void setWithdrawals_money(String withdrawals_money) {
                this.withdrawals_money = withdrawals_money;
            }
        }
    }
}
