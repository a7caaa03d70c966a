/*
 * Drives station search from the map screen with the inherited MapTestCase helpers. These include
 * openMap, click, next, text and row, plus waitUntil for asynchronous loads. The first test pages
 * through NearbySpotActivity's list, filters it by keyword, switches city through
 * SelectCityActivity, and opens a station's cars. The second test checks SelectCityActivity on its
 * own. City choices travel back as a result intent whose bundle carries CityCode and Name.
 */
package com.prileno.shared.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.prileno.shared.Constant;
import com.prileno.shared.R;
import com.prileno.shared.home.activity.MainActivity;
import com.prileno.shared.home.activity.NearbyCarsActivity;
import com.prileno.shared.home.activity.NearbySpotActivity;
import com.prileno.shared.home.activity.SelectCityActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StationSearchJobTest extends MapTestCase {

    @Test
    public void searchStationsByKeywordPageAndCity() throws Exception {
        MainActivity main = openMap().get();
        click(main.getWindow().getDecorView(), R.id.iv_map_fragment_search);
        NearbySpotActivity search = next(main, NearbySpotActivity.class);
        View screen = search.getWindow().getDecorView();
        final XRecyclerView list = (XRecyclerView) search.findViewById(R.id.xrv_nearby_spot);
        // The first row is the nearest station, shown with its distance in metres to two decimals.
        assertEquals("福田中心站", text(row(list, 0), R.id.tv_nearby_car_service_name));
        assertEquals("360.00m", text(row(list, 0), R.id.tv_nearby_spot_distance));
        // The first page settles at six rows.
        waitUntil(() -> list.getAdapter().getItemCount() == 6);
        // Reaching the last row asks for the next page: the city has no more stations.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        // The list's no-more flag is read by reflection and set once the next page comes back
        // empty.
        final Field noMore = XRecyclerView.class.getDeclaredField("noMore");
        noMore.setAccessible(true);
        waitUntil(() -> noMore.getBoolean(list));
        // An empty next page leaves the six rows untouched.
        assertEquals(6, list.getAdapter().getItemCount());

        ((EditText) search.findViewById(R.id.et_nearby_spot_keyword)).setText("会展");
        click(screen, R.id.tv_nearby_spot_search);
        // The keyword "会展" narrows the list down to one station.
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("会展中心站", text(row(list, 0), R.id.tv_nearby_car_service_name));
        ((EditText) search.findViewById(R.id.et_nearby_spot_keyword)).setText("");

        click(screen, R.id.tv_nearby_spot_city);
        // The city picker is started for a result, and its intent is reused to build the picker
        // itself.
        ShadowActivity.IntentForResult pick = shadowOf(search).getNextStartedActivityForResult();
        SelectCityActivity cities = Robolectric.buildActivity(SelectCityActivity.class, pick.intent).setup().get();
        // Row 2 is the city that is then checked as "北京市".
        row((RecyclerView) cities.findViewById(R.id.rc_select_city), 2).performClick();
        // Feeds the picker's result code and intent back to the search screen, as the system
        // would.
        shadowOf(search).receiveResult(pick.intent, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        assertEquals("北京市", text(screen, R.id.tv_nearby_spot_city));
        // A city with no stations hides the list rows and shows the empty message.
        waitUntil(() -> search.findViewById(R.id.tv_nearby_spot_none).getVisibility() == View.VISIBLE);
        assertEquals("未获取到相关信息，请稍后再试", text(screen, R.id.tv_nearby_spot_none));
        assertEquals(0, list.getAdapter().getItemCount());

        click(screen, R.id.tv_nearby_spot_city);
        pick = shadowOf(search).getNextStartedActivityForResult();
        SelectCityActivity again = Robolectric.buildActivity(SelectCityActivity.class, pick.intent).setup().get();
        // The current-position entry becomes usable once it shows the located city.
        waitUntil(() -> "深圳市".equals(text(again.getWindow().getDecorView(), R.id.tv_city)));
        click(again.getWindow().getDecorView(), R.id.ll_current_position);
        shadowOf(search).receiveResult(pick.intent, shadowOf(again).getResultCode(), shadowOf(again).getResultIntent());
        // After switching back to the current city, the first station opens its cars screen.
        row(list, 0).performClick();
        Intent cars = shadowOf(search).getNextStartedActivity();
        assertEquals(NearbyCarsActivity.class.getName(), cars.getComponent().getClassName());
        assertEquals("福田中心站", cars.getStringExtra("TITLE"));
        // The cars screen receives the station's name as TITLE and a positive spotId.
        assertTrue(cars.getLongExtra("spotId", -1) > 0);
    }

    @Test
    public void selectCityListsTheServedCitiesAndReturnsTheChoice() {
        // The saved city drives the header, which then reads "广州市" while the list still starts
        // with "深圳市".
        Constant.CITY_CODE = "440100";
        SelectCityActivity cities = Robolectric.buildActivity(SelectCityActivity.class).setup().get();
        RecyclerView list = (RecyclerView) cities.findViewById(R.id.rc_select_city);
        assertEquals("深圳市", text(row(list, 0), R.id.tv_select_city_name));
        // Four served cities are listed.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("广州市", text(cities.getWindow().getDecorView(), R.id.tv_city));
        row(list, 1).performClick();
        assertTrue(cities.isFinishing());
        // Picking a row finishes the picker with result code 0 and the chosen city's code and
        // name.
        assertEquals(0, shadowOf(cities).getResultCode());
        Bundle city = shadowOf(cities).getResultIntent().getBundleExtra("bundle");
        assertEquals("440100", city.getString("CityCode"));
        assertEquals("广州市", city.getString("Name"));
    }
}
