/*
 * Holds one order response: beside code and hint, the list object gathers an order_detail object,
 * a payment_id, a logistics_info object, an address_info object, an order_info list of plain
 * strings and an order_status string. order_detail in turn nests two lists: product_list of goods
 * rows, and other_info of left/right label rows with color strings. Each type only assigns in
 * setters and returns in getters, so the tree is whatever a caller builds; nothing is derived,
 * checked or copied. Any branch may be null, so reading a product means checking getList(),
 * getOrder_detail() and getProduct_list() in turn.
 */
package com.entity;

import java.util.List;

public class OrderDetailsEntity {
    private String code;
    private String hint;
    /**
     * This is null until set, and every other part of the order is reached through it.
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

    public static class ListBean {
        /**
         * This single object holds the company fields and both nested lists, so each response has
         * one order detail.
         */
        private OrderDetailBean order_detail;
        /**
         * The id is text kept alongside the order; this class does not tie it to order_status or
         * check that it is present.
         */
        private String payment_id;
        private LogisticsInfoBean logistics_info;
        private AddressInfoBean address_info;
        /**
         * Unlike the other nested parts, these are bare strings rather than beans, so each line
         * carries no label or structure beyond its text and its position in the list.
         */
        private List<String> order_info;
        /**
         * The status is free text; no set of allowed values or transitions is enforced, so any
         * logic on it belongs to callers.
         */
        private String order_status;

        public OrderDetailBean getOrder_detail() {
            return order_detail;
        }

        public void setOrder_detail(OrderDetailBean order_detail) {
            this.order_detail = order_detail;
        }

        public String getPayment_id() {
            return payment_id;
        }

        public void setPayment_id(String payment_id) {
            this.payment_id = payment_id;
        }

        public LogisticsInfoBean getLogistics_info() {
            return logistics_info;
        }

        public void setLogistics_info(LogisticsInfoBean logistics_info) {
            this.logistics_info = logistics_info;
        }

        public AddressInfoBean getAddress_info() {
            return address_info;
        }

        public void setAddress_info(AddressInfoBean address_info) {
            this.address_info = address_info;
        }

        public List<String> getOrder_info() {
            return order_info;
        }

        public void setOrder_info(List<String> order_info) {
            this.order_info = order_info;
        }

        public String getOrder_status() {
            return order_status;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        /**
         * This holds two strings only; the class does not split or compose an address, so getters
         * return exactly the text a caller set.
         */
        public static class AddressInfoBean {
            private String address_title;
            private String address_detail;

            public String getAddress_title() {
                return address_title;
            }

            public void setAddress_title(String address_title) {
                this.address_title = address_title;
            }

            public String getAddress_detail() {
                return address_detail;
            }

            public void setAddress_detail(String address_detail) {
                this.address_detail = address_detail;
            }
        }

        /**
         * This is a single logistics entry, not a history list, so setting it replaces any earlier
         * entry.
         */
        public static class LogisticsInfoBean {
            private String logistics_message;
            /**
             * The time is stored as text in whatever format it was given, and no parsing occurs.
             */
            private String logistics_time;
            private String logistics_icon;

            public String getLogistics_message() {
                return logistics_message;
            }

            public void setLogistics_message(String logistics_message) {
                this.logistics_message = logistics_message;
            }

            public String getLogistics_time() {
                return logistics_time;
            }

            public void setLogistics_time(String logistics_time) {
                this.logistics_time = logistics_time;
            }

            public String getLogistics_icon() {
                return logistics_icon;
            }

            public void setLogistics_icon(String logistics_icon) {
                this.logistics_icon = logistics_icon;
            }
        }

        public static class OrderDetailBean {
            private String remark;
            private String company_id;
            private String company_name;
            /**
             * This sits beside remark with no rule tying either one to order_status, and both may
             * be null or empty.
             */
            private String reason;
            private String company_logo;
            /**
             * The product_list and other_info lists are stored and returned by reference, so edits
             * made through a getter change this object, and their order is the caller's.
             */
            private List<ProductListBean> product_list;
            private List<OtherInfoBean> other_info;

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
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

            public String getReason() {
                return reason;
            }

            public void setReason(String reason) {
                this.reason = reason;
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

            public List<OtherInfoBean> getOther_info() {
                return other_info;
            }

            public void setOther_info(List<OtherInfoBean> other_info) {
                this.other_info = other_info;
            }

            /**
             * Each row is a label pair with a color string for each side; colors are plain text
             * and nothing checks their format.
             */
            public static class OtherInfoBean {
                private String other_left;
                private String other_right;
                private String other_left_color;
                private String other_right_color;

                public String getOther_left() {
                    return other_left;
                }

                public void setOther_left(String other_left) {
                    this.other_left = other_left;
                }

                public String getOther_right() {
                    return other_right;
                }

                public void setOther_right(String other_right) {
                    this.other_right = other_right;
                }

                public String getOther_left_color() {
                    return other_left_color;
                }

                public void setOther_left_color(String other_left_color) {
                    this.other_left_color = other_left_color;
                }

                public String getOther_right_color() {
                    return other_right_color;
                }

                public void setOther_right_color(String other_right_color) {
                    this.other_right_color = other_right_color;
                }
            }

            /**
             * Each row is one goods line; its quantity, unit price and id are all text.
             */
            public static class ProductListBean {
                /**
                 * Since nums and unitprice are strings, a line total needs both parsed first: for
                 * example, nums "2" and unitprice "3.50" give 7.00 only after conversion, and this
                 * class performs no such conversion.
                 */
                private String nums;
                private String unitprice;
                private String goodname;
                private String spec_info;
                private String gpic;
                /**
                 * This is kept as text like company_id, and no numeric form is assumed.
                 */
                private String goodid;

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

                public String getGoodid() {
                    return goodid;
                }

                public void setGoodid(String goodid) {
                    this.goodid = goodid;
                }
            }
        }
    }
}
