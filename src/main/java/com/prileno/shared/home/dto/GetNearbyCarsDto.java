/*
 * Wraps a list of nearby-car entries. The getter returns the stored reference itself, which stays
 * null until setSharingCarList is called.
 */
package com.prileno.shared.home.dto;

import java.io.Serializable;
import java.util.List;

public class GetNearbyCarsDto implements Serializable {

    private List<GetNearbyCarsEntity> sharingCarList;

    public List<GetNearbyCarsEntity> getSharingCarList() {
        return sharingCarList;
    }

    public void setSharingCarList(List<GetNearbyCarsEntity> sharingCarList) {
        this.sharingCarList = sharingCarList;
    }
}
