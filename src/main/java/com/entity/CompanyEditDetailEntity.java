/*
 * Holds one company-edit response: a code and a hint beside a ListBean. The ListBean carries a
 * single DetailBean with the company's profile values and a list of CategoryBean options.
 * DetailBean keeps every profile value as a String, coordinates included. CategoryBean pairs a
 * name with a check flag. The types store and return what is set without checks, so unset
 * reference fields are null.
 */
package com.entity;

import java.util.List;

public class CompanyEditDetailEntity {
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
         * detail is a single object, not a list. When none was set, getDetail returns null, so a
         * caller must check it before reading any profile value.
         */
        private DetailBean detail;
        /**
         * The getter returns the stored list and its entries themselves. Code that builds a
         * selection can therefore flip check on these same objects, and the change shows in this
         * entity.
         */
        private List<CategoryBean> category;

        public DetailBean getDetail() {
            return detail;
        }

        public void setDetail(DetailBean detail) {
            this.detail = detail;
        }

        public List<CategoryBean> getCategory() {
            return category;
        }

        public void setCategory(List<CategoryBean> category) {
            this.category = category;
        }

        public static class CategoryBean {
            /**
             * Unlike the String fields around it, check is a primitive. It cannot be null and
             * stays false until setCheck(true) is called, so an entry whose flag was never set
             * reads as unchecked.
             */
            private boolean check;
            private String name;

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Every field here is a String with a getter and setter of the same name, so each value
         * comes back exactly as it was set, with no trimming.
         */
        public static class DetailBean {
            private String linkid;
            private String name;
            private String contact_user;
            private String telephone;
            /**
             * area is free text and is not split into parts here.
             */
            private String area;
            private String logo;
            private String bgimg;
            private String introduction_bgimg;
            private String business;
            private String summary;
            private String address;
            private String site;
            /**
             * telephone and subphone are two separate Strings, and neither has a format check.
             */
            private String subphone;
            private String wechat;
            private String cert;
            /**
             * lng and lat are Strings, so placing a point means parsing both, for example "116.4"
             * to 116.4. Double.parseDouble throws on null or blank text, so both values must be
             * checked first.
             */
            private String lng;
            private String lat;
            /**
             * company_category_id is a String id. Nothing in the code links it to the CategoryBean
             * entries, which carry a name and a check flag but no id.
             */
            private String company_category_id;

            public String getLinkid() {
                return linkid;
            }

            public void setLinkid(String linkid) {
                this.linkid = linkid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getContact_user() {
                return contact_user;
            }

            public void setContact_user(String contact_user) {
                this.contact_user = contact_user;
            }

            public String getTelephone() {
                return telephone;
            }

            public void setTelephone(String telephone) {
                this.telephone = telephone;
            }

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getBgimg() {
                return bgimg;
            }

            public void setBgimg(String bgimg) {
                this.bgimg = bgimg;
            }

            public String getIntroduction_bgimg() {
                return introduction_bgimg;
            }

            public void setIntroduction_bgimg(String introduction_bgimg) {
                this.introduction_bgimg = introduction_bgimg;
            }

            public String getBusiness() {
                return business;
            }

            public void setBusiness(String business) {
                this.business = business;
            }

            public String getSummary() {
                return summary;
            }

            public void setSummary(String summary) {
                this.summary = summary;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getSite() {
                return site;
            }

            public void setSite(String site) {
                this.site = site;
            }

            public String getSubphone() {
                return subphone;
            }

            public void setSubphone(String subphone) {
                this.subphone = subphone;
            }

            public String getWechat() {
                return wechat;
            }

            public void setWechat(String wechat) {
                this.wechat = wechat;
            }

            public String getCert() {
                return cert;
            }

            public void setCert(String cert) {
                this.cert = cert;
            }

            public String getLng() {
                return lng;
            }

            public void setLng(String lng) {
                this.lng = lng;
            }

            public String getLat() {
                return lat;
            }

            public void setLat(String lat) {
                this.lat = lat;
            }

            public String getCompany_category_id() {
                return company_category_id;
            }

            public void setCompany_category_id(String company_category_id) {
                this.company_category_id = company_category_id;
            }
        }
    }
}
