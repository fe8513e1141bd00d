/*
 * Holds a shipment-tracking response: code and hint plus one ListBean. That ListBean pairs a
 * single ExpressInfoBean summary with a list of ExpressListBean events. Values pass through
 * setters and getters unchanged. Each getter returns the stored reference itself, so whoever
 * receives express_list can modify the list held here.
 */
package com.entity;

import java.util.List;

public class LogisticsEntity {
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
        private ExpressInfoBean express_info;
        /**
         * Events keep the order they were given. The class neither sorts them by time nor relates
         * them to express_status.
         */
        private List<ExpressListBean> express_list;

        public ExpressInfoBean getExpress_info() {
            return express_info;
        }

        public void setExpress_info(ExpressInfoBean express_info) {
            this.express_info = express_info;
        }

        public List<ExpressListBean> getExpress_list() {
            return express_list;
        }

        public void setExpress_list(List<ExpressListBean> express_list) {
            this.express_list = express_list;
        }

        /**
         * Summary of one shipment: name, number and status as strings. express_status is free
         * text, so mapping it to any display state is up to the caller.
         */
        public static class ExpressInfoBean {
            private String express_name;
            private String express_no;
            private String express_status;

            public String getExpress_name() {
                return express_name;
            }

            public void setExpress_name(String express_name) {
                this.express_name = express_name;
            }

            public String getExpress_no() {
                return express_no;
            }

            public void setExpress_no(String express_no) {
                this.express_no = express_no;
            }

            public String getExpress_status() {
                return express_status;
            }

            public void setExpress_status(String express_status) {
                this.express_status = express_status;
            }
        }

        /**
         * One tracking event, with its text in context and its timestamp in time. time is not
         * parsed, so comparing two values as strings only orders them correctly when every value
         * shares one fixed-width format.
         */
        public static class ExpressListBean {
            private String context;
            private String time;

            public String getContext() {
                return context;
            }

            public void setContext(String context) {
                this.context = context;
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
