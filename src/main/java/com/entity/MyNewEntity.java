/*
 * Holds one response split into a member profile and a list of display sections, each section
 * owning its own list of items. The top level has code and hint strings beside the nested list
 * object. member_info and section hang off that object, and section_items hangs off each section,
 * giving three levels of nesting. All types are plain holders: setters assign and getters return
 * the same reference, with no checks, defaults or copies. Any level can be null until set, so
 * walking from getList() to getSection() to getSection_items() needs a null check at each step.
 */
package com.entity;

import java.util.List;

public class MyNewEntity {
    private String code;
    private String hint;
    /**
     * This is null until setList is called, and the profile and sections are reachable only
     * through it.
     */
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
         * This is a single object, not a list, so each response holds one profile; replacing it
         * through the setter drops the old one entirely.
         */
        private MemberInfoBean member_info;
        /**
         * The list reference is stored and returned unchanged, so its order is whatever the caller
         * supplied, and changes made through the getter show up in this object.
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

        public static class MemberInfoBean {
            private String head_pic;
            private String username;
            private String company_name;
            private String mobile;
            private String company_id;
            /**
             * The count is held as text; comparing it to zero or adding to it requires parsing
             * first, and an empty or null value has no numeric meaning here.
             */
            private String message_count;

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

            public String getCompany_name() {
                return company_name;
            }

            public void setCompany_name(String company_name) {
                this.company_name = company_name;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getCompany_id() {
                return company_id;
            }

            public void setCompany_id(String company_id) {
                this.company_id = company_id;
            }

            public String getMessage_count() {
                return message_count;
            }

            public void setMessage_count(String message_count) {
                this.message_count = message_count;
            }
        }

        public static class SectionBean {
            private String section_title;
            private String section_sub;
            private String section_bottom;
            /**
             * The type is an unrestricted string; this class enforces no set of values, so any
             * branching on it lives in the caller.
             */
            private String section_type;
            /**
             * Each section carries its own item list, so one SectionItemsBean instance ends up in
             * two sections only if a caller puts it in both lists.
             */
            private List<SectionItemsBean> section_items;
            private String section_href;
            private String section_icon;

            public String getSection_title() {
                return section_title;
            }

            public void setSection_title(String section_title) {
                this.section_title = section_title;
            }

            public String getSection_sub() {
                return section_sub;
            }

            public void setSection_sub(String section_sub) {
                this.section_sub = section_sub;
            }

            public String getSection_bottom() {
                return section_bottom;
            }

            public void setSection_bottom(String section_bottom) {
                this.section_bottom = section_bottom;
            }

            public String getSection_type() {
                return section_type;
            }

            public void setSection_type(String section_type) {
                this.section_type = section_type;
            }

            public List<SectionItemsBean> getSection_items() {
                return section_items;
            }

            public void setSection_items(List<SectionItemsBean> section_items) {
                this.section_items = section_items;
            }

            public String getSection_href() {
                return section_href;
            }

            public void setSection_href(String section_href) {
                this.section_href = section_href;
            }

            public String getSection_icon() {
                return section_icon;
            }

            public void setSection_icon(String section_icon) {
                this.section_icon = section_icon;
            }

            /**
             * This is the leaf of the nesting: icon, title, href and num are independent strings
             * with no links between them.
             */
            public static class SectionItemsBean {
                private String icon;
                private String title;
                private String href;
                /**
                 * Like message_count, this is a number kept as text with no parsing or range
                 * check.
                 */
                private String num;

                public String getIcon() {
                    return icon;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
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
