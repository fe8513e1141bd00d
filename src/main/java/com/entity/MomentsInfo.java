/*
 * Holds a feed response: code and hint plus a List of ListBean posts. Each post carries author and
 * company strings, text, counters and flags as strings, an int dynamicType, and two string lists,
 * mobile and image. Like the other entities it does no validation or copying: setters store
 * references and getters return them.
 */
package com.entity;

import java.util.List;

public class MomentsInfo {
    private String code;
    private String hint;
    /**
     * Unset reads as null and an empty feed as a list of size zero, so callers iterating it should
     * handle both cases.
     */
    private List<ListBean> list;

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

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One post in the feed. Every field has a plain getter and setter pair, and no field depends
     * on another.
     */
    public static class ListBean {
        private String logo;
        private String username;
        private String company_name;
        private String share_model;
        private String cname;
        private String content;
        /**
         * dynamicType is the only primitive field. It reads 0 until set, whereas every other field
         * reads null, so a caller cannot tell an unset type from one explicitly set to 0.
         */
        private int dynamicType;
        private String ctime;
        /**
         * comment_count and praise_count are strings not tied to any list in this object.
         * Incrementing one means parsing, adding and converting back: "4" becomes "5" through
         * Integer.parseInt, then +1, then String.valueOf.
         */
        private String comment_count;
        private String praise_count;
        /**
         * praise_code and collect_code are stored as given and never compared or interpreted here.
         */
        private String praise_code;
        private String collect_code;
        /**
         * mobile is a list, so a post can carry several values or none. The setter keeps the
         * caller's list reference rather than a copy.
         */
        private List<String> mobile;
        private String company_id;
        /**
         * data_id and id are two separate strings that the class does not relate, so code needing
         * a key for a post must pick one of them explicitly.
         */
        private String data_id;
        private String id;
        /**
         * image holds strings, not loaded images. A null list and an empty one both mean no
         * strings are present, so callers should treat them alike.
         */
        private List<String> image;

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public String getShare_model() {
            return share_model;
        }

        public void setShare_model(String share_model) {
            this.share_model = share_model;
        }

        public String getCname() {
            return cname;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getDynamicType() {
            return dynamicType;
        }

        public void setDynamicType(int dynamicType) {
            this.dynamicType = dynamicType;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getComment_count() {
            return comment_count;
        }

        public void setComment_count(String comment_count) {
            this.comment_count = comment_count;
        }

        public String getPraise_count() {
            return praise_count;
        }

        public void setPraise_count(String praise_count) {
            this.praise_count = praise_count;
        }

        public String getPraise_code() {
            return praise_code;
        }

        public void setPraise_code(String praise_code) {
            this.praise_code = praise_code;
        }

        public String getCollect_code() {
            return collect_code;
        }

        public void setCollect_code(String collect_code) {
            this.collect_code = collect_code;
        }

        public List<String> getMobile() {
            return mobile;
        }

        public void setMobile(List<String> mobile) {
            this.mobile = mobile;
        }

        public String getCompany_id() {
            return company_id;
        }

        public void setCompany_id(String company_id) {
            this.company_id = company_id;
        }

        public String getData_id() {
            return data_id;
        }

        public void setData_id(String data_id) {
            this.data_id = data_id;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public List<String> getImage() {
            return image;
        }

        public void setImage(List<String> image) {
            this.image = image;
        }
    }
}
