package com.prileno.shared.home;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.prileno.shared.R;
import com.prileno.shared.ServerTestCase;
import com.prileno.shared.home.activity.MainActivity;
import com.prileno.shared.home.dto.ServiceStationEntity;
import com.prileno.shared.home.fragment.MapFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The map screen and the screens it leads to, with the phone at the stand-in server's seed centre. */
public abstract class MapTestCase extends ServerTestCase {
    /**
     * Every position the map tests check against is this fix.
     */
    static final double LAT = 22.5431, LNG = 114.0579;
    /**
     * Compared with the toast text exactly, so it must match the app's wording character for
     * character.
     */
    static final String NO_MAP_APP = "未安装地图应用,请先安装高德、百度或腾讯地图";

    /** The phone's GPS fix at the seed centre; location and storage granted when grant is set. */
    static void placePhone(boolean grant) {
        Application app = RuntimeEnvironment.getApplication();
        // Without grant only the fix is set, which leaves the activity to ask for the permissions.
        if (grant)
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(LAT);
        fix.setLongitude(LNG);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    /** Opens the map with the location granted and waits for the stations loaded after the fit to them. */
    static ActivityController<MainActivity> openMap() {
        placePhone(true);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        final AMap map = map(main.get());
        // The first stations fit the camera to them (and load again there; either answer serves).
        waitUntil(() -> stations(map).size() == 6 && map.getCameraPosition().zoom != 16);
        return main;
    }

    static AMap map(Activity a) {
        return ((MapView) a.findViewById(R.id.map)).getMap();
    }

    static MapFragment mapFragment(MainActivity a) {
        return (MapFragment) a.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    /** The station markers (the centre pin carries no station). */
    static List<Marker> stations(AMap map) {
        List<Marker> list = new ArrayList<>();
        // Only the markers currently on screen are returned, so stations outside the camera's view
        // are not listed.
        for (Marker m : map.getMapScreenMarkers())
            if (m.getObject() != null) list.add(m);
        return list;
    }

    static Marker station(AMap map, String name) {
        for (Marker m : stations(map))
            if (((ServiceStationEntity) m.getObject()).getSpotName().equals(name)) return m;
        // Failing with the station's name shows which marker was missing.
        throw new AssertionError("no marker " + name);
    }

    /** Builds the screen the activity started last, checking it is of the given class. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so a second call gives the next
        // one started, or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static String startedClass(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /** The row at pos once the list has laid out its rows. */
    static View row(final RecyclerView list, final int pos) {
        waitUntil(() -> list.getAdapter().getItemCount() > pos);
        // The 480 by 4000 exact size is tall enough to lay out the rows the tests read;
        // findViewHolderForAdapterPosition returns null for a row that has not been laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** The map's order pop-up once it shows the given button. */
    static View orderPopUp(final MainActivity main, final String button) {
        // The field is null until the pop-up is first shown, and the button text is waited for
        // because it changes as the order moves on.
        waitUntil(() -> mapFragment(main).rentCarOrderPopWindow != null
                && button.equals(text(mapFragment(main).rentCarOrderPopWindow.getContentView(), R.id.btn_go_user_car_service)));
        assertTrue(mapFragment(main).rentCarOrderPopWindow.isShowing());
        return mapFragment(main).rentCarOrderPopWindow.getContentView();
    }

    static View dialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The pop-up window shown last. */
    static PopupWindow popup() {
        // This is the newest pop-up, so it stops returning an older one as soon as another is
        // shown.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
    }
}
