/*
 * Carries only the city code for the served-cities query.
 */
package com.prileno.shared.home.vo;

import com.prileno.shared.base.BaseVo;

/**
 * 服务城市 请求参数
 */
public class GetServeCitiesVo extends BaseVo {

    private String cityCode;

    public GetServeCitiesVo(String cityCode) {
        this.cityCode = cityCode;
    }
}
