/*
 * Carries a cart grouped by company. cart_list holds CartListBean entries with company_id,
 * company_logo and company_name, and each entry has its own product_list of ProductListBean rows.
 * A row holds goodid, goodname, gpic, nums, specid, stock, subid, unitprice and spec_info, all
 * strings. These fields match ShoppingCarParentEntity (without check and type) and
 * ShoppingCarChildEntity (without check). Turning this nested form into those flat types means
 * copying field by field, and nothing in this file does it.
 */
package com.entity;

import java.util.List;

public class ShoppingCartEntity {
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
         * Null until set. Each CartListBean can also carry a null product_list, so a two-level
         * loop needs a check at both levels.
         */
        private List<CartListBean> cart_list;

        public List<CartListBean> getCart_list() {
            return cart_list;
        }

        public void setCart_list(List<CartListBean> cart_list) {
            this.cart_list = cart_list;
        }

        public static class CartListBean {
            private String company_id;
            private String company_logo;
            private String company_name;
            /**
             * Products are nested under their company entry, so each row belongs to exactly one
             * CartListBean. The row itself holds no company_id, and code that needs a row's
             * company must track the parent entry while iterating.
             */
            private List<ProductListBean> product_list;

            public String getCompany_id() {
                return company_id;
            }

            public void setCompany_id(String company_id) {
                this.company_id = company_id;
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

            public List<ProductListBean> getProduct_list() {
                return product_list;
            }

            public void setProduct_list(List<ProductListBean> product_list) {
                this.product_list = product_list;
            }

            /**
             * Another class named ProductListBean, distinct from the ones in the product
             * management entities. It is referred to here as
             * ShoppingCartEntity.ListBean.CartListBean.ProductListBean.
             */
            public static class ProductListBean {
                private String goodid;
                private String goodname;
                private String gpic;
                /**
                 * nums, stock and unitprice are strings, so a line total needs parsing both
                 * values. For example, unitprice "12.50" with nums "3" gives 37.50 only after a
                 * decimal parse. Multiplying in floating point can add rounding error.
                 */
                private String nums;
                private String specid;
                private String stock;
                /**
                 * subid, goodid and specid are three separate string identifiers, and none is
                 * checked for presence. Code that removes or updates a row must pick the right
                 * one.
                 */
                private String subid;
                private String unitprice;
                private String spec_info;

                public String getGoodid() {
                    return goodid;
                }

                public void setGoodid(String goodid) {
                    this.goodid = goodid;
                }

                public String getGoodname() {
                    return goodname;
                }

                public void setGoodname(String goodname) {
                    this.goodname = goodname;
                }

                public String getGpic() {
                    return gpic;
                }

                public void setGpic(String gpic) {
                    this.gpic = gpic;
                }

                public String getNums() {
                    return nums;
                }

                public void setNums(String nums) {
                    this.nums = nums;
                }

                public String getSpecid() {
                    return specid;
                }

                public void setSpecid(String specid) {
                    this.specid = specid;
                }

                public String getStock() {
                    return stock;
                }

                public void setStock(String stock) {
                    this.stock = stock;
                }

                public String getSubid() {
                    return subid;
                }

                public void setSubid(String subid) {
                    this.subid = subid;
                }

                public String getUnitprice() {
                    return unitprice;
                }

                public void setUnitprice(String unitprice) {
                    this.unitprice = unitprice;
                }

                public String getSpec_info() {
                    return spec_info;
                }

                public void setSpec_info(String spec_info) {
                    this.spec_info = spec_info;
                }
            }
        }
    }
}
