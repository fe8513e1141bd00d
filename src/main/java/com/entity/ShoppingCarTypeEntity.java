/*
 * Carries product spec choices. code and hint sit at the top, and the ListBean holds spec_list
 * along with two string lists, spec1 and spec2. Each SpecListBean row pairs title1 with spec1 and
 * title2 with spec2, plus spec_id, img, price and stock. At ListBean level spec1 and spec2 are
 * List<String>, but inside a row the same names are single strings. Nothing here checks that a
 * row's spec1 appears in the ListBean's spec1 list.
 */
package com.entity;

import java.util.List;

public class ShoppingCarTypeEntity {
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
        private List<SpecListBean> spec_list;
        /**
         * The same names mean a list of strings here but a single string inside SpecListBean.
         * Check the type before reusing code between the two levels.
         */
        private List<String> spec2;
        private List<String> spec1;

        public List<SpecListBean> getSpec_list() {
            return spec_list;
        }

        public void setSpec_list(List<SpecListBean> spec_list) {
            this.spec_list = spec_list;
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

        public static class SpecListBean {
            /**
             * title1 and title2 pair by number with spec1 and spec2. Nothing here enforces the
             * pairing or requires both halves to be set.
             */
            private String title1;
            private String title2;
            private String spec1;
            private String spec2;
            private String spec_id;
            private String img;
            private String price;
            /**
             * price and stock are strings. Checking whether a requested count fits, for example 2
             * against stock "1", needs parsing first.
             */
            private String stock;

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

            public String getStock() {
                return stock;
            }

            public void setStock(String stock) {
                this.stock = stock;
            }
        }
    }
}
