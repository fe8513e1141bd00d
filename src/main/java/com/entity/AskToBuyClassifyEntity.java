/*
 * Holds one response that lists requests: a code and a hint beside a ListBean with a count and a
 * need_list. Each NeedListBean entry has a title, price, img, ctime, company_name and need_id.
 * Nothing is parsed: every value, price and ctime included, is kept as the String that was set.
 */
package com.entity;

import java.util.List;

public class AskToBuyClassifyEntity {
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
         * count is a String and is set apart from need_list, so nothing makes it equal
         * need_list.size(). Its accessors sit after the nested class but still belong to ListBean.
         */
        private String count;
        private List<NeedListBean> need_list;

        public List<NeedListBean> getNeed_list() {
            return need_list;
        }

        public void setNeed_list(List<NeedListBean> need_list) {
            this.need_list = need_list;
        }

        public static class NeedListBean {
            private String title;
            /**
             * price and ctime stay as text. A caller that sorts or totals them must parse each
             * value and handle null or non-numeric text first.
             */
            private String price;
            private String img;
            private String ctime;
            private String company_name;
            private String need_id;

            public String getNeed_id() {
                return need_id;
            }

            public void setNeed_id(String need_id) {
                this.need_id = need_id;
            }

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

            public String getCtime() {
                return ctime;
            }

            public void setCtime(String ctime) {
                this.ctime = ctime;
            }

            public String getCompany_name() {
                return company_name;
            }

            public void setCompany_name(String company_name) {
                this.company_name = company_name;
            }
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }
    }
}
