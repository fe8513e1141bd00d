/*
 * Holds one product's full detail under a top-level code and hint string. Its ListBean pairs a
 * single DetailBean with four lists: carousel strings, RecommendBean entries, SpecBean entries,
 * and two plain string lists, spec1 and spec2. Every value, prices and counts included, is a
 * String, and the only types used are String, List and the nested beans. No setter checks its
 * input, so any field left unset stays null, and the code never derives one value from another.
 * Setters keep the List reference they receive, so callers sharing a list share the same object.
 */
package com.entity;

import java.util.List;

public class ProductDetailEntity {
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
         * A single object, not a list, so getList().getDetail() is null when it was never set and
         * must be checked before reading any field.
         */
        private DetailBean detail;
        /**
         * Plain strings here, unlike ProductEntity where carousel holds CarouselBean objects with
         * url and thumbnail; the two carousel fields are not interchangeable.
         */
        private List<String> carousel;
        private List<RecommendBean> recommend;
        /**
         * Each SpecBean carries its own spec1, spec2, price and stock strings, separate from the
         * single price held in DetailBean.
         */
        private List<SpecBean> spec;
        /**
         * spec2 and spec1 here are List<String>, while SpecBean has String fields with the same
         * names; nothing in this class ties a value in these lists to a SpecBean entry, so any
         * pairing is done by the caller.
         */
        private List<String> spec2;
        private List<String> spec1;

        public DetailBean getDetail() {
            return detail;
        }

        public void setDetail(DetailBean detail) {
            this.detail = detail;
        }

        public List<String> getCarousel() {
            return carousel;
        }

        public void setCarousel(List<String> carousel) {
            this.carousel = carousel;
        }

        public List<RecommendBean> getRecommend() {
            return recommend;
        }

        public void setRecommend(List<RecommendBean> recommend) {
            this.recommend = recommend;
        }

        public List<SpecBean> getSpec() {
            return spec;
        }

        public void setSpec(List<SpecBean> spec) {
            this.spec = spec;
        }

        public List<String> getSpec2() {
            return spec2;
        }

        public void setSpec2(List<String> spec2) {
            this.spec2 = spec2;
        }

        public List<String> getSpec1() {
            return spec1;
        }

        public void setSpec1(List<String> spec1) {
            this.spec1 = spec1;
        }

        public static class DetailBean {
            /**
             * The only list inside DetailBean; like the others it is stored and returned by
             * reference and is null when absent.
             */
            private List<String> content_img;
            private String show_coupon;
            private String collect_code;
            private String company_id;
            private String company_name;
            private String title;
            private String short_title;
            private String shareurl;
            private String product_id;
            private String service_phone;
            private String activity_status;
            /**
             * price and oprice are both strings, so comparing them directly is lexical:
             * "9.00".compareTo("10.00") is positive; parse both first to get 9.0 < 10.0.
             */
            private String price;
            private String oprice;
            /**
             * num and sale_num are text; parse before any arithmetic, and a null or empty value
             * makes Integer.parseInt throw NumberFormatException.
             */
            private String num;
            private String sale_num;
            /**
             * Held as a raw string; no duration or time unit is parsed here.
             */
            private String residue_time;
            private String logo;
            private String business;
            private String product_comment;
            private String weburl;
            /**
             * A String, not a boolean, so a caller testing it has to compare text, and a null
             * value fails any equality call made on it.
             */
            private String is_spec;

            public List<String> getContent_img() {
                return content_img;
            }

            public void setContent_img(List<String> content_img) {
                this.content_img = content_img;
            }

            public String getShow_coupon() {
                return show_coupon;
            }

            public void setShow_coupon(String show_coupon) {
                this.show_coupon = show_coupon;
            }

            public String getCollect_code() {
                return collect_code;
            }

            public void setCollect_code(String collect_code) {
                this.collect_code = collect_code;
            }

            public String getCompany_id() {
                return company_id;
            }

            public void setCompany_id(String company_id) {
                this.company_id = company_id;
            }

            public String getCompany_name() {
                return company_name;
            }

            public void setCompany_name(String company_name) {
                this.company_name = company_name;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getShort_title() {
                return short_title;
            }

            public void setShort_title(String short_title) {
                this.short_title = short_title;
            }

            public String getShareurl() {
                return shareurl;
            }

            public void setShareurl(String shareurl) {
                this.shareurl = shareurl;
            }

            public String getProduct_id() {
                return product_id;
            }

            public void setProduct_id(String product_id) {
                this.product_id = product_id;
            }

            public String getService_phone() {
                return service_phone;
            }

            public void setService_phone(String service_phone) {
                this.service_phone = service_phone;
            }

            public String getActivity_status() {
                return activity_status;
            }

            public void setActivity_status(String activity_status) {
                this.activity_status = activity_status;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getOprice() {
                return oprice;
            }

            public void setOprice(String oprice) {
                this.oprice = oprice;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getSale_num() {
                return sale_num;
            }

            public void setSale_num(String sale_num) {
                this.sale_num = sale_num;
            }

            public String getResidue_time() {
                return residue_time;
            }

            public void setResidue_time(String residue_time) {
                this.residue_time = residue_time;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getBusiness() {
                return business;
            }

            public void setBusiness(String business) {
                this.business = business;
            }

            public String getProduct_comment() {
                return product_comment;
            }

            public void setProduct_comment(String product_comment) {
                this.product_comment = product_comment;
            }

            public String getWeburl() {
                return weburl;
            }

            public void setWeburl(String weburl) {
                this.weburl = weburl;
            }

            public String getIs_spec() {
                return is_spec;
            }

            public void setIs_spec(String is_spec) {
                this.is_spec = is_spec;
            }
        }

        /**
         * Fields are declared between the accessor methods; declaration order has no effect on the
         * getters and setters.
         */
        public static class RecommendBean {
            private String img;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            private String price;

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            private String title;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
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
         * Every field, price and stock included, is a String; a caller checking stock must parse
         * it, for example Integer.parseInt("0") == 0, and a null stock throws on parse.
         */
        public static class SpecBean {
            private String spec1;
            private String spec2;
            private String spec_id;
            private String price;
            private String stock;
            private String img;
            private String title1;
            private String title2;

            public String getSpec1() {
                return spec1;
            }

            public void setSpec1(String spec1) {
                this.spec1 = spec1;
            }

            public String getSpec2() {
                return spec2;
            }

            public void setSpec2(String spec2) {
                this.spec2 = spec2;
            }

            public String getSpec_id() {
                return spec_id;
            }

            public void setSpec_id(String spec_id) {
                this.spec_id = spec_id;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getStock() {
                return stock;
            }

            public void setStock(String stock) {
                this.stock = stock;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getTitle1() {
                return title1;
            }

            public void setTitle1(String title1) {
                this.title1 = title1;
            }

            public String getTitle2() {
                return title2;
            }

            public void setTitle2(String title2) {
                this.title2 = title2;
            }
        }
    }
}
