/*
 * Carries a shop page. code and hint sit at the top, and the ListBean mixes one object with one
 * list. company_info is a single CompanyInfoBean with company_id, bgimg, logo and company_name.
 * section is a list of SectionBean entries, each with title, icon and href. All fields are strings
 * stored as given, so any of them may be null when absent.
 */
package com.entity;

import java.util.List;

public class ShopManagement {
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
         * A list, so its order is whatever order the setter received. Nothing here sorts or
         * deduplicates the entries.
         */
        private List<SectionBean> section;
        /**
         * A single object rather than a list. It is null until set, so getCompany_info().getLogo()
         * needs a guard.
         */
        private CompanyInfoBean company_info;

        public List<SectionBean> getSection() {
            return section;
        }

        public void setSection(List<SectionBean> section) {
            this.section = section;
        }

        public CompanyInfoBean getCompany_info() {
            return company_info;
        }

        public void setCompany_info(CompanyInfoBean company_info) {
            this.company_info = company_info;
        }

        /**
         * Holds one company's header values. All four are strings, and company_id compares by
         * content only through equals.
         */
        public static class CompanyInfoBean {
            private String company_id;
            private String bgimg;
            private String logo;
            private String company_name;

            public String getCompany_id() {
                return company_id;
            }

            public void setCompany_id(String company_id) {
                this.company_id = company_id;
            }

            public String getBgimg() {
                return bgimg;
            }

            public void setBgimg(String bgimg) {
                this.bgimg = bgimg;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getCompany_name() {
                return company_name;
            }

            public void setCompany_name(String company_name) {
                this.company_name = company_name;
            }
        }

        public static class SectionBean {
            private String title;
            private String icon;
            /**
             * href is stored as plain text. It is not resolved, parsed or checked here.
             */
            private String href;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getHref() {
                return href;
            }

            public void setHref(String href) {
                this.href = href;
            }
        }
    }
}
