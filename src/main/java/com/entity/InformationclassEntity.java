/*
 * Holds a category-list response: code and hint plus a List of ListBean entries, each a category
 * described by four strings. It only stores and returns references, without checks or copies.
 */
package com.entity;

import java.util.List;

public class InformationclassEntity {
    private String code;
    private String hint;
    /**
     * Here list is a List, unlike the single ListBean in the sibling entities. An unset value
     * reads as null while a set but empty one has size zero, so callers should handle both.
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
     * cid, flags, type and cname are all opaque strings. Nothing here checks their values or
     * enforces uniqueness of cid across the list.
     */
    public static class ListBean {
        private String cid;
        private String flags;
        private String type;
        private String cname;

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getFlags() {
            return flags;
        }

        public void setFlags(String flags) {
            this.flags = flags;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCname() {
            return cname;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }
    }
}
