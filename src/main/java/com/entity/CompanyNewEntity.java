/*
 * Holds one company response that gathers six parts: a company_info profile, two product lists
 * (top_list and product_list), a company_coupon list, one company_ad and an ad_list. Each part is
 * set on its own, so any of them can be null while the rest are filled. The nested classes only
 * store and return Strings or lists, with no parsing or checks.
 */
package com.entity;

import java.util.List;

public class CompanyNewEntity {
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
         * company_info and company_ad are single objects, while the other four parts are lists. A
         * caller must check each part for null before reading it, and check the lists for
         * emptiness too.
         */
        private CompanyInfoBean company_info;
        /**
         * top_list and product_list hold different classes with the same five fields. One list
         * cannot be assigned to the other or merged into it without copying each item across.
         */
        private List<TopListBean> top_list;
        /**
         * product_id values in top_list and product_list are not checked against each other, so
         * the same product can appear in both.
         */
        private List<ProductListBean> product_list;
        private List<CompanyCouponBean> company_coupon;
        /**
         * The single company_ad uses CompanyAdBean, and the ad_list entries use AdListBean. Both
         * carry ad_img and product_id but are separate types.
         */
        private CompanyAdBean company_ad;
        private List<AdListBean> ad_list;

        public CompanyInfoBean getCompany_info() {
            return company_info;
        }

        public void setCompany_info(CompanyInfoBean company_info) {
            this.company_info = company_info;
        }

        public List<TopListBean> getTop_list() {
            return top_list;
        }

        public void setTop_list(List<TopListBean> top_list) {
            this.top_list = top_list;
        }

        public List<ProductListBean> getProduct_list() {
            return product_list;
        }

        public void setProduct_list(List<ProductListBean> product_list) {
            this.product_list = product_list;
        }

        public List<CompanyCouponBean> getCompany_coupon() {
            return company_coupon;
        }

        public void setCompany_coupon(List<CompanyCouponBean> company_coupon) {
            this.company_coupon = company_coupon;
        }

        public CompanyAdBean getCompany_ad() {
            return company_ad;
        }

        public void setCompany_ad(CompanyAdBean company_ad) {
            this.company_ad = company_ad;
        }

        /**
         * The getter returns the stored list itself, not a copy, so changes made through it show
         * in this entity too.
         */
        public List<AdListBean> getAd_list() {
            return ad_list;
        }

        public void setAd_list(List<AdListBean> ad_list) {
            this.ad_list = ad_list;
        }

        /**
         * Holds an image and a product_id as two Strings. The id is not checked against the
         * product lists, so it can name a product that is absent from this response.
         */
        public static class CompanyAdBean {
            private String ad_img;
            private String product_id;

            public String getAd_img() {
                return ad_img;
            }

            public void setAd_img(String ad_img) {
                this.ad_img = ad_img;
            }

            public String getProduct_id() {
                return product_id;
            }

            public void setProduct_id(String product_id) {
                this.product_id = product_id;
            }
        }

        /**
         * Company profile block with twelve String fields. Two of them are ids, user_id and
         * company_id, which are kept apart and never compared here.
         */
        public static class CompanyInfoBean {
            private String summary;
            private String contact_user;
            private String telephone;
            private String address;
            /**
             * collect_code and collect_count are Strings that are set separately. A caller that
             * reads the count as a number must parse it, for example "12" to 12. Nothing here
             * updates the count when collect_code is set.
             */
            private String collect_code;
            private String collect_count;
            private String user_id;
            private String name;
            private String business;
            private String bgimg;
            private String logo;
            private String company_id;

            public String getCollect_code() {
                return collect_code;
            }

            public void setCollect_code(String collect_code) {
                this.collect_code = collect_code;
            }

            public String getCollect_count() {
                return collect_count;
            }

            public void setCollect_count(String collect_count) {
                this.collect_count = collect_count;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getBusiness() {
                return business;
            }

            public void setBusiness(String business) {
                this.business = business;
            }

            public String getBgimg() {
                return bgimg;
            }

            public void setBgimg(String bgimg) {
                this.bgimg = bgimg;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getCompany_id() {
                return company_id;
            }

            public void setCompany_id(String company_id) {
                this.company_id = company_id;
            }

            public String getSummary() {
                return summary;
            }

            public void setSummary(String summary) {
                this.summary = summary;
            }

            public String getContact_user() {
                return contact_user;
            }

            public void setContact_user(String contact_user) {
                this.contact_user = contact_user;
            }

            public String getTelephone() {
                return telephone;
            }

            public void setTelephone(String telephone) {
                this.telephone = telephone;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }
        }

        /**
         * One product entry with title, price, sale_num, img and product_id, all as text. price
         * and sale_num must be parsed before any arithmetic.
         */
        public static class TopListBean {
            private String title;
            private String price;
            private String sale_num;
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

            public String getSale_num() {
                return sale_num;
            }

            public void setSale_num(String sale_num) {
                this.sale_num = sale_num;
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

        /**
         * This class is separate from TopListBean and from CompanyEntity.ProductListBean even
         * though all three carry the same fields. Code written for one of these types cannot take
         * the others.
         */
        public static class ProductListBean {
            private String product_id;
            private String title;
            private String img;
            private String price;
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
         * One coupon entry. money, condition and effect_time are all stored as Strings exactly as
         * set. Any arithmetic on money needs parsing first, for example "5" to 5, and must handle
         * null or non-numeric text. effect_time is not parsed here either.
         */
        public static class CompanyCouponBean {
            /**
             * coupon_id is the only id on a coupon entry. Nothing here rejects duplicates, so the
             * list can hold two entries with the same id.
             */
            private String coupon_id;
            private String title;
            private String money;
            private String condition;
            private String effect_time;

            public String getCoupon_id() {
                return coupon_id;
            }

            public void setCoupon_id(String coupon_id) {
                this.coupon_id = coupon_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getCondition() {
                return condition;
            }

            public void setCondition(String condition) {
                this.condition = condition;
            }

            public String getEffect_time() {
                return effect_time;
            }

            public void setEffect_time(String effect_time) {
                this.effect_time = effect_time;
            }
        }

        /**
         * Each ad_list entry pairs ad_img with product_id, like CompanyAdBean, but as a list. An
         * empty list and a null one both leave nothing to show, and a caller must handle both.
         */
        public static class AdListBean {
            private String ad_img;
            private String product_id;

            public String getAd_img() {
                return ad_img;
            }

            public void setAd_img(String ad_img) {
                this.ad_img = ad_img;
            }

            public String getProduct_id() {
                return product_id;
            }

            public void setProduct_id(String product_id) {
                this.product_id = product_id;
            }
        }
    }
}
