/*
 * Holds one response with two message lists, news_message and circle_message, both typed with the
 * same row class. That row class has reply_id, comment_id, head_pic, username, content, ctime and
 * circle_id strings. Because the row class is shared, every row carries circle_id whichever list
 * it sits in, and the class does not enforce which fields are filled for each list. Accessors only
 * assign or return fields, and references start as null.
 */
package com.entity;

import java.util.List;

public class NewsMessageEntity {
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
        private List<NewsMessageBean> news_message;
        /**
         * This list uses the same element type as news_message, so a row can be moved between the
         * two lists without conversion. The two fields are separate references, though a caller
         * could set one list object into both.
         */
        private List<NewsMessageBean> circle_message;

        public List<NewsMessageBean> getNews_message() {
            return news_message;
        }

        public void setNews_message(List<NewsMessageBean> news_message) {
            this.news_message = news_message;
        }

        public List<NewsMessageBean> getCircle_message() {
            return circle_message;
        }

        public void setCircle_message(List<NewsMessageBean> circle_message) {
            this.circle_message = circle_message;
        }

        public static class NewsMessageBean {
            private String reply_id;
            private String comment_id;
            private String head_pic;
            private String username;
            private String content;
            /**
             * The time is text, so ordering messages by it depends on the string format the setter
             * was given.
             */
            private String ctime;
            /**
             * Nothing here requires this id, reply_id or comment_id to be non-empty, so callers
             * reading ids must handle null.
             */
            private String circle_id;

            public String getReply_id() {
                return reply_id;
            }

            public void setReply_id(String reply_id) {
                this.reply_id = reply_id;
            }

            public String getComment_id() {
                return comment_id;
            }

            public void setComment_id(String comment_id) {
                this.comment_id = comment_id;
            }

            public String getHead_pic() {
                return head_pic;
            }

            public void setHead_pic(String head_pic) {
                this.head_pic = head_pic;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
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

            public String getCircle_id() {
                return circle_id;
            }

            public void setCircle_id(String circle_id) {
                this.circle_id = circle_id;
            }
        }
    }
}
