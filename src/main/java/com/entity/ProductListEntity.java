/*
 * Holds a product listing under a top-level code and hint string; each entry in product_list
 * carries product_id, img, title, short_title and price as plain strings. Getters and setters do
 * no checks, so missing values stay null and the stored list is returned by reference.
 */
package com.entity;

import java.util.List;

public class ProductListEntity {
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
        private List<ProductListBean> product_list;

        public List<ProductListBean> getProduct_list() {
            return product_list;
        }

        public void setProduct_list(List<ProductListBean> product_list) {
            this.product_list = product_list;
        }

        /**
         * Unlike ProductEntity's ProductListBean it has short_title but no sale_num, so the two
         * types are separate and not interchangeable.
         */
        public static class ProductListBean {
            private String product_id;

            public String getProduct_id() {
                return product_id;
            }

            public void setProduct_id(String product_id) {
                this.product_id = product_id;
            }

            private String img;
            private String title;
            private String short_title;
            /**
             * A string; parse before any sorting or sums, and expect a null or empty value to
             * throw on parse.
             */
            private String price;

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

            public String getShort_title() {
                return short_title;
            }

            public void setShort_title(String short_title) {
                this.short_title = short_title;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }
    }
}
