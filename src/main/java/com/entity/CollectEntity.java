/*
 * Holds one response of collected entries: a code and a hint beside a ListBean. Its collect list
 * holds CollectBean entries, each with collect_id, data_id, title and ctime. The classes only
 * store and return what is set, with no checks, so an unset field reads as null.
 */
package com.entity;

import java.util.List;

public class CollectEntity {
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
        private List<CollectBean> collect;

        public List<CollectBean> getCollect() {
            return collect;
        }

        public void setCollect(List<CollectBean> collect) {
            this.collect = collect;
        }

        public static class CollectBean {
            /**
             * Each entry holds two separate String ids, collect_id and data_id. Nothing here links
             * or compares them, so swapping one for the other is not caught.
             */
            private String collect_id;
            private String data_id;
            private String title;
            /**
             * ctime is kept as text and is not parsed here.
             */
            private String ctime;

            public String getCollect_id() {
                return collect_id;
            }

            public void setCollect_id(String collect_id) {
                this.collect_id = collect_id;
            }

            public String getData_id() {
                return data_id;
            }

            public void setData_id(String data_id) {
                this.data_id = data_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCtime() {
                return ctime;
            }

            public void setCtime(String ctime) {
                this.ctime = ctime;
            }
        }
    }
}
