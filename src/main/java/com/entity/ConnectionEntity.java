/*
 * Holds a code, a hint and a wrapper with a list of member records plus a contribute_total string.
 * Each member has a name, a contribute value, a sub title and a head picture string. The classes
 * only store and return what they are given: no getter computes anything, and every field is null
 * until set.
 */
package com.entity;

import java.util.List;

public class ConnectionEntity {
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
        private List<MemberListBean> member_list;
        /**
         * contribute_total is stored on its own and is not summed from the members' contribute
         * values; with members holding "3" and "4", it still returns whatever was last set, not
         * "7".
         */
        private String contribute_total;

        /**
         * Returns the stored list itself, so edits through it change this wrapper.
         */
        public List<MemberListBean> getMember_list() {
            return member_list;
        }

        public void setMember_list(List<MemberListBean> member_list) {
            this.member_list = member_list;
        }

        public String getContribute_total() {
            return contribute_total;
        }

        public void setContribute_total(String contribute_total) {
            this.contribute_total = contribute_total;
        }

        public static class MemberListBean {
            private String name;
            private String contribute;
            private String sub_title;
            private String head_pic;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getContribute() {
                return contribute;
            }

            public void setContribute(String contribute) {
                this.contribute = contribute;
            }

            public String getSub_title() {
                return sub_title;
            }

            public void setSub_title(String sub_title) {
                this.sub_title = sub_title;
            }

            public String getHead_pic() {
                return head_pic;
            }

            public void setHead_pic(String head_pic) {
                this.head_pic = head_pic;
            }
        }
    }
}
