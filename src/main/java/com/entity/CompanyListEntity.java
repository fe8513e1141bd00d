/*
 * Holds one company list response: a code and a hint beside a ListBean. Its company_list holds
 * CompanyListBean entries, each with company_id, lat, lng, address, name, business and logo. Each
 * value is a String that the classes store and return without checks, and unset values are null.
 */
package com.entity;

import java.util.List;

public class CompanyListEntity {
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
        private List<CompanyListBean> company_list;

        public List<CompanyListBean> getCompany_list() {
            return company_list;
        }

        public void setCompany_list(List<CompanyListBean> company_list) {
            this.company_list = company_list;
        }

        /**
         * The fields are declared among the accessors rather than at the top, which does not
         * change behaviour. All seven are private and reached from outside only through their
         * getters and setters.
         */
        public static class CompanyListBean {
            private String company_id;

            public String getCompany_id() {
                return company_id;
            }

            public void setCompany_id(String company_id) {
                this.company_id = company_id;
            }

            /**
             * lat and lng are Strings, so placing a company on a map needs both parsed to numbers.
             * Double.parseDouble throws on null or blank text, so an entry missing either value
             * must be checked first.
             */
            private String lat;

            public String getLat() {
                return lat;
            }

            public void setLat(String lat) {
                this.lat = lat;
            }

            private String lng;

            public String getLng() {
                return lng;
            }

            public void setLng(String lng) {
                this.lng = lng;
            }

            private String address;

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            private String name;
            private String business;
            private String logo;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getBusiness() {
                return business;
            }

            public void setBusiness(String business) {
                this.business = business;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }
        }
    }
}
