/*
 * Holds one address response: a code and a hint beside a ListBean. Its address_list holds one
 * AddressListBean per address, each with name, phone, address, type and address_id. Every value,
 * the id included, is a String that the classes store and return without checks, so unset values
 * read as null.
 */
package com.entity;

import java.util.List;

public class AddressEntity {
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
         * The getter returns the stored list itself rather than a copy, so removing an entry
         * through it also changes this entity. A caller must handle both a null list and an empty
         * one.
         */
        private List<AddressListBean> address_list;

        public List<AddressListBean> getAddress_list() {
            return address_list;
        }

        public void setAddress_list(List<AddressListBean> address_list) {
            this.address_list = address_list;
        }

        public static class AddressListBean {
            private String name;
            private String phone;
            private String address;
            private String type;
            /**
             * address_id is a String, so two ids must be compared with equals, not ==.
             */
            private String address_id;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getAddress_id() {
                return address_id;
            }

            public void setAddress_id(String address_id) {
                this.address_id = address_id;
            }
        }
    }
}
