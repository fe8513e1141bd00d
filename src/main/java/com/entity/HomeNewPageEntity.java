/*
 * Holds a slimmer section layout than HomeNewEntity: code and hint strings, one ListBean with a
 * list of SectionBean, and each SectionBean holds only its section_datas list. Each
 * SectionDatasBean has title, sub_title, price, img, href_model, href_type, data_id and href
 * strings, with no section type, title or navigation data. These nested classes are separate types
 * from those in HomeNewEntity, so moving data between them means copying it field by field.
 */
package com.entity;

import java.util.List;

public class HomeNewPageEntity {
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
        private List<SectionBean> section;

        public List<SectionBean> getSection() {
            return section;
        }

        public void setSection(List<SectionBean> section) {
            this.section = section;
        }

        public static class SectionBean {
            /**
             * This list is the only field of SectionBean; getSection_datas returns null until it
             * is set, so callers that iterate must check for null.
             */
            private List<SectionDatasBean> section_datas;

            public List<SectionDatasBean> getSection_datas() {
                return section_datas;
            }

            public void setSection_datas(List<SectionDatasBean> section_datas) {
                this.section_datas = section_datas;
            }

            public static class SectionDatasBean {
                private String title;
                private String sub_title;
                /**
                 * price is a String, so "12.50" and "12.5" are unequal under equals even though
                 * they are numerically the same.
                 */
                private String price;
                private String img;
                private String href_model;
                private String href_type;
                /**
                 * data_id is a String, so ids such as "007" and "7" stay distinct; no numeric
                 * normalisation happens.
                 */
                private String data_id;
                /**
                 * href, href_model and href_type each have their own setter, and nothing here
                 * keeps them consistent with one another.
                 */
                private String href;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getSub_title() {
                    return sub_title;
                }

                public void setSub_title(String sub_title) {
                    this.sub_title = sub_title;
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

                public String getHref_model() {
                    return href_model;
                }

                public void setHref_model(String href_model) {
                    this.href_model = href_model;
                }

                public String getHref_type() {
                    return href_type;
                }

                public void setHref_type(String href_type) {
                    this.href_type = href_type;
                }

                public String getData_id() {
                    return data_id;
                }

                public void setData_id(String data_id) {
                    this.data_id = data_id;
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
}
