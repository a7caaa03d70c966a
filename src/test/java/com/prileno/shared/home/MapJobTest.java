/*
 * Robolectric tests that drive the map screen through MapTestCase's helpers. Each test places a
 * GPS fix at LAT/LNG, builds MainActivity and waits for its station markers. It then taps markers,
 * pop-up windows and dialogs and checks what the screen saves, shows and starts. Each started
 * screen is read with shadowOf(...).getNextStartedActivity(), which removes that Intent from the
 * shadow's queue, so each read has to follow the one tap that started it.
 */
package com.prileno.shared.home;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.prileno.shared.Constant;
import com.prileno.shared.R;
import com.prileno.shared.home.activity.MainActivity;
import com.prileno.shared.home.activity.NearbyCarsActivity;
import com.prileno.shared.home.activity.ShoppingActivity;
import com.prileno.shared.home.dto.ServiceStationEntity;
import com.prileno.shared.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * openMap always grants the permissions, so the one test that needs a refusal calls
 * placePhone(false) and builds the activity itself.
 */
public class MapJobTest extends MapTestCase {

    @Test
    public void locateCentresTheMapAndSavesTheCity() {
        // openMap returns only once six station markers exist and the camera zoom is no longer 16,
        // so the camera position and the saved values below have already settled.
        MainActivity main = openMap().get();
        AMap map = map(main);
        // A tolerance of 0.001 degrees lets the camera sit slightly off the exact fix and still
        // pass.
        assertEquals(LAT, map.getCameraPosition().target.latitude, 0.001);
        assertEquals(LNG, map.getCameraPosition().target.longitude, 0.001);
        // The located city code is checked both in the static Constant fields and, two lines down,
        // in the copies saved under the "CarSharing" preferences.
        assertEquals("440300", Constant.CITY_CODE);
        assertArrayEquals(new double[]{LAT, LNG}, Constant.GEO, 1e-6);
        // The default passed to read is null, so a key that was never saved fails the equality
        // check instead of matching by chance.
        assertEquals("440300", SharedPreferencesUtil.read("CarSharing", "cityCode", String.class, null));
        assertArrayEquals(new double[]{LAT, LNG}, SharedPreferencesUtil.read("CarSharing", "positioning", double[].class, null), 1e-6);
    }

    /** Refused permission (and the locator's error 12) leads to the app's settings; location off (error 13) to the location settings. */
    @Test
    public void refusedOrOffLocationShowsItsDialog() {
        // The fix is simulated but no permission is granted, so MainActivity has to ask for
        // location during setup.
        placePhone(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The shadow records the last permission request; its request code is passed back
        // unchanged so the activity recognises the answer as its own.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertTrue(java.util.Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        // Results pair with requestedPermissions by index: here the first two are denied and the
        // last two granted.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // This dialog is kept so the lambda on the second half can wait for a different, newer
        // dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(R.id.tv_content)).getText().toString().contains("开启位置权限"));
        dialog.findViewById(R.id.btn_right).performClick();
        // The dialog's right button opens the app's settings screen through the ACTION_SETTINGS
        // action.
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        // Without a granted location, no station markers are drawn.
        assertTrue(stations(map(main)).isEmpty());

        // Second case: the permissions are granted, but the shadow LocationManager reports
        // location as switched off.
        placePhone(true);
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The location-off dialog may not be showing yet when setup returns, so the test waits
        // until the latest dialog is no longer the permission dialog.
        waitUntil(() -> ShadowDialog.getLatestDialog() != dialog);
        assertTrue(text(dialogView(), R.id.tv_content).contains("开启位置服务"));
        click(dialogView(), R.id.btn_right);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void stationsOpenTheirPopUpAndCars() {
        MainActivity main = openMap().get();
        AMap map = map(main);
        // This station has no cars, so its pop-up shows a count of "0" and disables the go button.
        map.clickMarker(station(map, "车公庙站"));
        View pop = popup().getContentView();
        assertEquals("0", text(pop, R.id.tv_car_size1));
        assertFalse(pop.findViewById(R.id.btn_go_user_car_service).isEnabled());

        // Clicking another marker puts up a new pop-up; popup() always returns the window shown
        // last.
        map.clickMarker(station(map, "福田中心站"));
        PopupWindow popup = popup();
        assertTrue(popup.isShowing());
        pop = popup.getContentView();
        assertEquals("福田中心站", text(pop, R.id.tv_go_user_car_service_name));
        assertEquals("福田区福华三路88号", text(pop, R.id.tv_go_user_car_service_location));
        assertEquals("4", text(pop, R.id.tv_car_size1));
        assertEquals("米", text(pop, R.id.tv_car_size3));
        // The distance in metres from the fix to the station is allowed to differ by up to 10 from
        // 360.
        assertEquals(360, Double.parseDouble(text(pop, R.id.tv_car_size2)), 10);
        // The go button closes the pop-up and starts NearbyCarsActivity for this station.
        click(pop, R.id.btn_go_user_car_service);
        assertFalse(popup.isShowing());
        NearbyCarsActivity cars = next(main, NearbyCarsActivity.class);
        assertEquals("福田中心站", text(cars.getWindow().getDecorView(), R.id.tiele_title));
        RecyclerView list = (RecyclerView) cars.findViewById(R.id.rc_nearby_cars);
        // Called for its wait and layout: it blocks until at least four items exist and lays the
        // list out at 480 by 4000 so that view holders are bound.
        row(list, 3);
        // The list holds exactly the four cars that the station's pop-up counted.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("福田中心站", text(row(list, 0), R.id.tv_nearby_car_service_name));

        // The map's general button opens the same screen without a station, so it gets the generic
        // title and loads all nearby cars.
        click(main.getWindow().getDecorView(), R.id.btn_map_fragment_go_user_car);
        cars = next(main, NearbyCarsActivity.class);
        assertEquals("附近可用车辆", text(cars.getWindow().getDecorView(), R.id.tiele_title));
        RecyclerView nearby = (RecyclerView) cars.findViewById(R.id.rc_nearby_cars);
        // The 13 cars arrive after setup returns, hence the wait.
        waitUntil(() -> nearby.getAdapter().getItemCount() == 13);
    }

    @Test
    public void announcementOpensTheShop() {
        MainActivity main = openMap().get();
        LinearLayout bar = (LinearLayout) main.findViewById(R.id.rl_fragment_map_announce);
        // The announcement bar stays hidden until its text has loaded.
        waitUntil(() -> bar.getVisibility() == View.VISIBLE);
        assertTrue(text(bar, R.id.tv_fragment_map_announce).contains("WELCOME10"));
        bar.performClick();
        Intent shop = shadowOf(main).getNextStartedActivity();
        assertEquals(ShoppingActivity.class.getName(), shop.getComponent().getClassName());
        // The shop page receives its address through the "URL" extra, built from baseUrl().
        assertEquals(baseUrl() + "shop/index.html", shop.getStringExtra("URL"));
    }

    @Test
    public void navigationOffersTheInstalledMapApps() {
        MainActivity main = openMap().get();
        AMap map = map(main);
        map.clickMarker(station(map, "会展中心站"));
        View pop = popup().getContentView();
        // The distance icon starts navigation; with no map app installed, only the NO_MAP_APP
        // toast appears.
        click(pop, R.id.iv_nearby_spot_distance);
        waitUntil(() -> NO_MAP_APP.equals(ShadowToast.getTextOfLatestToast()));

        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // Installing a package under this name through the shadow PackageManager makes the app
        // list it as an installed map app.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        click(pop, R.id.iv_nearby_spot_distance);
        PopupWindow chooser = popup();
        LinearLayout items = (LinearLayout) chooser.getContentView();
        // Two entries: the installed app, and a second entry that the end of the test clicks to
        // close the chooser without starting anything.
        assertEquals(2, items.getChildCount());
        assertEquals("高德地图", ((TextView) items.getChildAt(0)).getText().toString());
        items.getChildAt(0).performClick();
        Intent go = shadowOf(main).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", go.getPackage());
        // The station's geo string is split on the comma; index 0 is compared with dlat.
        ServiceStationEntity spot = (ServiceStationEntity) station(map, "会展中心站").getObject();
        String[] geo = spot.getGeo().split(",");
        // Comparing through String.valueOf(Double.valueOf(...)) normalises number formatting, for
        // example "22.540" and "22.54" both become "22.54". The URI is passed as the failure
        // message.
        assertTrue(go.getDataString(), go.getDataString().startsWith("amapuri://route/plan/")
                && go.getData().getQueryParameter("dlat").equals(String.valueOf(Double.valueOf(geo[0])))
                && go.getData().getQueryParameter("slat").equals(String.valueOf(LAT)));
        assertFalse(chooser.isShowing());

        // The same chooser can be reached again from a row's position view in the nearby-cars
        // list.
        click(pop, R.id.btn_go_user_car_service);
        NearbyCarsActivity cars = next(main, NearbyCarsActivity.class);
        click(row((RecyclerView) cars.findViewById(R.id.rc_nearby_cars), 0), R.id.ll_nearby_spot_postion);
        // The row opens a new PopupWindow rather than reusing the chooser from the station's
        // pop-up.
        assertTrue(popup() != chooser && popup().isShowing());
        items = (LinearLayout) popup().getContentView();
        assertEquals("高德地图", ((TextView) items.getChildAt(0)).getText().toString());
        // The second entry only closes the chooser.
        items.getChildAt(1).performClick();
        assertFalse(popup().isShowing());
    }
}
