/*
 * Wraps a rongcloud list of RongcloudBean entries beside code and hint. Each entry holds three
 * strings: id, name and head_pic. Values pass through the accessors unchanged, and nothing checks
 * them.
 */
package com.entity;

import java.util.List;

public class RongYunEntity {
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
         * Null until setRongcloud is called, so iterating getList().getRongcloud() needs a null
         * check at both levels.
         */
        private List<RongcloudBean> rongcloud;

        public List<RongcloudBean> getRongcloud() {
            return rongcloud;
        }

        public void setRongcloud(List<RongcloudBean> rongcloud) {
            this.rongcloud = rongcloud;
        }

        public static class RongcloudBean {
            private String id;
            private String name;
            /**
             * Kept as a raw string. Nothing here checks its format or whether it is empty.
             */
            private String head_pic;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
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
