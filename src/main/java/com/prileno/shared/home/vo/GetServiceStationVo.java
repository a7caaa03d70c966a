/*
 * Builds a station query from position and city. Depending on the constructor, it adds either a
 * search keyword or a page number.
 */
package com.prileno.shared.home.vo;

import com.prileno.shared.base.BaseVo;

/**
 * 网点查询 请求参数;各构造方法只填部分字段,其余为null不发送
 */
public class GetServiceStationVo extends BaseVo {

    /** "纬度,经度" */
    private String geo;

    private String cityCode;

    private String keyWord;

    /**
     * pageNo is an Integer, not an int, so it stays null under the two constructors that do not
     * set it. The int passed to the third constructor is boxed into it.
     */
    private Integer pageNo;

    public GetServiceStationVo(String geo, String cityCode) {
        this.geo = geo;
        this.cityCode = cityCode;
    }

    public GetServiceStationVo(String geo, String cityCode, String keyWord) {
        this(geo, cityCode);
        this.keyWord = keyWord;
    }

    public GetServiceStationVo(String geo, String cityCode, int pageNo) {
        this(geo, cityCode);
        this.pageNo = pageNo;
    }
}
