/*
 * Holds a code string, a hint string and a wrapper containing a single info record with a service
 * phone, status, notice, reason and company id, all kept as text. Each accessor only reads or
 * replaces one field, with no validation, parsing or defaults, so a caller must null-check each
 * level (list, then info) before reading the inner values.
 */
package com.entity;

public class CompanyStatusEntity {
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

    /**
     * It shares the simple name ListBean with other nested classes in this package but is a
     * separate type whose one field is an InfoBean, so references from outside must qualify it as
     * CompanyStatusEntity.ListBean.
     */
    public static class ListBean {
        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public static class InfoBean {
            private String service_phone;
            private String status;
            private String notice;
            private String reason;
            private String company_id;

            public String getService_phone() {
                return service_phone;
            }

            public void setService_phone(String service_phone) {
                this.service_phone = service_phone;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getNotice() {
                return notice;
            }

            public void setNotice(String notice) {
                this.notice = notice;
            }

            public String getReason() {
                return reason;
            }

            public void setReason(String reason) {
                this.reason = reason;
            }

            public String getCompany_id() {
                return company_id;
            }

            public void setCompany_id(String company_id) {
                this.company_id = company_id;
            }
        }
    }
}
