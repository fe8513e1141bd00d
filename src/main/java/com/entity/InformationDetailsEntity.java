/*
 * Holds one detail response as a tree of plain mutable objects. At the top sit code and hint, then
 * one ListBean that pairs a single NewsBean with a list of CommentBean entries, and each comment
 * can carry its own list of ReplyBean entries. Setters fill the tree and getters read it back,
 * with no validation, conversion or copying. Every getter therefore returns the exact reference
 * last passed to its setter, or null if none was. A caller that edits a returned list edits the
 * list held inside the object.
 */
package com.entity;

import java.util.List;

public class InformationDetailsEntity {
    /**
     * code and hint are kept as raw strings and nothing here interprets them, so any test of
     * success on code belongs to the caller.
     */
    private String code;
    private String hint;
    /**
     * list is a single ListBean here, not a collection. It stays null until setList is called, so
     * a chain like getList().getNews() needs a null check first.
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

    /**
     * Groups the news item with its comment thread. The two fields are independent, and either can
     * be null while the other is set.
     */
    public static class ListBean {
        private NewsBean news;
        /**
         * Comments keep the order of the list they were given, since no sorting or de-duplication
         * happens here.
         */
        private List<CommentBean> comment;

        public NewsBean getNews() {
            return news;
        }

        public void setNews(NewsBean news) {
            this.news = news;
        }

        public List<CommentBean> getComment() {
            return comment;
        }

        public void setComment(List<CommentBean> comment) {
            this.comment = comment;
        }

        /**
         * One top-level comment. Every field except reply is a String, including reply_count and
         * praise_count, so a caller needing a number must parse it and handle null or non-numeric
         * text. For example, "12" parses to 12 with Integer.parseInt, while null makes parseInt
         * throw NumberFormatException.
         */
        public static class CommentBean {
            private String head_pic;
            private String content;
            /**
             * reply is stored separately from reply_count and is never checked against it, so
             * reply.size() and the parsed count can disagree.
             */
            private List<ReplyBean> reply;
            private String company_name;
            private String company_id;
            private String comment_id;
            /**
             * praise_code is stored exactly as given; nothing in the class reads or compares it.
             */
            private String praise_code;
            private String username;
            /**
             * ctime is kept as text with no date parsing, so ordering comments by it is left to
             * the caller.
             */
            private String ctime;
            /**
             * delect_code, like praise_code, passes through unchanged and is never inspected here.
             */
            private String delect_code;
            private String reply_count;
            private String praise_count;

            public String getHead_pic() {
                return head_pic;
            }

            public void setHead_pic(String head_pic) {
                this.head_pic = head_pic;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public List<ReplyBean> getReply() {
                return reply;
            }

            public void setReply(List<ReplyBean> reply) {
                this.reply = reply;
            }

            public String getCompany_name() {
                return company_name;
            }

            public void setCompany_name(String company_name) {
                this.company_name = company_name;
            }

            public String getCompany_id() {
                return company_id;
            }

            public void setCompany_id(String company_id) {
                this.company_id = company_id;
            }

            public String getComment_id() {
                return comment_id;
            }

            public void setComment_id(String comment_id) {
                this.comment_id = comment_id;
            }

            public String getPraise_code() {
                return praise_code;
            }

            public void setPraise_code(String praise_code) {
                this.praise_code = praise_code;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getCtime() {
                return ctime;
            }

            public void setCtime(String ctime) {
                this.ctime = ctime;
            }

            public String getDelect_code() {
                return delect_code;
            }

            public void setDelect_code(String delect_code) {
                this.delect_code = delect_code;
            }

            public String getReply_count() {
                return reply_count;
            }

            public void setReply_count(String reply_count) {
                this.reply_count = reply_count;
            }

            public String getPraise_count() {
                return praise_count;
            }

            public void setPraise_count(String praise_count) {
                this.praise_count = praise_count;
            }

            /**
             * One reply inside a comment. It repeats the author and content fields of CommentBean
             * but has no reply list of its own, so the thread is at most two levels deep: comment,
             * then reply.
             */
            public static class ReplyBean {
                private String company_name;
                private String company_id;
                private String head_pic;
                private String username;
                private String content;
                private String ctime;
                /**
                 * A reply carries its own comment_id, and the class does not link it to the
                 * enclosing CommentBean's comment_id, so any matching between them is up to the
                 * caller.
                 */
                private String comment_id;

                public String getComment_id() {
                    return comment_id;
                }

                public void setComment_id(String comment_id) {
                    this.comment_id = comment_id;
                }

                public String getCompany_name() {
                    return company_name;
                }

                public void setCompany_name(String company_name) {
                    this.company_name = company_name;
                }

                public String getCompany_id() {
                    return company_id;
                }

                public void setCompany_id(String company_id) {
                    this.company_id = company_id;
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
            }
        }

        /**
         * The article part of the detail: title, content, two URL strings, an image list and
         * counters, all stored unparsed.
         */
        public static class NewsBean {
            private String collect_code;
            private String title;
            private String content;
            private String shareurl;
            private String weburl;
            /**
             * comment_count is a String and is not derived from the comment list in ListBean, so
             * the two can differ.
             */
            private String comment_count;
            /**
             * The setter stores the caller's list reference and the getter hands that same list
             * back, so changes made through either side are visible to both.
             */
            private List<String> content_img;
            private String news_id;

            public String getCollect_code() {
                return collect_code;
            }

            public void setCollect_code(String collect_code) {
                this.collect_code = collect_code;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getShareurl() {
                return shareurl;
            }

            public void setShareurl(String shareurl) {
                this.shareurl = shareurl;
            }

            public String getWeburl() {
                return weburl;
            }

            public void setWeburl(String weburl) {
                this.weburl = weburl;
            }

            public String getComment_count() {
                return comment_count;
            }

            public void setComment_count(String comment_count) {
                this.comment_count = comment_count;
            }

            public List<String> getContent_img() {
                return content_img;
            }

            public void setContent_img(List<String> content_img) {
                this.content_img = content_img;
            }

            public String getNews_id() {
                return news_id;
            }

            public void setNews_id(String news_id) {
                this.news_id = news_id;
            }
        }
    }
}
