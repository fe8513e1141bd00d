/*
 * Holds a list of comment entries under a top-level code and hint string, each entry a type,
 * content and comment_id string. Getters and setters do no checks, so unset values stay null and
 * the stored list is shared by reference.
 */
package com.entity;

import java.util.List;

public class ProductManageCommentDetailEntity {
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
            /**
             * Raw text with no fixed set of values checked here; callers branching on it compare
             * strings, and a null type fails an equals call made on it.
             */
            private String type;
            private String content;
            private String comment_id;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getComment_id() {
                return comment_id;
            }

            public void setComment_id(String comment_id) {
                this.comment_id = comment_id;
            }
        }
    }
}
