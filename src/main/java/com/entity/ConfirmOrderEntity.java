/*
 * Models an order confirmation as a code, a hint and one wrapper. The wrapper groups the order
 * into per-company entries and adds one address, an order-wide total and a list of payment
 * choices. Each company entry holds its products, its coupon records and its freight options, so
 * data is read top-down: wrapper, then company entry, then the product, coupon or freight records
 * inside it. All amounts and counts are strings, and nothing here computes, parses or cross-checks
 * them; every accessor just reads or replaces one field.
 */
package com.entity;

import java.util.List;

public class ConfirmOrderEntity {
    private String code;
    private String hint;
    private ListBean list;

    /**
     * code and hint are untyped strings; no constant or check here limits which values they may
     * take.
     */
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
     * Every field of this wrapper starts as null and is independent of the others, so a caller may
     * find order_list filled while address or payment_list is still null.
     */
    public static class ListBean {
        private List<OrderListBean> order_list;
        private AddressBean address;
        /**
         * Kept as plain text and never recomputed: if two company entries hold company_total_price
         * "10" and "20", this value stays whatever was last set, for example still null, until a
         * caller explicitly stores "30".
         */
        private String order_total_price;
        private List<PaymentListBean> payment_list;

        /**
         * Returns the stored list itself rather than a copy, so adding or removing entries through
         * the result changes this wrapper's contents.
         */
        public List<OrderListBean> getOrder_list() {
            return order_list;
        }

        /**
         * Stores the given list reference, including null, and replaces any earlier list outright
         * rather than merging entries.
         */
        public void setOrder_list(List<OrderListBean> order_list) {
            this.order_list = order_list;
        }

        public AddressBean getAddress() {
            return address;
        }

        public void setAddress(AddressBean address) {
            this.address = address;
        }

        public String getOrder_total_price() {
            return order_total_price;
        }

        public void setOrder_total_price(String order_total_price) {
            this.order_total_price = order_total_price;
        }

        public List<PaymentListBean> getPayment_list() {
            return payment_list;
        }

        public void setPayment_list(List<PaymentListBean> payment_list) {
            this.payment_list = payment_list;
        }

        /**
         * The wrapper holds exactly one of these against a whole list of company entries, so every
         * company entry is read alongside the same address record.
         */
        public static class AddressBean {
            private String address_id;
            private String address;
            private String name;
            private String phone;

            public String getAddress_id() {
                return address_id;
            }

            public void setAddress_id(String address_id) {
                this.address_id = address_id;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }
        }

        /**
         * One entry per company, carrying that company's products, coupons and freight options
         * together with its own price strings. The classes nested below are scoped under it, so
         * their full names include OrderListBean.
         */
        public static class OrderListBean {
            private String company_name;
            private String company_logo;
            private List<ProductListBean> product_list;
            private String buyer_message;
            private String company_total_price_item;
            private String company_total_price;
            /**
             * Nothing ties couponId to the coupon_id values inside coupon_list; if they must
             * match, the code that calls setCouponId has to ensure it.
             */
            private String couponId;
            private String preferential;
            private List<CouponListBean> coupon_list;
            /**
             * company_price_kd is held apart from freight_list and is not derived from any
             * FreightListBean's freight_price, so replacing freight_list leaves it unchanged.
             */
            private String company_price_kd;
            private List<FreightListBean> freight_list;
            private String company_id;
            private String couponprice;
            /**
             * Unlike the other fields this one is public and capitalized, so it can be read or
             * written directly as well as through getCouponName and setCouponName; both routes
             * touch the same value.
             */
            public String CouponName;

            public String getCompany_name() {
                return company_name;
            }

            public void setCompany_name(String company_name) {
                this.company_name = company_name;
            }

            public String getCompany_logo() {
                return company_logo;
            }

            public void setCompany_logo(String company_logo) {
                this.company_logo = company_logo;
            }

            public List<ProductListBean> getProduct_list() {
                return product_list;
            }

            public void setProduct_list(List<ProductListBean> product_list) {
                this.product_list = product_list;
            }

            public String getBuyer_message() {
                return buyer_message;
            }

            public void setBuyer_message(String buyer_message) {
                this.buyer_message = buyer_message;
            }

            public String getCompany_total_price_item() {
                return company_total_price_item;
            }

            public void setCompany_total_price_item(String company_total_price_item) {
                this.company_total_price_item = company_total_price_item;
            }

            public String getCompany_total_price() {
                return company_total_price;
            }

            public void setCompany_total_price(String company_total_price) {
                this.company_total_price = company_total_price;
            }

            public String getCouponId() {
                return couponId;
            }

            public void setCouponId(String couponId) {
                this.couponId = couponId;
            }

            public String getPreferential() {
                return preferential;
            }

            public void setPreferential(String preferential) {
                this.preferential = preferential;
            }

            public List<CouponListBean> getCoupon_list() {
                return coupon_list;
            }

            public void setCoupon_list(List<CouponListBean> coupon_list) {
                this.coupon_list = coupon_list;
            }

            public String getCompany_price_kd() {
                return company_price_kd;
            }

            public void setCompany_price_kd(String company_price_kd) {
                this.company_price_kd = company_price_kd;
            }

            public List<FreightListBean> getFreight_list() {
                return freight_list;
            }

            public void setFreight_list(List<FreightListBean> freight_list) {
                this.freight_list = freight_list;
            }

            public String getCompany_id() {
                return company_id;
            }

            public void setCompany_id(String company_id) {
                this.company_id = company_id;
            }

            public String getCouponprice() {
                return couponprice;
            }

            public void setCouponprice(String couponprice) {
                this.couponprice = couponprice;
            }

            /**
             * Under JavaBean naming this accessor pair forms a property called couponName, which
             * differs in case from the field CouponName itself.
             */
            public String getCouponName() {
                return CouponName;
            }

            public void setCouponName(String CouponName) {
                this.CouponName = CouponName;
            }

            /**
             * One coupon record of the enclosing company entry: an id and a money amount, both
             * strings that are never parsed here.
             */
            public static class CouponListBean {
                private String money;
                private String coupon_id;

                public String getMoney() {
                    return money;
                }

                public void setMoney(String money) {
                    this.money = money;
                }

                public String getCoupon_id() {
                    return coupon_id;
                }

                public void setCoupon_id(String coupon_id) {
                    this.coupon_id = coupon_id;
                }
            }

            /**
             * One freight option of a company entry; freight_price is text, so summing or
             * comparing options requires parsing by the caller.
             */
            public static class FreightListBean {
                private String freight_id;
                private String freight_title;
                private String freight_price;

                public String getFreight_id() {
                    return freight_id;
                }

                public void setFreight_id(String freight_id) {
                    this.freight_id = freight_id;
                }

                public String getFreight_title() {
                    return freight_title;
                }

                public void setFreight_title(String freight_title) {
                    this.freight_title = freight_title;
                }

                public String getFreight_price() {
                    return freight_price;
                }

                public void setFreight_price(String freight_price) {
                    this.freight_price = freight_price;
                }
            }

            /**
             * A different class from CompanyPrductEntity.ListBean.ProductListBean despite the same
             * simple name, with its own fields (nums, unitprice, goodname, spec_info, gpic,
             * subid), so the two cannot be used in place of each other.
             */
            public static class ProductListBean {
                /**
                 * nums and unitprice are kept separately and never multiplied here: with nums "2"
                 * and unitprice "5.00", no line total of "10.00" exists in this object unless a
                 * caller computes it.
                 */
                private String nums;
                private String unitprice;
                private String goodname;
                private String spec_info;
                private String gpic;
                private String subid;

                public String getNums() {
                    return nums;
                }

                public void setNums(String nums) {
                    this.nums = nums;
                }

                public String getUnitprice() {
                    return unitprice;
                }

                public void setUnitprice(String unitprice) {
                    this.unitprice = unitprice;
                }

                public String getGoodname() {
                    return goodname;
                }

                public void setGoodname(String goodname) {
                    this.goodname = goodname;
                }

                public String getSpec_info() {
                    return spec_info;
                }

                public void setSpec_info(String spec_info) {
                    this.spec_info = spec_info;
                }

                public String getGpic() {
                    return gpic;
                }

                public void setGpic(String gpic) {
                    this.gpic = gpic;
                }

                public String getSubid() {
                    return subid;
                }

                public void setSubid(String subid) {
                    this.subid = subid;
                }
            }
        }

        /**
         * One payment option in the wrapper's payment_list, described by a title, an icon string
         * and an id, all stored as given.
         */
        public static class PaymentListBean {
            private String payment_title;
            private String payment_icon;
            private String payment_id;

            public String getPayment_title() {
                return payment_title;
            }

            public void setPayment_title(String payment_title) {
                this.payment_title = payment_title;
            }

            public String getPayment_icon() {
                return payment_icon;
            }

            public void setPayment_icon(String payment_icon) {
                this.payment_icon = payment_icon;
            }

            public String getPayment_id() {
                return payment_id;
            }

            public void setPayment_id(String payment_id) {
                this.payment_id = payment_id;
            }
        }
    }
}
