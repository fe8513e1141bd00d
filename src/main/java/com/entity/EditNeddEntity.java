/*
 * Carries a code, a hint and a wrapper holding a single detail record. The record gathers, as
 * strings, a company's id, name and logo together with a need's id, title, short title, price,
 * summary, days, num, business, ctime and collect_code, plus a list of picture strings. Every
 * accessor only reads or replaces its field, so values come back exactly as set and stay null
 * otherwise.
 */
package com.entity;

import java.util.List;

public class EditNeddEntity {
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
         * Only one detail record fits here, not a list, so calling setDetail again replaces the
         * first record.
         */
        private DetailBean detail;

        public DetailBean getDetail() {
            return detail;
        }

        public void setDetail(DetailBean detail) {
            this.detail = detail;
        }

        /**
         * A nested static class, so it can be built on its own as new
         * EditNeddEntity.ListBean.DetailBean() without an enclosing instance.
         */
        public static class DetailBean {
            private String company_id;
            /**
             * ctime is held as a plain string with no parsing or format check.
             */
            private String ctime;
            private String collect_code;
            private String need_id;
            private String business;
            private String company_logo;
            private String company_name;
            /**
             * The only list in the record; getPic_url returns the stored list itself, so edits
             * through it change this record.
             */
            private List<String> pic_url;
            private String title;
            private String short_title;
            /**
             * price, days and num are strings, so arithmetic such as price times num (e.g. "2.5"
             * and "4") needs parsing by the caller and leaves no stored result here.
             */
            private String price;
            private String summary;
            private String days;
            private String num;

            /**
             * Accessor order does not follow field order: the accessors for company_id, ctime and
             * collect_code come last, after setNum.
             */
            public String getNeed_id() {
                return need_id;
            }

            public void setNeed_id(String need_id) {
                this.need_id = need_id;
            }

            public String getBusiness() {
                return business;
            }

            public void setBusiness(String business) {
                this.business = business;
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

            public List<String> getPic_url() {
                return pic_url;
            }

            public void setPic_url(List<String> pic_url) {
                this.pic_url = pic_url;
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

            public String getSummary() {
                return summary;
            }

            public void setSummary(String summary) {
                this.summary = summary;
            }

            public String getDays() {
                return days;
            }

            public void setDays(String days) {
                this.days = days;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getCompany_id() {
                return company_id;
            }

            public void setCompany_id(String company_id) {
                this.company_id = company_id;
            }

            public String getCtime() {
                return ctime;
            }

            public void setCtime(String ctime) {
                this.ctime = ctime;
            }

            public String getCollect_code() {
                return collect_code;
            }

            public void setCollect_code(String collect_code) {
                this.collect_code = collect_code;
            }
        }
    }
}
