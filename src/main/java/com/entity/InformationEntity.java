/*
 * Holds a list-page response: code and hint, plus one ListBean carrying two independent lists,
 * newslist entries and carousel entries. Like the other entities it only stores what setters are
 * given. Getters hand back the same references, or null for anything never set.
 */
package com.entity;

import java.util.List;

public class InformationEntity {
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

    /**
     * The two lists are unrelated. Nothing ties a carousel entry to any NewslistBean, and either
     * list may be null while the other is filled.
     */
    public static class ListBean {
        private List<NewslistBean> newslist;
        private List<CarouselBean> carousel;

        public List<NewslistBean> getNewslist() {
            return newslist;
        }

        public void setNewslist(List<NewslistBean> newslist) {
            this.newslist = newslist;
        }

        public List<CarouselBean> getCarousel() {
            return carousel;
        }

        public void setCarousel(List<CarouselBean> carousel) {
            this.carousel = carousel;
        }

        /**
         * One carousel slide: thumbnail, name and url, all kept as strings with no format check.
         */
        public static class CarouselBean {
            private String thumbnail;
            private String name;
            private String url;

            public String getThumbnail() {
                return thumbnail;
            }

            public void setThumbnail(String thumbnail) {
                this.thumbnail = thumbnail;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * One news row. Its fields are declared next to their accessors rather than at the top of
         * the class, which changes nothing at runtime.
         */
        public static class NewslistBean {
            private String title;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            private String thumbnail;

            public String getThumbnail() {
                return thumbnail;
            }

            public void setThumbnail(String thumbnail) {
                this.thumbnail = thumbnail;
            }

            /**
             * ctime is stored as given text and is not parsed into a date.
             */
            private String ctime;

            public String getCtime() {
                return ctime;
            }

            public void setCtime(String ctime) {
                this.ctime = ctime;
            }

            /**
             * id is a String, so identity checks must use equals rather than ==.
             */
            private String id;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }
    }
}
