/*
 * Holds one response for an add-product form: a code and a hint beside a ListBean that carries two
 * independent trees. The section tree is a list of groups of SectionBean rows. Each row may nest
 * ChildBean rows, and ChildBean nests itself to any depth. The category tree has three fixed
 * levels, CategoryBean, ChildBean and ChildBeans, and each level holds a name and a cid. Every
 * type only stores what is set and returns it unchanged, so any unset field, list or child reads
 * as null.
 */
package com.entity;

import java.util.List;

public class AddProductEntity {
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
     * The two lists are set separately, so a ListBean can hold section without category, or the
     * reverse.
     */
    public static class ListBean {
        /**
         * The outer list holds groups and the inner list holds rows. For example,
         * section.get(1).get(0) is the first row of the second group. Both levels must be checked
         * for null or empty before indexing.
         */
        private List<List<SectionBean>> section;
        private List<CategoryBean> category;

        public List<List<SectionBean>> getSection() {
            return section;
        }

        public void setSection(List<List<SectionBean>> section) {
            this.section = section;
        }

        public List<CategoryBean> getCategory() {
            return category;
        }

        public void setCategory(List<CategoryBean> category) {
            this.category = category;
        }

        /**
         * Top of the category tree. A name and a cid appear at each of the three levels, so a cid
         * alone does not say which level it came from.
         */
        public static class CategoryBean {
            private String name;
            private String cid;
            private List<ChildBean> child;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCid() {
                return cid;
            }

            public void setCid(String cid) {
                this.cid = cid;
            }

            public List<ChildBean> getChild() {
                return child;
            }

            public void setChild(List<ChildBean> child) {
                this.child = child;
            }

            /**
             * This class shares its simple name with SectionBean.ChildBean but is a separate
             * class. Code that imports one of them by simple name must qualify the other.
             */
            public static class ChildBean {
                private String name;
                private String cid;
                private List<ChildBeans> child;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getCid() {
                    return cid;
                }

                public void setCid(String cid) {
                    this.cid = cid;
                }

                public List<ChildBeans> getChild() {
                    return child;
                }

                public void setChild(List<ChildBeans> child) {
                    this.child = child;
                }

                /**
                 * Third and last level. It has no child list, so a walk down the category tree
                 * always stops here after at most three steps.
                 */
                public static class ChildBeans {
                    private String name;
                    private String cid;

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public String getCid() {
                        return cid;
                    }

                    public void setCid(String cid) {
                        this.cid = cid;
                    }
                }
            }
        }

        /**
         * One form row. The fields required, top, num and type are all Strings. Any flag or number
         * read from them must be parsed by the caller, and each may be null.
         */
        public static class SectionBean {
            private String title;
            private List<String> value;
            private String type;
            private String top;
            /**
             * Rows nested under this one. Each ChildBean can carry its own child list, so walking
             * every row under a SectionBean needs recursion or a stack rather than one flat loop.
             */
            private List<ChildBean> child;
            private String required;
            private String placeholder;
            private String num;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public List<String> getValue() {
                return value;
            }

            public void setValue(List<String> value) {
                this.value = value;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getTop() {
                return top;
            }

            public void setTop(String top) {
                this.top = top;
            }

            public List<ChildBean> getChild() {
                return child;
            }

            public void setChild(List<ChildBean> child) {
                this.child = child;
            }

            public String getRequired() {
                return required;
            }

            public void setRequired(String required) {
                this.required = required;
            }

            public String getPlaceholder() {
                return placeholder;
            }

            public void setPlaceholder(String placeholder) {
                this.placeholder = placeholder;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            /**
             * AddProductItem extends this class, so the app's own inserted rows share this type
             * with the rows from the response. A field added or renamed here changes both kinds of
             * row.
             */
            public static class ChildBean {
                private String required;
                private String type;
                private List<String> value;
                private String title;
                /**
                 * Nested rows have a width field, but SectionBean has none.
                 */
                private String width;
                private String placeholder;
                private String num;
                /**
                 * This list holds rows of the same type, to any depth, and a null list ends that
                 * branch. For example, a row whose child list is [A, B], where A.child is null and
                 * B.child is [C], holds three descendants.
                 */
                private List<ChildBean> child;
                private String top;

                public String getRequired() {
                    return required;
                }

                public void setRequired(String required) {
                    this.required = required;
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

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getWidth() {
                    return width;
                }

                public void setWidth(String width) {
                    this.width = width;
                }

                public String getPlaceholder() {
                    return placeholder;
                }

                public void setPlaceholder(String placeholder) {
                    this.placeholder = placeholder;
                }

                public String getNum() {
                    return num;
                }

                public void setNum(String num) {
                    this.num = num;
                }

                public List<ChildBean> getChild() {
                    return child;
                }

                public void setChild(List<ChildBean> child) {
                    this.child = child;
                }

                public String getTop() {
                    return top;
                }

                public void setTop(String top) {
                    this.top = top;
                }
            }
        }
    }
}
