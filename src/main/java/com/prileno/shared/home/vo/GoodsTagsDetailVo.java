/*
 * Request value object that carries a category id, a tag id and a goods count for a goods-tag
 * detail query, all held as strings.
 */
package com.prileno.shared.home.vo;

import com.prileno.shared.base.BaseVo;

public class GoodsTagsDetailVo extends BaseVo {
    private String catid;
    private String tagid;
    private String goodsnum;

    /**
     * Copies catid, tagid and goodsnum into the fields without parsing or checks, so null or empty
     * strings pass through unchanged.
     */
    public GoodsTagsDetailVo(String catid, String tagid, String goodsnum, String extra) {
        this.catid = catid;
        this.tagid = tagid;
        this.goodsnum = goodsnum;
    }

    public String getCatid() {
        return catid;
    }

    public void setCatid(String catid) {
        this.catid = catid;
    }

    public String getTagid() {
        return tagid;
    }

    public void setTagid(String tagid) {
        this.tagid = tagid;
    }

    public String getGoodsnum() {
        return goodsnum;
    }

    public void setGoodsnum(String goodsnum) {
        this.goodsnum = goodsnum;
    }
}
