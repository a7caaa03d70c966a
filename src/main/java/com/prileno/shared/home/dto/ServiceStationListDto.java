/*
 * Wraps the stations returned by a station search as a list of ServiceStationEntity. The list is
 * null if it was never set.
 */
package com.prileno.shared.home.dto;

import java.io.Serializable;
import java.util.List;

/**
 * 网点列表(carsharing/search)
 */
public class ServiceStationListDto implements Serializable {

    private List<ServiceStationEntity> sharingSpotList;

    public List<ServiceStationEntity> getSharingSpotList() {
        return sharingSpotList;
    }
}
