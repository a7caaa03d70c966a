/*
 * Names one served city by code and display name. CityEntity uses it for both the default city and
 * the list.
 */
package com.prileno.shared.home.dto;

import java.io.Serializable;

public class CityDto implements Serializable {

    private String cityCode;
    private String name;

    public String getCityCode() {
        return cityCode;
    }

    public String getName() {
        return name;
    }
}
