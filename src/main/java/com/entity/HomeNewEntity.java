/*
 * Models a layout of sections: a code and hint string plus one ListBean carrying a list of
 * SectionBean and a single NavigationBean. Each SectionBean holds string settings (section_type,
 * section_top, section_bottom, title text, sub, icon, href, section_title_show,
 * section_title_arrow, section_magic) and owns a list of SectionDatasBean items. Each item has
 * title, sub_title, price, img, radius, time, data_id and link strings. The NavigationBean owns a
 * list of NavigationItemsBean entries with icon, sub_icon, text, text_color, type and href_model
 * strings. Every class is a mutable holder whose getters return the last value set, or null before
 * that.
 */
package com.entity;

import java.util.List;

public class HomeNewEntity {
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
         * section is an ordered List, so getSection returns sections in the order the filler added
         * them.
         */
        private List<SectionBean> section;
        /**
         * navigation is a single object, not a list; the items themselves sit one level down in
         * navigation_items.
         */
        private NavigationBean navigation;

        public List<SectionBean> getSection() {
            return section;
        }

        public void setSection(List<SectionBean> section) {
            this.section = section;
        }

        public NavigationBean getNavigation() {
            return navigation;
        }

        public void setNavigation(NavigationBean navigation) {
            this.navigation = navigation;
        }

        public static class NavigationBean {
            /**
             * A NavigationBean with a null navigation_items and one with an empty list are
             * different states, so callers that iterate must check for null first.
             */
            private List<NavigationItemsBean> navigation_items;

            public List<NavigationItemsBean> getNavigation_items() {
                return navigation_items;
            }

            public void setNavigation_items(List<NavigationItemsBean> navigation_items) {
                this.navigation_items = navigation_items;
            }

            public static class NavigationItemsBean {
                private String href_model;
                private String icon;
                /**
                 * type is a String, so comparing it to an expected value needs equals, not ==; for
                 * example new String("1") == "1" is false.
                 */
                private String type;
                private String text;
                /**
                 * text_color is kept as raw text; no colour parsing happens here, so whatever
                 * format is set is what getText_color returns.
                 */
                private String text_color;
                private String sub_icon;

                public String getHref_model() {
                    return href_model;
                }

                public void setHref_model(String href_model) {
                    this.href_model = href_model;
                }

                public String getIcon() {
                    return icon;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getText() {
                    return text;
                }

                public void setText(String text) {
                    this.text = text;
                }

                public String getText_color() {
                    return text_color;
                }

                public void setText_color(String text_color) {
                    this.text_color = text_color;
                }

                public String getSub_icon() {
                    return sub_icon;
                }

                public void setSub_icon(String sub_icon) {
                    this.sub_icon = sub_icon;
                }
            }
        }

        public static class SectionBean {
            /**
             * section_type has no enum or validation, so an unrecognised value is stored and
             * returned unchanged, and a switch on it needs a default branch to cover it.
             */
            private String section_type;
            private List<SectionDatasBean> section_datas;
            /**
             * section_bottom and section_top are Strings; using them as numbers needs parsing, and
             * for example Integer.parseInt("10") gives 10 while parseInt("10px") throws
             * NumberFormatException.
             */
            private String section_bottom;
            private String section_top;
            /**
             * section_title_show and section_title_arrow are Strings rather than booleans, and
             * Boolean.parseBoolean reads anything but a case-insensitive "true" as false; for
             * example "1" reads as false.
             */
            private String section_title_show;
            private String section_title_arrow;
            private String section_title_text;
            private String section_title_sub;
            private String section_magic;
            private String section_title_href;
            private String section_title_icon;

            public String getSection_type() {
                return section_type;
            }

            public void setSection_type(String section_type) {
                this.section_type = section_type;
            }

            /**
             * Returns the stored list itself, so adding to the returned list changes this
             * section's items.
             */
            public List<SectionDatasBean> getSection_datas() {
                return section_datas;
            }

            public void setSection_datas(List<SectionDatasBean> section_datas) {
                this.section_datas = section_datas;
            }

            public String getSection_bottom() {
                return section_bottom;
            }

            public void setSection_bottom(String section_bottom) {
                this.section_bottom = section_bottom;
            }

            public String getSection_top() {
                return section_top;
            }

            public void setSection_top(String section_top) {
                this.section_top = section_top;
            }

            public String getSection_title_show() {
                return section_title_show;
            }

            public void setSection_title_show(String section_title_show) {
                this.section_title_show = section_title_show;
            }

            public String getSection_title_arrow() {
                return section_title_arrow;
            }

            public void setSection_title_arrow(String section_title_arrow) {
                this.section_title_arrow = section_title_arrow;
            }

            public String getSection_title_text() {
                return section_title_text;
            }

            public void setSection_title_text(String section_title_text) {
                this.section_title_text = section_title_text;
            }

            public String getSection_title_sub() {
                return section_title_sub;
            }

            public void setSection_title_sub(String section_title_sub) {
                this.section_title_sub = section_title_sub;
            }

            public String getSection_magic() {
                return section_magic;
            }

            public void setSection_magic(String section_magic) {
                this.section_magic = section_magic;
            }

            public String getSection_title_href() {
                return section_title_href;
            }

            public void setSection_title_href(String section_title_href) {
                this.section_title_href = section_title_href;
            }

            public String getSection_title_icon() {
                return section_title_icon;
            }

            public void setSection_title_icon(String section_title_icon) {
                this.section_title_icon = section_title_icon;
            }

            /**
             * All ten fields are Strings and there is only the implicit constructor, so a new item
             * has every field null until its setters run.
             */
            public static class SectionDatasBean {
                private String title;
                /**
                 * price is text; new BigDecimal("19.90") keeps both decimals, while
                 * Double.parseDouble gives a binary approximation.
                 */
                private String price;
                private String radius;
                private String img;
                /**
                 * href_model and href_type are independent fields; setting one leaves the other
                 * unchanged, and nothing here keeps them consistent.
                 */
                private String href_model;
                private String href_type;
                private String data_id;
                private String href;
                private String sub_title;
                /**
                 * time is a String, so sorting items by it compares text, and "9" sorts after "10"
                 * unless it is parsed.
                 */
                private String time;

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

                public String getRadius() {
                    return radius;
                }

                public void setRadius(String radius) {
                    this.radius = radius;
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

                public String getSub_title() {
                    return sub_title;
                }

                public void setSub_title(String sub_title) {
                    this.sub_title = sub_title;
                }

                public String getTime() {
                    return time;
                }

                public void setTime(String time) {
                    this.time = time;
                }
            }
        }
    }
}
