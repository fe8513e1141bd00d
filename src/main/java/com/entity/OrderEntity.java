/*
 * Holds a nested order listing: a top-level code and hint string, a ListBean wrapping order_list,
 * and inside each order its own product_list of line items. Every member is a String or List with
 * a plain getter and setter and no checks, so each field stays null until its setter runs. A
 * caller walking getList().getOrder_list() and then getProduct_list() has to test each level for
 * null first. Setters keep the List reference they are given, so later changes to that list show
 * through the matching getter.
 */
package com.entity;

import java.util.List;

public class OrderEntity {
    private String code;
    private String hint;
    /**
     * Null until setList runs; getList returns this same object, so edits made through it change
     * this entity.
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
         * Stored by reference with no copy and no null check; an absent list stays null rather
         * than becoming empty.
         */
        private List<OrderListBean> order_list;

        public List<OrderListBean> getOrder_list() {
            return order_list;
        }

        public void setOrder_list(List<OrderListBean> order_list) {
            this.order_list = order_list;
        }

        public static class OrderListBean {
            /**
             * status and state are two separate raw strings; nothing here relates one to the other
             * or limits their values.
             */
            private String status;
            private String company_logo;
            private String company_name;
            private String company_id;
            private String state;
            /**
             * This order's line items; because the getter returns the stored list itself, adding
             * to it changes what this order holds.
             */
            private List<ProductListBean> product_list;
            private String order_bottom;
            private String order_id;
            /**
             * Kept as text only; the same field name appears in PayWayEntity.PaymentListBean, but
             * this class makes no link between them.
             */
            private String payment_id;

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getCompany_logo() {
                return company_logo;
            }

            public void setCompany_logo(String company_logo) {
                this.company_logo = company_logo;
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

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public List<ProductListBean> getProduct_list() {
                return product_list;
            }

            public void setProduct_list(List<ProductListBean> product_list) {
                this.product_list = product_list;
            }

            public String getOrder_bottom() {
                return order_bottom;
            }

            public void setOrder_bottom(String order_bottom) {
                this.order_bottom = order_bottom;
            }

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public String getPayment_id() {
                return payment_id;
            }

            public void setPayment_id(String payment_id) {
                this.payment_id = payment_id;
            }

            /**
             * Has the same fields as OrderManagerEntity's ProductListBean plus goodid, yet the two
             * are distinct nested types, so a list of one cannot be assigned to the other without
             * copying field by field.
             */
            public static class ProductListBean {
                private String gpic;
                private String goodname;
                private String spec_info;
                /**
                 * unitprice and nums are text, so arithmetic needs parsing first:
                 * Double.parseDouble("12.50") * Integer.parseInt("3") gives 37.5, while a null
                 * value makes either parse call throw.
                 */
                private String unitprice;
                private String nums;
                private String goodid;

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
