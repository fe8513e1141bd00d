/*
 * Carries site messages. code and hint sit at the top, and the ListBean holds a site_message list
 * of SiteMessageBean entries with title, addtime and message strings. Only the entry class
 * implements Serializable, so Java serialization applies to single messages and not to the outer
 * wrapper.
 */
package com.entity;

import java.io.Serializable;
import java.util.List;

public class SiteMessageEntity {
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
         * Null until set. An empty list and null are separate cases for any reader.
         */
        private List<SiteMessageBean> site_message;

        public List<SiteMessageBean> getSite_message() {
            return site_message;
        }

        public void setSite_message(List<SiteMessageBean> site_message) {
            this.site_message = site_message;
        }

        /**
         * No serialVersionUID is declared, so Java derives one from the class structure. Adding,
         * removing or retyping a field changes that value, and copies serialized before the change
         * then fail to deserialize.
         */
        public static class SiteMessageBean implements Serializable {
            private String title;
            /**
             * addtime is kept as text. Nothing here parses it, so any sorting by time must parse
             * it first.
             */
            private String addtime;
            private String message;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getAddtime() {
                return addtime;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }
        }
    }
}
