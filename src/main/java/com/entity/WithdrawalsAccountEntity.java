/*
 * Models a reply made of a code, a hint and a list object, where the list nests a detail object
 * that carries bank_list, a list of strings. Each level is a plain bean with no logic, so any part
 * absent from the parsed data stays null.
 */
package com.entity;

import java.util.List;

public class WithdrawalsAccountEntity {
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
        private DetailBean detail;

        public DetailBean getDetail() {
            return detail;
        }

        public void setDetail(DetailBean detail) {
            this.detail = detail;
        }

        public static class DetailBean {
            /**
             * Null until set: no empty list is created by default.
             */
            private List<String> bank_list;

            public List<String> getBank_list() {
                return bank_list;
            }

            public void setBank_list(List<String> bank_list) {
                this.bank_list = bank_list;
            }
        }
    }
}
