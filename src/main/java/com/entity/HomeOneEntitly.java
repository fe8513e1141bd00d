/*
 * Models a composite result: code and hint strings plus one ListBean carrying seven lists
 * (product, need, top, company, news, category and carousel) and a webname string. Each list has
 * its own element class with a few string fields, mostly some of title, name, img, thumbnail,
 * logo, ctime and an id. Several element classes declare fields between their accessor methods;
 * field position has no effect on behaviour in Java, so each still works as a plain getter/setter
 * holder. All values start null and are returned as last set.
 */
package com.entity;

import java.util.List;

public class HomeOneEntitly {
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
         * Each list getter returns null until its setter runs, so a ListBean with only some lists
         * filled gives null for the rest rather than empty lists.
         */
        private List<ProductBean> product;
        private List<NeedBean> need;
        private List<TopBean> top;
        private List<CompanyBean> company;
        private List<NewsBean> news;
        private List<CategoryBean> category;
        private List<CarouselBean> carousel;
        /**
         * webname is the only non-list value in ListBean; each list getter hands back the stored
         * reference, so changes made through it change this object.
         */
        private String webname;

        public List<ProductBean> getProduct() {
            return product;
        }

        public void setProduct(List<ProductBean> product) {
            this.product = product;
        }

        public List<NeedBean> getNeed() {
            return need;
        }

        public void setNeed(List<NeedBean> need) {
            this.need = need;
        }

        public List<TopBean> getTop() {
            return top;
        }

        public void setTop(List<TopBean> top) {
            this.top = top;
        }

        public List<CompanyBean> getCompany() {
            return company;
        }

        public void setCompany(List<CompanyBean> company) {
            this.company = company;
        }

        public List<NewsBean> getNews() {
            return news;
        }

        public void setNews(List<NewsBean> news) {
            this.news = news;
        }

        public List<CategoryBean> getCategory() {
            return category;
        }

        public void setCategory(List<CategoryBean> category) {
            this.category = category;
        }

        public List<CarouselBean> getCarousel() {
            return carousel;
        }

        public void setCarousel(List<CarouselBean> carousel) {
            this.carousel = carousel;
        }

        public String getWebname() {
            return webname;
        }

        public void setWebname(String webname) {
            this.webname = webname;
        }

        /**
         * Has the same url and thumbnail fields as HomeShopEntity.ListBean.CarouselBean, but the
         * two are separate types and are not interchangeable.
         */
        public static class CarouselBean {
            private String url;
            private String thumbnail;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getThumbnail() {
                return thumbnail;
            }

            public void setThumbnail(String thumbnail) {
                this.thumbnail = thumbnail;
            }
        }

        public static class CategoryBean {
            private String logo;

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            /**
             * category_id is text, so matching it needs equals and exact spelling; "12" and "012"
             * stay different values.
             */
            private String category_id;
            private String name;

            public String getCategory_id() {
                return category_id;
            }

            public void setCategory_id(String category_id) {
                this.category_id = category_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Holds only name, logo and company_id, with no product list; HomeShopEntity's
         * CompanyThemeBean is the shape that adds one.
         */
        public static class CompanyBean {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            private String logo;

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            private String company_id;

            public String getCompany_id() {
                return company_id;
            }

            public void setCompany_id(String company_id) {
                this.company_id = company_id;
            }
        }

        /**
         * NeedBean is the only element class in this ListBean with a content string alongside its
         * title.
         */
        public static class NeedBean {
            private String title;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            private String content;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            /**
             * ctime is text with no format enforced by this class, so filtering by date means
             * parsing it first.
             */
            private String ctime;

            public String getCtime() {
                return ctime;
            }

            public void setCtime(String ctime) {
                this.ctime = ctime;
            }

            private String need_id;

            public String getNeed_id() {
                return need_id;
            }

            public void setNeed_id(String need_id) {
                this.need_id = need_id;
            }
        }

        /**
         * Shares title and news_id with TopBean, and adds thumbnail and ctime.
         */
        public static class NewsBean {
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

            private String ctime;

            public String getCtime() {
                return ctime;
            }

            public void setCtime(String ctime) {
                this.ctime = ctime;
            }

            private String news_id;

            public String getNews_id() {
                return news_id;
            }

            public void setNews_id(String news_id) {
                this.news_id = news_id;
            }
        }

        public static class ProductBean {
            private String title;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * img is stored as given; no URL check is made, so an empty or relative value is kept
             * unchanged.
             */
            private String img;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            /**
             * price is a String, so arithmetic needs parsing first; "3.5" + "2" concatenates to
             * "3.52".
             */
            private String price;

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            private String product_id;

            public String getProduct_id() {
                return product_id;
            }

            public void setProduct_id(String product_id) {
                this.product_id = product_id;
            }
        }

        /**
         * Holds only title and news_id; it has no image or time field.
         */
        public static class TopBean {
            private String title;
            private String news_id;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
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
