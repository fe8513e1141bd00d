/*
 * Carries two parallel lists under one ListBean. group_list holds GroupListBean entries with a
 * title and group_id, and order_list holds OrderListBean entries with a title and flag. Nothing
 * here links an entry in one list to an entry in the other. The two lengths need not match, and
 * either list may be null. code and hint sit beside them at the top level, stored as given.
 */
package com.entity;

import java.util.List;

public class ProductManageNewGroupAndScreen {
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
        private List<GroupListBean> group_list;
        private List<OrderListBean> order_list;

        public List<GroupListBean> getGroup_list() {
            return group_list;
        }

        public void setGroup_list(List<GroupListBean> group_list) {
            this.group_list = group_list;
        }

        public List<OrderListBean> getOrder_list() {
            return order_list;
        }

        public void setOrder_list(List<OrderListBean> order_list) {
            this.order_list = order_list;
        }

        /**
         * Unlike the GroupListBean in ProductManageGroupSettingEntity, this nested class has no
         * check flag. The two are separate types, so values move between them only by copying
         * fields.
         */
        public static class GroupListBean {
            private String title;
            private String group_id;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getGroup_id() {
                return group_id;
            }

            public void setGroup_id(String group_id) {
                this.group_id = group_id;
            }
        }

        public static class OrderListBean {
            private String title;
            /**
             * flag is a free string. Nothing here limits its values, so readers must handle any
             * text, or null.
             */
            private String flag;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getFlag() {
                return flag;
            }

            public void setFlag(String flag) {
                this.flag = flag;
            }
        }
    }
}
