/*
 * Models a shop layout result: code and hint strings plus one ListBean holding seven lists
 * (activity_list, recommend_prodcut, carousel, top, product_theme, company_theme and category).
 * Activities and both theme kinds nest a second list of product-like records. Data therefore goes
 * two levels deep: ListBean, then an ActivityListBean, CompanyThemeBean or ProductThemeBean, then
 * its content or product list. Every leaf value is a String except residue_time, which is a
 * primitive long. All classes are mutable holders filled through setters, and their getters return
 * the stored reference, or null for any object not yet set.
 */
package com.entity;

import java.util.List;

public class HomeShopEntity {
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
         * The class creates none of these lists, so a caller that reads getActivity_list before
         * setActivity_list gets null and must check before iterating.
         */
        private List<ActivityListBean> activity_list;
        private List<RecommendProdcutBean> recommend_prodcut;
        private List<CarouselBean> carousel;
        private List<TopBean> top;
        private List<ProductThemeBean> product_theme;
        private List<CompanyThemeBean> company_theme;
        private List<CategoryBean> category;

        public List<ActivityListBean> getActivity_list() {
            return activity_list;
        }

        public void setActivity_list(List<ActivityListBean> activity_list) {
            this.activity_list = activity_list;
        }

        public List<RecommendProdcutBean> getRecommend_prodcut() {
            return recommend_prodcut;
        }

        public void setRecommend_prodcut(List<RecommendProdcutBean> recommend_prodcut) {
            this.recommend_prodcut = recommend_prodcut;
        }

        public List<CarouselBean> getCarousel() {
            return carousel;
        }

        public void setCarousel(List<CarouselBean> carousel) {
            this.carousel = carousel;
        }

        public List<TopBean> getTop() {
            return top;
        }

        public void setTop(List<TopBean> top) {
            this.top = top;
        }

        public List<ProductThemeBean> getProduct_theme() {
            return product_theme;
        }

        public void setProduct_theme(List<ProductThemeBean> product_theme) {
            this.product_theme = product_theme;
        }

        public List<CompanyThemeBean> getCompany_theme() {
            return company_theme;
        }

        public void setCompany_theme(List<CompanyThemeBean> company_theme) {
            this.company_theme = company_theme;
        }

        public List<CategoryBean> getCategory() {
            return category;
        }

        public void setCategory(List<CategoryBean> category) {
            this.category = category;
        }

        public static class ActivityListBean {
            /**
             * activity_type accepts any text without a check of allowed values and returns it
             * unchanged; compare it with equals, not ==.
             */
            private String activity_type;
            /**
             * residue_time is a primitive long, so an unset value reads as 0 rather than null and
             * cannot be told apart from an explicit 0. Arithmetic on it is integer arithmetic, so
             * division truncates; for example 90001 / 60 gives 1500 and drops the remainder.
             */
            private long residue_time;
            /**
             * The setter takes the list as given without copying, so the same ContentListBean
             * objects can end up shared by two activities.
             */
            private List<ContentListBean> content_list;
            private String img;
            private String title;
            private String desc;

            public String getActivity_type() {
                return activity_type;
            }

            public void setActivity_type(String activity_type) {
                this.activity_type = activity_type;
            }

            public long getResidue_time() {
                return residue_time;
            }

            public void setResidue_time(long residue_time) {
                this.residue_time = residue_time;
            }

            public List<ContentListBean> getContent_list() {
                return content_list;
            }

            public void setContent_list(List<ContentListBean> content_list) {
                this.content_list = content_list;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            /**
             * Mixes product fields (product_id, title, img, price) with condition, end_time and
             * bgcolor; its fields are declared between the accessors, which changes nothing about
             * how it behaves.
             */
            public static class ContentListBean {
                private String product_id;

                public String getProduct_id() {
                    return product_id;
                }

                public void setProduct_id(String product_id) {
                    this.product_id = product_id;
                }

                private String title;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                private String img;

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                private String condition;
                /**
                 * end_time is a String while the enclosing activity's residue_time is a long;
                 * nothing here derives one from the other, so keeping them consistent is up to the
                 * caller.
                 */
                private String end_time;
                /**
                 * bgcolor is stored as raw text; no colour parsing or validation happens in this
                 * class.
                 */
                private String bgcolor;
                /**
                 * price is text, and "100".compareTo("99") is negative, so "100" sorts first;
                 * sorting by price needs parsing.
                 */
                private String price;

                public String getCondition() {
                    return condition;
                }

                public void setCondition(String condition) {
                    this.condition = condition;
                }

                public String getEnd_time() {
                    return end_time;
                }

                public void setEnd_time(String end_time) {
                    this.end_time = end_time;
                }

                public String getBgcolor() {
                    return bgcolor;
                }

                public void setBgcolor(String bgcolor) {
                    this.bgcolor = bgcolor;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }
            }
        }

        /**
         * url and thumbnail are independent strings, so either may be null while the other is set.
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
            private String name;
            private String logo;
            /**
             * category_id is kept as text, so a lookup keyed by it must use the same string form;
             * "5" and "05" are different keys.
             */
            private String category_id;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getCategory_id() {
                return category_id;
            }

            public void setCategory_id(String category_id) {
                this.category_id = category_id;
            }
        }

        /**
         * Pairs a company_id and logo with a product_list. Its ProductListBean is a different type
         * from ProductThemeBean.ProductListBean even though both hold title, price, img and
         * product_id, so a list of one cannot be passed to the other's setter.
         */
        public static class CompanyThemeBean {
            private String logo;
            private List<ProductListBean> product_list;
            private String company_id;

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public List<ProductListBean> getProduct_list() {
                return product_list;
            }

            public void setProduct_list(List<ProductListBean> product_list) {
                this.product_list = product_list;
            }

            public String getCompany_id() {
                return company_id;
            }

            public void setCompany_id(String company_id) {
                this.company_id = company_id;
            }

            /**
             * Outside this class it must be named CompanyThemeBean.ProductListBean to keep it
             * apart from ProductThemeBean.ProductListBean.
             */
            public static class ProductListBean {
                private String title;
                private String price;
                private String img;
                private String product_id;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public String getProduct_id() {
                    return product_id;
                }

                public void setProduct_id(String product_id) {
                    this.product_id = product_id;
                }
            }
        }

        /**
         * Has no id field of its own, only a title string and its product_list.
         */
        public static class ProductThemeBean {
            private String title;
            private List<ProductListBean> product_list;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public List<ProductListBean> getProduct_list() {
                return product_list;
            }

            public void setProduct_list(List<ProductListBean> product_list) {
                this.product_list = product_list;
            }

            /**
             * Has the same four fields as CompanyThemeBean.ProductListBean in a different
             * declaration order; order affects nothing, but the two types still cannot be assigned
             * to each other.
             */
            public static class ProductListBean {
                private String product_id;
                private String title;
                private String img;
                private String price;

                public String getProduct_id() {
                    return product_id;
                }

                public void setProduct_id(String product_id) {
                    this.product_id = product_id;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }
            }
        }

        /**
         * The only product record here with sale_num; its other fields match the theme product
         * records.
         */
        public static class RecommendProdcutBean {
            private String product_id;
            private String title;
            private String img;
            private String price;
            /**
             * sale_num is a String, so totalling sales means parsing each value, and
             * Integer.parseInt throws NumberFormatException on null or non-digit text.
             */
            private String sale_num;

            public String getProduct_id() {
                return product_id;
            }

            public void setProduct_id(String product_id) {
                this.product_id = product_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getSale_num() {
                return sale_num;
            }

            public void setSale_num(String sale_num) {
                this.sale_num = sale_num;
            }
        }

        /**
         * Has the same fields as HomeOneEntitly.ListBean.TopBean, but the two are separate types,
         * so values move between them only by copying title and news_id.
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
