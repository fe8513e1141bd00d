/*
 * Holds a code string, a hint string and one ListBean, which holds a list of CircleBean records.
 * Each record has an id, a cname, content text, a ctime string and a list of image strings. Every
 * class here is a plain mutable holder with only the implicit no-arg constructor. A caller creates
 * an empty instance and fills it through the setters, and every getter returns whatever was last
 * set, or null before that.
 */
package com.entity;

import java.util.List;

public class FriendCicleHistoryEntity {
    private String code;
    private String hint;
    /**
     * The field named list holds one ListBean object, not a collection; the collection sits one
     * level down in ListBean.circle.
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
        private List<CircleBean> circle;

        public List<CircleBean> getCircle() {
            return circle;
        }

        public void setCircle(List<CircleBean> circle) {
            this.circle = circle;
        }

        public static class CircleBean {
            private String id;
            private String cname;
            private String content;
            /**
             * ctime is text, so sorting records by it compares characters: "9" sorts after "10"
             * unless the caller parses it first.
             */
            private String ctime;
            private List<String> image;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCname() {
                return cname;
            }

            public void setCname(String cname) {
                this.cname = cname;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCtime() {
                return ctime;
            }

            public void setCtime(String ctime) {
                this.ctime = ctime;
            }

            public List<String> getImage() {
                return image;
            }

            public void setImage(List<String> image) {
                this.image = image;
            }
        }
    }
}
