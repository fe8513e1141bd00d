/*
 * Holds a list of comments under a top-level code and hint string, each comment carrying a name, a
 * time_spec_info string, content, a head_pic string and a praise value. Every member is a String
 * or List with a plain getter and setter and no checks, so missing values stay null and a caller
 * must test getList() and getComment_list() before iterating.
 */
package com.entity;

import java.util.List;

public class ProductComment {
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
        private List<CommentListBean> comment_list;

        public List<CommentListBean> getComment_list() {
            return comment_list;
        }

        public void setComment_list(List<CommentListBean> comment_list) {
            this.comment_list = comment_list;
        }

        public static class CommentListBean {
            private String name;
            /**
             * One combined string; nothing here splits it into separate parts.
             */
            private String time_spec_info;
            private String content;
            private String head_pic;
            /**
             * Stored as text, so counting or sorting by it needs parsing: "9".compareTo("10") is
             * positive, while 9 < 10 only after Integer.parseInt.
             */
            private String praise;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTime_spec_info() {
                return time_spec_info;
            }

            public void setTime_spec_info(String time_spec_info) {
                this.time_spec_info = time_spec_info;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getHead_pic() {
                return head_pic;
            }

            public void setHead_pic(String head_pic) {
                this.head_pic = head_pic;
            }

            public String getPraise() {
                return praise;
            }

            public void setPraise(String praise) {
                this.praise = praise;
            }
        }
    }
}
