// Stands in for the AMap location SDK's AMapLocation: an Android Location plus error code and the city fields.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public static final int LOCATION_TYPE_GPS = 1;
    /**
     * Only two location types exist here; the SDK defines more, such as Wi-Fi.
     */
    public static final int LOCATION_TYPE_CELL = 6;

    int errorCode;
    String errorInfo = "success";
    int locationType;
    String adCode = "";
    String cityCode = "";
    String city = "";
    String address = "";
    String country = "";

    public AMapLocation(Location location) {
        super(location);
    }

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public int getLocationType() {
        return locationType;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }

    public String getCountry() {
        return country;
    }
}
