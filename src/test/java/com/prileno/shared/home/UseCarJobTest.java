/*
 * Follows a car order through the map screen's order pop-up: booking, pickup, use, return,
 * payment, cancelling with an older violation shown, and rescue. bookNearestCar logs in and books
 * through ApiManager directly. Calling main.pause().resume() makes the map show the order again,
 * and orderPopUp reads the pop-up once its button carries the expected label. Each step then opens
 * UseCarActivity, confirms in the latest dialog, and waits for the screen to finish and show its
 * toast. Helpers such as openMap, click, dialogView and NO_MAP_APP come from MapTestCase.
 */
package com.prileno.shared.home;

import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.prileno.shared.Constant;
import com.prileno.shared.R;
import com.prileno.shared.api.ApiManager;
import com.prileno.shared.home.activity.MainActivity;
import com.prileno.shared.home.activity.RescueWebViewActivity;
import com.prileno.shared.home.activity.UseCarActivity;
import com.prileno.shared.home.dto.GetNearbyCarsEntity;
import com.prileno.shared.home.dto.OrdersEntity;
import com.prileno.shared.home.vo.GetNearbyCarsVo;
import com.prileno.shared.home.vo.UseCarVo;
import com.prileno.shared.personalcenter.activity.MyIllegalActivity;
import com.prileno.shared.user.activity.PayActivity;
import com.prileno.shared.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

public class UseCarJobTest extends MapTestCase {

    /** 13800000000 books the car nearest the seed centre through the app's API layer. */
    private static GetNearbyCarsEntity bookNearestCar() throws Exception {
        loginAs("13800000000", "123456");
        // Asks for cars around the seed centre in city 440300 and takes the first car listed.
        GetNearbyCarsEntity car = ApiManager.getNearbyCars(new GetNearbyCarsVo(LAT + "," + LNG, "440300")).blockingFirst().getData().getSharingCarList().get(0);
        // OPS_APPOINT books the car with no order id yet, and code 200 confirms the booking.
        assertEquals(200, ApiManager.pickup(new UseCarVo(car.getSharingCarId(), "OPS_APPOINT", null, null)).blockingFirst().getCode());
        return car;
    }

    @Test
    public void pickUpUseAndReturnTheCar() throws Exception {
        bookNearestCar();
        ActivityController<MainActivity> main = openMap();
        click(orderPopUp(main.get(), "去取车"), R.id.btn_go_user_car_service);
        UseCarActivity use = next(main.get(), UseCarActivity.class);
        View screen = use.getWindow().getDecorView();
        assertEquals("取车", text(screen, R.id.tiele_title));
        assertEquals("取消预约", text(screen, R.id.btn_use_car_submit1));
        // Accepts remaining times from 14:00 to 15:59, so the countdown passes whether or not time
        // has ticked since booking.
        waitUntil(() -> text(screen, R.id.tv_use_car_appoint_retain1).matches("剩余时间  \\|  1[45]:\\d\\d"));
        click(screen, R.id.ll_nearby_spot_postion);
        // The station position button tries a navigation app and toasts when none is installed.
        waitUntil(() -> NO_MAP_APP.equals(ShadowToast.getTextOfLatestToast()));
        click(screen, R.id.ll_user_car_open_lock);
        // Confirming the lock starts the ride and closes the screen.
        click(dialogView(), R.id.btn_submit);
        waitUntil(use::isFinishing);
        assertEquals("用车成功", ShadowToast.getTextOfLatestToast());

        // Pausing and resuming makes the map fetch the order again, now in use.
        main.pause().resume();
        View pop = orderPopUp(main.get(), "去还车");
        assertEquals("正在用车...", text(pop, R.id.tv_user_car_text_view_1));
        click(pop, R.id.btn_go_user_car_service);
        UseCarActivity ride = next(main.get(), UseCarActivity.class);
        View rideScreen = ride.getWindow().getDecorView();
        assertEquals("用车", text(rideScreen, R.id.tiele_title));
        // On a ride, the first submit button returns the car.
        click(rideScreen, R.id.btn_use_car_submit1);
        click(dialogView(), R.id.btn_ok);
        waitUntil(ride::isFinishing);
        assertEquals("还车成功", ShadowToast.getTextOfLatestToast());

        main.pause().resume();
        pop = orderPopUp(main.get(), "去支付");
        assertEquals("已结束用车", text(pop, R.id.tv_user_car_text_view_1));
        click(pop, R.id.btn_go_user_car_service);
        Intent pay = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The payment screen receives the order, which is now waiting for the user to pay.
        assertEquals("WAITING_USER_PAY", ((OrdersEntity) pay.getSerializableExtra("OrdersEntity")).getOrderStatus());
    }

    /** Cancelling the booking leaves the earlier order with an unhandled violation in the pop-up. */
    @Test
    public void cancelTheBooking() throws Exception {
        bookNearestCar();
        ActivityController<MainActivity> main = openMap();
        click(orderPopUp(main.get(), "去取车"), R.id.btn_go_user_car_service);
        UseCarActivity use = next(main.get(), UseCarActivity.class);
        // Before pickup, the same button cancels the booking.
        click(use.getWindow().getDecorView(), R.id.btn_use_car_submit1);
        click(dialogView(), R.id.btn_submit);
        waitUntil(use::isFinishing);
        assertEquals("取消预约成功", ShadowToast.getTextOfLatestToast());

        main.pause().resume();
        // After the cancel, the pop-up shows the earlier order, which carries a violation with its
        // place and the amount 200.
        View pop = orderPopUp(main.get(), "去查看");
        assertEquals("已违章", text(pop, R.id.tv_user_car_text_view_1));
        assertEquals("违章地点:深南大道与彩田路交叉口", text(pop, R.id.tv_user_car_text_view_2));
        assertEquals("200", text(pop, R.id.tv_user_car_text_view_8));
        click(pop, R.id.btn_go_user_car_service);
        // Its button opens the violations screen.
        assertEquals(MyIllegalActivity.class.getName(), startedClass(main.get()));

        // With an order open, a station offers the way there.
        map(main.get()).clickMarker(station(map(main.get()), "市民中心站"));
        // The dialog names the station from the tapped marker.
        assertEquals("确认前往市民中心站网点吗?", text(dialogView(), R.id.txt_msg));
        // btn_neg is the button that goes to the station, and it ends in the no-map-app toast.
        click(dialogView(), R.id.btn_neg);
        waitUntil(() -> NO_MAP_APP.equals(ShadowToast.getTextOfLatestToast()));

        // A new booking's pop-up shows no violation row.
        bookNearestCar();
        main.pause().resume();
        // A fresh booking's pop-up hides the violation row.
        assertEquals(View.GONE, orderPopUp(main.get(), "去取车").findViewById(R.id.ll_violation_query1).getVisibility());

        // Leaving the map screen closes its pop-up.
        PopupWindow window = mapFragment(main.get()).rentCarOrderPopWindow;
        // The window is captured first, and the activity is finished and destroyed before checking
        // that the pop-up closed.
        main.get().finish();
        main.pause().stop().destroy();
        assertFalse(window.isShowing());
    }

    /** An IN_USE order the user has not confirmed is a pickup: the lock offers it. */
    @Test
    public void unconfirmedRideIsPickedUpAtTheLock() throws Exception {
        loginAs("13800000000", "123456");
        OrdersEntity order = new OrdersEntity();
        order.setOrderStatus("IN_USE");
        // Setting appointDate to now gives the screen a current booking time.
        order.setAppointDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        View screen = Robolectric.buildActivity(UseCarActivity.class, new Intent().putExtra("OrdersEntity", order)).setup().get().getWindow().getDecorView();
        // An IN_USE order that the user has not confirmed is still shown as a pickup.
        assertEquals("取车", text(screen, R.id.tiele_title));
        click(screen, R.id.ll_user_car_open_lock);
        assertEquals("确认用车", text(dialogView(), R.id.btn_submit));
    }

    /** The pop-up counts down the order's own hold, stops counting once the ride starts, and offers rescue. */
    @Test
    public void rescueOpensThePageForTheRide() throws Exception {
        GetNearbyCarsEntity car = bookNearestCar();
        ActivityController<MainActivity> main = openMap();
        View pop = orderPopUp(main.get(), "去取车");
        OrdersEntity order = mapFragment(main.get()).rentCarOrderPopWindow.getEntity();
        // A 30-minute hold on the order shows as 30:00 or 29:xx, depending on whether a second has
        // ticked.
        order.setAppointRetain(30);
        mapFragment(main.get()).showUserCarOrderInfoPopWindow(order);
        shadowOf(getMainLooper()).idle();
        assertTrue(text(pop, R.id.tv_user_car_order_time).matches("29:\\d\\d|30:00"));
        long orderId = order.getOrderId();
        // OPS_START with the order id starts the ride on the server.
        assertEquals(200, ApiManager.pickup(new UseCarVo(car.getSharingCarId(), "OPS_START", orderId, null)).blockingFirst().getCode());
        main.pause().resume();
        orderPopUp(main.get(), "去还车");
        // Running 31 minutes of looper time passes the old 30-minute hold; the pop-up still offers
        // the return, so the countdown has stopped.
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(31));
        click(orderPopUp(main.get(), "去还车"), R.id.iv_user_car_rescue);
        RescueWebViewActivity rescue = next(main.get(), RescueWebViewActivity.class);
        assertEquals("救援", text(rescue.getWindow().getDecorView(), R.id.tiele_title));
        String page = Constant.Gateway.FileUrl + "/h5/rescue/index.html";
        WebView web = rescue.findViewById(R.id.progressWebview);
        // The first load adds the centre geo and the order id as query parameters to the rescue
        // page.
        String first = page + "?geo=" + LAT + "," + LNG + "&orderId=" + orderId;
        assertEquals(first, shadowOf(web).getLastLoadedUrl());
        String token = SharedPreferencesUtil.read("user_13800000000", "userToken", String.class, "");
        // The page's cookie carries the logged-in token.
        assertTrue(CookieManager.getInstance().getCookie(page).contains("token31=" + token));

        // The page asks for the token again on the web engine's JavaBridge thread; the reload waits for the main thread.
        shadowOf(web).getWebViewClient().onPageStarted(web, page, null);
        RescueWebViewActivity.JavaScriptinterface js = (RescueWebViewActivity.JavaScriptinterface) shadowOf(web).getJavascriptInterface("javaScriptInterface");
        // Calls the refresh off the main thread, the way the web engine's JavaBridge thread would.
        Thread bridge = new Thread(js::recookieToken, "JavaBridge");
        bridge.start();
        bridge.join();
        // Right after the bridge thread ends, nothing new has been loaded yet.
        assertEquals(first, shadowOf(web).getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idle();
        // Once the main looper runs, the page reloads without its query.
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
    }
}
