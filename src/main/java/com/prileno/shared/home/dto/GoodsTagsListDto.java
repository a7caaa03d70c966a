/*
 * Holds a list of tag records, each with an id, name, type, parent flag, store id, mark and url.
 * The outer list has a void setter, while the nested record's setters return this for chaining.
 */
package com.prileno.shared.home.dto;

import java.io.Serializable;
import java.util.List;

/**
 * A Serializable wrapper for a list of tags; the nested GoodTagsDto is Serializable as well.
 */
public class GoodsTagsListDto implements Serializable {
    /**
     * Stored by reference and null until setTags is called, so elements added to the caller's list
     * afterwards appear through getTags.
     */
    private List<GoodTagsDto> tags;

    public List<GoodTagsDto> getTags() {
        return tags;
    }

    public void setTags(List<GoodTagsDto> tags) {
        this.tags = tags;
    }

    public static class GoodTagsDto implements Serializable {
        private long tagid;

        private String tagname;

        private int type;

        private boolean isparent;

        private long storeid;

        private String mark;

        private String url;

        public long getTagid() {
            return tagid;
        }

        /**
         * tagid is a long, matching GoodsTagsDetailListDto.tagid, so a tag id can move between the
         * two classes without a cast.
         */
        public GoodTagsDto setTagid(long tagid) {
            this.tagid = tagid;
            return this;
        }

        public String getTagname() {
            return tagname;
        }

        public GoodTagsDto setTagname(String tagname) {
            this.tagname = tagname;
            return this;
        }

        public int getType() {
            return type;
        }

        public GoodTagsDto setType(int type) {
            this.type = type;
            return this;
        }

        /**
         * The boolean getter is named is plus the capitalised field name, so its bean property is
         * isparent; an unset flag reads false.
         */
        public boolean isIsparent() {
            return isparent;
        }

        public GoodTagsDto setIsparent(boolean isparent) {
            this.isparent = isparent;
            return this;
        }

        public long getStoreid() {
            return storeid;
        }

        public GoodTagsDto setStoreid(long storeid) {
            this.storeid = storeid;
            return this;
        }

        public String getMark() {
            return mark;
        }

        public GoodTagsDto setMark(String mark) {
            this.mark = mark;
            return this;
        }

        public String getUrl() {
            return url;
        }

        public GoodTagsDto setUrl(String url) {
            this.url = url;
            return this;
        }
    }
}
