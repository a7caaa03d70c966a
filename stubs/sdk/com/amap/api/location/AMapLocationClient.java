// Stands in for the AMap location SDK's AMapLocationClient: reports Android's LocationManager fixes; city fields come from the nearest city in a small table (no geocoder here).
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

/**
 * startLocation reports the newest last-known GPS or network fix (error code 0), then keeps
 * reporting updates (stopping after the first report when once-location is set). Without a fix it
 * reports error 12 (no location permission), 13 (location off, or no fix yet: it keeps waiting for
 * one). Reports arrive on the main thread.
 */
public class AMapLocationClient {
    /** adcode, city, city code, address prefix, latitude, longitude. */
    private static final Object[][] CITIES = {
            {"440300", "深圳市", "0755", "广东省深圳市", 22.5431, 114.0579},
            {"440100", "广州市", "020", "广东省广州市", 23.1291, 113.2644},
            {"110100", "北京市", "010", "北京市", 39.9042, 116.4074},
            {"310100", "上海市", "021", "上海市", 31.2304, 121.4737},
    };

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean listening;

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (option.onceLocation) {
                stopUpdates();
            }
            report(fix(location));
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            report(error(12, "缺少定位权限"));
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (!gps && !network) {
            report(error(13, "定位服务没有开启"));
            return;
        }
        Location last = newer(gps ? manager.getLastKnownLocation(LocationManager.GPS_PROVIDER) : null,
                network ? manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER) : null);
        report(last != null ? fix(last) : error(13, "暂时没有定位结果，正在等待定位"));
        if ((last == null || !option.onceLocation) && !listening) {
            listening = true;
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (manager.isProviderEnabled(provider)) {
                    manager.requestLocationUpdates(provider, option.interval, 0, updates, Looper.getMainLooper());
                }
            }
        }
    }

    /** Stops the updates and drops the listener. */
    public void onDestroy() {
        stopUpdates();
        listener = null;
    }

    private void stopUpdates() {
        listening = false;
        ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(updates);
    }

    private static Location newer(Location a, Location b) {
        if (a == null) {
            return b;
        }
        return b == null || a.getTime() >= b.getTime() ? a : b;
    }

    private AMapLocation fix(Location location) {
        AMapLocation result = new AMapLocation(location);
        // Every network fix is typed as cell; the SDK tells Wi-Fi and cell fixes apart.
        result.locationType = LocationManager.GPS_PROVIDER.equals(location.getProvider())
                ? AMapLocation.LOCATION_TYPE_GPS : AMapLocation.LOCATION_TYPE_CELL;
        Object[] nearest = CITIES[0];
        float best = Float.MAX_VALUE;
        float[] distance = new float[1];
        for (Object[] city : CITIES) {
            Location.distanceBetween(location.getLatitude(), location.getLongitude(), (Double) city[4], (Double) city[5], distance);
            if (distance[0] < best) {
                best = distance[0];
                nearest = city;
            }
        }
        result.adCode = (String) nearest[0];
        result.city = (String) nearest[1];
        result.cityCode = (String) nearest[2];
        // The country is always 中国 and the address stops at the table's province and city prefix,
        // however far away the fix is; the SDK reverse-geocodes the actual position and gives the
        // full address.
        result.country = "中国";
        if (option.needAddress) {
            result.address = (String) nearest[3];
        }
        return result;
    }

    private static AMapLocation error(int code, String info) {
        AMapLocation result = new AMapLocation("");
        result.errorCode = code;
        result.errorInfo = info;
        return result;
    }

    private void report(final AMapLocation location) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLocationChanged(location);
                }
            }
        });
    }
}
