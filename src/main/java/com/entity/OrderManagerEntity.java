/*
 * Holds an order listing with a top-level code and hint string and a ListBean that carries two
 * lists side by side: order_close_reason_list of plain strings and order_list of orders. Each
 * order carries prices, a remark, a time string and its own product_list. All members are Strings
 * or Lists with plain getters and setters and no checks, so any field not set stays null. Setters
 * keep the given List reference and getters hand it back unchanged, so a list shared between
 * callers is one object.
 */
package com.entity;

import java.util.List;

public class OrderManagerEntity {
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
         * Sits at the ListBean level, beside order_list rather than inside any order, so one set
         * of strings serves the whole response.
         */
        private List<String> order_close_reason_list;
        private List<OrderListBean> order_list;

        public List<String> getOrder_close_reason_list() {
            return order_close_reason_list;
        }

        public void setOrder_close_reason_list(List<String> order_close_reason_list) {
            this.order_close_reason_list = order_close_reason_list;
        }

        public List<OrderListBean> getOrder_list() {
            return order_list;
        }

        public void setOrder_list(List<OrderListBean> order_list) {
            this.order_list = order_list;
        }

        /**
         * Differs from OrderEntity's OrderListBean: it adds pay_price, freight_price, remark and
         * etime and has no company_logo or payment_id, so the two types cannot be swapped.
         */
        public static class OrderListBean {
            private String order_id;
            private String state;
            /**
             * Both prices are strings, so adding them directly joins text: "100.00" + "8.00" gives
             * "100.008.00"; parse each first to get 108.0, and expect a null or empty value to
             * make the parse throw.
             */
            private String pay_price;
            private String freight_price;
            private String remark;
            private String company_id;
            private String company_name;
            private String status;
            /**
             * Kept as raw text; no date format is parsed or enforced here.
             */
            private String etime;
            private String order_bottom;
            /**
             * Returned by reference from getProduct_list, so changes through it alter this order's
             * items.
             */
            private List<ProductListBean> product_list;

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getPay_price() {
                return pay_price;
            }

            public void setPay_price(String pay_price) {
                this.pay_price = pay_price;
            }

            public String getFreight_price() {
                return freight_price;
            }

            public void setFreight_price(String freight_price) {
                this.freight_price = freight_price;
            }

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

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getEtime() {
                return etime;
            }

            public void setEtime(String etime) {
                this.etime = etime;
            }

            public String getOrder_bottom() {
                return order_bottom;
            }

            public void setOrder_bottom(String order_bottom) {
                this.order_bottom = order_bottom;
            }

            public List<ProductListBean> getProduct_list() {
                return product_list;
            }

            public void setProduct_list(List<ProductListBean> product_list) {
                this.product_list = product_list;
            }

            /**
             * Same shape as OrderEntity's ProductListBean minus goodid; unitprice and nums are
             * text and must be parsed before any multiplication.
             */
            public static class ProductListBean {
                private String gpic;
                private String goodname;
                private String spec_info;
                private String unitprice;
                private String nums;

                public String getGpic() {
                    return gpic;
                }

                public void setGpic(String gpic) {
                    this.gpic = gpic;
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

                public String getUnitprice() {
                    return unitprice;
                }

                public void setUnitprice(String unitprice) {
                    this.unitprice = unitprice;
                }

                public String getNums() {
                    return nums;
                }

                public void setNums(String nums) {
                    this.nums = nums;
                }
            }
        }
    }
}
