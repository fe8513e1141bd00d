/*
 * Holds one response carrying a list of payout accounts, each described by account, bank_card,
 * truename, account_id, img and type strings. The outer object only adds code and hint around a
 * list object whose sole field is account_list. No method does more than assign or return a field,
 * so nothing is checked and every reference stays null until a setter runs.
 */
package com.entity;

import java.util.List;

public class MySelectAccountEntity {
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
         * The list is shared by reference with whoever set or read it, so clearing it through the
         * getter empties this object too.
         */
        private List<AccountListBean> account_list;

        public List<AccountListBean> getAccount_list() {
            return account_list;
        }

        public void setAccount_list(List<AccountListBean> account_list) {
            this.account_list = account_list;
        }

        public static class AccountListBean {
            private String account;
            private String bank_card;
            private String truename;
            private String account_id;
            private String img;
            /**
             * The type is free text; this class ties no rule between it and the other fields, so a
             * row can hold any mix of account and bank_card values.
             */
            private String type;

            public String getAccount() {
                return account;
            }

            public void setAccount(String account) {
                this.account = account;
            }

            public String getBank_card() {
                return bank_card;
            }

            public void setBank_card(String bank_card) {
                this.bank_card = bank_card;
            }

            public String getTruename() {
                return truename;
            }

            public void setTruename(String truename) {
                this.truename = truename;
            }

            public String getAccount_id() {
                return account_id;
            }

            public void setAccount_id(String account_id) {
                this.account_id = account_id;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
