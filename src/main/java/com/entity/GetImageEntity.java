/*
 * Holds a code and hint string plus one ListBean wrapping a list of image URL strings; setters
 * store references as given and getters return them, or null until set.
 */
package com.entity;

import java.util.List;

public class GetImageEntity {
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
         * The list is stored by reference, so later changes to the caller's list show through
         * getImgUrl.
         */
        private List<String> imgUrl;

        public List<String> getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(List<String> imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}
