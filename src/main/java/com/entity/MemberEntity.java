/*
 * Holds a member-profile response: code and hint plus one ListBean with a MemberInfoBean for the
 * user and a list of SectionBean groups. Each group holds SectionItemsBean entries. Every class in
 * the tree implements Serializable, so a filled instance can be written with Java serialization as
 * a whole. Serialization walks into the stored List objects, so it succeeds only if those list
 * instances are serializable too. Getters return stored references and setters keep whatever they
 * are given, including null.
 */
package com.entity;

import java.io.Serializable;
import java.util.List;

public class MemberEntity implements Serializable {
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
     * This class and each nested class must keep Serializable. If one dropped the interface,
     * serializing a MemberEntity whose list is set would throw NotSerializableException.
     */
    public static class ListBean implements Serializable {
        private MemberInfoBean member_info;
        /**
         * Sections form a two-level structure. To visit every item, a caller loops over section
         * and then over each group's section_items, and either level can be null.
         */
        private List<SectionBean> section;

        public MemberInfoBean getMember_info() {
            return member_info;
        }

        public void setMember_info(MemberInfoBean member_info) {
            this.member_info = member_info;
        }

        public List<SectionBean> getSection() {
            return section;
        }

        public void setSection(List<SectionBean> section) {
            this.section = section;
        }

        public static class MemberInfoBean implements Serializable {
            private String head_pic;
            private String username;
            private String company_id;
            /**
             * balance is stored as text, so no rounding happens here. Turning it into a number,
             * and choosing a type that keeps decimal digits exact, is the caller's job.
             */
            private String balance;
            /**
             * invite_code is held unchanged and never validated in this class.
             */
            private String invite_code;

            public String getHead_pic() {
                return head_pic;
            }

            public void setHead_pic(String head_pic) {
                this.head_pic = head_pic;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getCompany_id() {
                return company_id;
            }

            public void setCompany_id(String company_id) {
                this.company_id = company_id;
            }

            public String getBalance() {
                return balance;
            }

            public void setBalance(String balance) {
                this.balance = balance;
            }

            public String getInvite_code() {
                return invite_code;
            }

            public void setInvite_code(String invite_code) {
                this.invite_code = invite_code;
            }
        }

        public static class SectionBean implements Serializable {
            private List<SectionItemsBean> section_items;

            public List<SectionItemsBean> getSection_items() {
                return section_items;
            }

            public void setSection_items(List<SectionItemsBean> section_items) {
                this.section_items = section_items;
            }

            /**
             * One entry in a section: title, icon and href as strings, plus num. num is also a
             * String, so a count taken from it must be parsed and may be null.
             */
            public static class SectionItemsBean implements Serializable {
                private String title;
                private String icon;
                private String href;
                private String num;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getIcon() {
                    return icon;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }

                public String getHref() {
                    return href;
                }

                public void setHref(String href) {
                    this.href = href;
                }

                public String getNum() {
                    return num;
                }

                public void setNum(String num) {
                    this.num = num;
                }
            }
        }
    }
}
