/*
 * Holds one category response as a fixed tree of three levels: a code and a hint beside a ListBean
 * whose category list holds CategoryBean nodes. Each CategoryBean has ChildBean children, and each
 * ChildBean has ThreeBeen leaves. Every level has a name and a cid, and the two lower levels also
 * carry a logo. The types store and return what is set, so an unset field or child list is null.
 */
package com.entity;

import java.util.List;

public class ClassifyEntity {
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
         * Walking the whole tree takes three nested loops, one per level, with a null-or-empty
         * check on each list. For example, category.get(0).getChild().get(1).getChild().get(2) is
         * the third leaf under the second child of the first category.
         */
        private List<CategoryBean> category;

        public List<CategoryBean> getCategory() {
            return category;
        }

        public void setCategory(List<CategoryBean> category) {
            this.category = category;
        }

        /**
         * The top level has no logo field, so logos can only be read from ChildBean or ThreeBeen.
         */
        public static class CategoryBean {
            private List<ChildBean> child;
            private String name;
            private String cid;

            public List<ChildBean> getChild() {
                return child;
            }

            public void setChild(List<ChildBean> child) {
                this.child = child;
            }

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

            /**
             * This ChildBean is its own class, separate from the ChildBean types nested in other
             * entities of this package, even though they share a simple name.
             */
            public static class ChildBean {
                private String name;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                private String logo;

                public String getLogo() {
                    return logo;
                }

                public void setLogo(String logo) {
                    this.logo = logo;
                }

                private List<ThreeBeen> child;
                private String cid;

                public List<ThreeBeen> getChild() {
                    return child;
                }

                public void setChild(List<ThreeBeen> child) {
                    this.child = child;
                }

                public String getCid() {
                    return cid;
                }

                public void setCid(String cid) {
                    this.cid = cid;
                }

                /**
                 * ThreeBeen has no child list, so every path down the tree stops at this third
                 * level.
                 */
                public static class ThreeBeen {
                    private String cid;

                    public String getCid() {
                        return cid;
                    }

                    public void setCid(String cid) {
                        this.cid = cid;
                    }

                    private String name;
                    private String logo;

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public String getLogo() {
                        return logo;
                    }

                    public void setLogo(String logo) {
                        this.logo = logo;
                    }
                }
            }
        }
    }
}
