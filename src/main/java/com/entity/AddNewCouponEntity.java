/*
 * Holds one response for a coupon form: a code and a hint beside a list whose section field is a
 * list of groups. Each group is a list of SectionBean rows, and each row has a title, a type, a
 * placeholder and a list of values. The classes only store and return what is set, with no checks,
 * so any field that is not set stays null.
 */
package com.entity;

import java.util.List;

public class AddNewCouponEntity {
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
         * There are two levels of lists here. For example, section.get(0).get(2) is the third row
         * of the first group. Either level can be null or empty, so a loop must check both before
         * indexing.
         */
        private List<List<SectionBean>> section;

        public List<List<SectionBean>> getSection() {
            return section;
        }

        public void setSection(List<List<SectionBean>> section) {
            this.section = section;
        }

        public static class SectionBean {
            private String title;
            private String type;
            private List<String> value;
            private String placeholder;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public List<String> getValue() {
                return value;
            }

            public void setValue(List<String> value) {
                this.value = value;
            }

            public String getPlaceholder() {
                return placeholder;
            }

            public void setPlaceholder(String placeholder) {
                this.placeholder = placeholder;
            }
        }
    }
}
