/*
 * Tests car booking end to end against the test server. The first test goes from the map through
 * the nearby-car list and the booking screen to the order pop-up, then checks that the pop-up
 * closes when the hold runs out. The second test drives the booking screen into each refusal
 * dialog. Server state changes between steps through logins as different users, an admin route and
 * direct API calls, so the steps must run in the order written.
 */
package com.prileno.shared.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.prileno.shared.CSApplication;
import com.prileno.shared.R;
import com.prileno.shared.api.ApiManager;
import com.prileno.shared.home.activity.AppointmentCarActivity;
import com.prileno.shared.home.activity.MainActivity;
import com.prileno.shared.home.activity.NearbyCarsActivity;
import com.prileno.shared.home.dto.GetNearbyCarsEntity;
import com.prileno.shared.home.vo.GetNearbyCarsVo;
import com.prileno.shared.home.vo.UseCarVo;
import com.prileno.shared.user.activity.IdentificationInfoActivity;
import com.prileno.shared.user.activity.MyWalletActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BookCarJobTest extends MapTestCase {

    @Test
    public void bookingACarShowsItsOrderOnTheMap() throws Exception {
        loginAs("13800000000", "123456");
        ActivityController<MainActivity> main = openMap();
        click(main.get().getWindow().getDecorView(), R.id.btn_map_fragment_go_user_car);
        // Main is paused before the next screen is taken, so it later goes through resume as it
        // would under another activity.
        main.pause();
        NearbyCarsActivity cars = next(main.get(), NearbyCarsActivity.class);
        View first = row((RecyclerView) cars.findViewById(R.id.rc_nearby_cars), 0);
        // Stripping the seat suffix gives the bare plate that the order pop-up shows; for example,
        // "ABC123(5座)" becomes "ABC123".
        String license = text(first, R.id.tv_nearby_car_license).replace("(5座)", "");
        click(first, R.id.btn_nearby_car_user_car);

        AppointmentCarActivity book = next(cars, AppointmentCarActivity.class);
        View screen = book.getWindow().getDecorView();
        assertEquals("确认用车", text(screen, R.id.tiele_title));
        assertEquals("福田中心站", text(screen, R.id.tv_go_user_car_service_name));
        assertEquals(license + "(5座)", text(screen, R.id.tv_nearby_car_license));
        assertEquals("预约保留15分钟", text(screen, R.id.tv_use_car_appoint_retain));
        click(screen, R.id.btn_use_car_submit);
        // The booking answer arrives on a background thread, so the test idles until the screen
        // finishes; the car list is expected to finish along with it.
        waitUntil(() -> book.isFinishing());
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
        assertTrue(cars.isFinishing());

        main.resume();
        View pop = orderPopUp(main.get(), "去取车");
        assertEquals("福田中心站", text(pop, R.id.tv_go_user_car_service_name));
        assertEquals(license, text(pop, R.id.tv_user_car_order_license));
        // The regex accepts 14:00 through 15:59, which covers a 15-minute hold read shortly after
        // booking. The wait lasts until the countdown first shows such a value.
        waitUntil(() -> text(pop, R.id.tv_user_car_order_time).matches("1[45]:\\d\\d"));
        // The hold runs out after 15 minutes: the pop-up closes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15));
        assertFalse(mapFragment(main.get()).rentCarOrderPopWindow.isShowing());
    }

    /** The server's codes for a booking it refuses: 1009 no verified identity, 1004 no deposit, 1010 a car in use. */
    @Test
    public void bookingFollowsTheServersRefusals() throws Exception {
        // The car list is fetched straight from the API before any login. Car 1 is needed later
        // because car 0 is picked up before the third booking.
        List<GetNearbyCarsEntity> cars = ApiManager.getNearbyCars(new GetNearbyCarsVo(LAT + "," + LNG, "440300")).blockingFirst().getData().getSharingCarList();
        // With this account the first booking meets the identity refusal, and confirming that
        // dialog opens identification and finishes the booking screen.
        loginAs("13900000000", "123456");
        AppointmentCarActivity book = book(cars.get(0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("身份认证", text(dialog.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("您还未通过身份认证，认证通过后才能用车", text(dialog.getWindow().getDecorView(), R.id.tv_content));
        click(dialog.getWindow().getDecorView(), R.id.btn_submit);
        assertEquals(IdentificationInfoActivity.class.getName(), startedClass(book));
        assertTrue(book.isFinishing());

        // Passing this user's identity through the admin route moves the next refusal on to the
        // missing deposit.
        admin("identity?mobile=13900000000&result=PASS");
        book = book(cars.get(0));
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("您还未缴纳违章保证金", text(dialog.getWindow().getDecorView(), R.id.tv_title));
        click(dialog.getWindow().getDecorView(), R.id.btn_submit);
        assertEquals(MyWalletActivity.class.getName(), startedClass(book));
        assertTrue(book.isFinishing());

        // Logging in as the other account and picking up car 0 with OPS_APPOINT gives that account
        // a car in use, so booking car 1 meets the in-use refusal.
        loginAs("13800000000", "123456");
        assertEquals(200, ApiManager.pickup(new UseCarVo(cars.get(0).getSharingCarId(), "OPS_APPOINT", null, null)).blockingFirst().getCode());
        book = book(cars.get(1));
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("我知道了", text(dialog.getWindow().getDecorView(), R.id.btn_submit));
        click(dialog.getWindow().getDecorView(), R.id.btn_submit);
        // This refusal only closes its dialog: the booking screen stays open.
        assertFalse(dialog.isShowing());
        assertFalse(book.isFinishing());
    }

    /** Opens the booking screen for the car, taps 确认用车 and waits for the dialog the answer brings. */
    private static AppointmentCarActivity book(GetNearbyCarsEntity car) {
        // Each call builds a new booking screen, with the car passed in the GetNearbyCarsEntity
        // extra.
        AppointmentCarActivity book = Robolectric.buildActivity(AppointmentCarActivity.class,
                new Intent(CSApplication.getInstance(), AppointmentCarActivity.class).putExtra("GetNearbyCarsEntity", car)).setup().get();
        // The dialog shown before the tap is remembered, so a dialog left over from an earlier
        // booking cannot end the wait.
        Dialog before = ShadowDialog.getLatestDialog();
        click(book.getWindow().getDecorView(), R.id.btn_use_car_submit);
        // Requiring btn_submit lets any other dialog without that button pass without ending the
        // wait.
        waitUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit) != null);
        return book;
    }
}
