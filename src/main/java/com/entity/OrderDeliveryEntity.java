/*
 * Holds one response listing delivery options, each with a title, an express_id string and a
 * boolean check flag. The list object has only express_list, and accessors assign or return fields
 * with no checks.
 */
package com.entity;

import java.util.List;

public class OrderDeliveryEntity {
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
        private List<ExpressListBean> express_list;

        public List<ExpressListBean> getExpress_list() {
            return express_list;
        }

        public void setExpress_list(List<ExpressListBean> express_list) {
            this.express_list = express_list;
        }

        public static class ExpressListBean {
            private String title;
            /**
             * This is the only primitive among these fields, so it defaults to false rather than
             * null, and its getter is isCheck, following the boolean bean convention. Nothing here
             * keeps at most one row checked; setting true on one row leaves the others unchanged.
             */
            private boolean check;
            private String express_id;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public String getExpress_id() {
                return express_id;
            }

            public void setExpress_id(String express_id) {
                this.express_id = express_id;
            }
        }
    }
}
