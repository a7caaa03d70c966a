/*
 * Request value object for nearby-car queries. Each of the three constructors fills a different
 * mix of spot id, geo string and city code, and any field a constructor does not set stays null.
 */
package com.prileno.shared.home.vo;

import com.prileno.shared.base.BaseVo;

public class GetNearbyCarsVo extends BaseVo{

    private Long spotId;

    private String geo;

    private String cityCode;

    /**
     * The primitive id is autoboxed into the Long spotId; geo and cityCode stay null.
     */
    public GetNearbyCarsVo(long id) {
        this.spotId = id;
    }

    public GetNearbyCarsVo(Long id, String geo){
        this.spotId = id;
        this.geo = geo;
    }

    /**
     * Leaves spotId null, so a query located by position and city carries no spot.
     */
    public GetNearbyCarsVo(String geo, String code) {
        this.geo = geo;
        this.cityCode = code;
    }

    public Long getSpotId() {
        return spotId;
    }

    public void setSpotId(Long spotId) {
        this.spotId = spotId;
    }

    public String getGeo() {
        return geo;
    }

    public void setGeo(String geo) {
        this.geo = geo;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
