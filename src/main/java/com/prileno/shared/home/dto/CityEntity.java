/*
 * Lists the served cities plus one default city, all as CityDto. Either getter returns null if its
 * field was never set.
 */
package com.prileno.shared.home.dto;

import java.io.Serializable;
import java.util.List;

/**
 * 服务城市(sysSetting/serveCities)
 */
public class CityEntity implements Serializable {

    private CityDto defaultCity;
    private List<CityDto> cities;

    public CityDto getDefaultCity() {
        return defaultCity;
    }

    public List<CityDto> getCities() {
        return cities;
    }
}
