/*
 * Exercises the order list, the violation tabs and their detail screens against the server,
 * seeding data through JobTestCase.debug admin routes. twelvePending gives each of the seeded
 * user's orders a pending violation, so lists that load ten rows per page reach twelve after one
 * more page. tab reaches a pager tab's list through the fragment at the same index. Scrolling and
 * pull-to-refresh go through drag and pull, and each row tap is followed by building the activity
 * from the intent it started.
 */
package com.prileno.shared.personalcenter;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.prileno.shared.R;
import com.prileno.shared.api.ApiManager;
import com.prileno.shared.home.vo.GetNearbyCarsVo;
import com.prileno.shared.home.vo.UseCarVo;
import com.prileno.shared.personalcenter.activity.ExchangeCouponsActivity;
import com.prileno.shared.personalcenter.activity.MyIllegalActivity;
import com.prileno.shared.personalcenter.activity.MyIllegalDetailsActivity;
import com.prileno.shared.personalcenter.activity.MyOrderActivity;
import com.prileno.shared.personalcenter.activity.MyOrderDetailsActivity;
import com.prileno.shared.personalcenter.activity.StayManageDetailsActivity;
import com.prileno.shared.personalcenter.dto.VoilationLicensesDto;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;


import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrdersJobTest extends JobTestCase {

    /** Gives the seeded user's orders a pending violation each (the seed has one), so that twelve orders and plates are pending. */
    static void twelvePending() throws Exception {
        // The state JSON lists the user's orders under data.orders, each with an id and a
        // violationStatus.
        String state = debug("state?mobile=13800000000");
        for (JsonElement o : JsonParser.parseString(state).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("orders"))
            if (!o.toString().contains("\"violationStatus\":\"WAITING_HANDLE\""))
                debug("violations?mobile=13800000000&orderId=" + o.getAsJsonObject().get("id").getAsString());
    }

    /** The list of a pager's tab. */
    static RecyclerView tab(FragmentActivity a, int position) {
        // getView is non-null only once the fragment's view exists, which the activity's setup
        // provides.
        return (RecyclerView) a.getSupportFragmentManager().getFragments().get(position).getView().findViewById(R.id.rv_stay_manage);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void ordersPageRefreshAndOpenTheirDetails() throws Exception {
        loginAs("13800000000", "123456");
        twelvePending();
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        RecyclerView rv = (RecyclerView) orders.findViewById(R.id.rv_undone);
        // The first page holds ten rows.
        waitForRows(rv, 10);
        // Three upward drags of 400 pixels reach the end of the list, which loads the next page.
        for (int i = 0; i < 3; i++) drag(rv, -400); // to the end: the next page
        waitForRows(rv, 12);
        // Another drag at the end asks for more and gets the no-more-data toast.
        drag(rv, -400); // past the last page
        waitUntil(() -> "没有更多加载了".equals(toast()));
        while (rv.canScrollVertically(-1)) drag(rv, 400); // back to the top
        // Pull-to-refresh needs the list at its top, hence the loop above; refreshing reloads the
        // first page only, back to ten rows.
        pull((SwipeRefreshLayout) orders.findViewById(R.id.srl_undone));
        waitForRows(rv, 10);
        // The first row's total is compared with the amount on its details screen.
        String total = text(rv.getChildAt(0), R.id.tv_money);
        rv.getChildAt(0).performClick();
        MyOrderDetailsActivity details = Robolectric.buildActivity(MyOrderDetailsActivity.class, shadowOf(orders).getNextStartedActivity()).setup().get();
        assertEquals("违章查询", text(details.getWindow().getDecorView(), R.id.tv_order_status));
        assertEquals("订单总额：" + total + "元", text(details.getWindow().getDecorView(), R.id.tv_total_fee));
        assertTrue(text(details.getWindow().getDecorView(), R.id.tv_order_no).startsWith("订单编号：CS"));
    }

    @Test
    public void aRowThatShowedARideInUseShowsItsEndAddressOnceTheRideHasAViolation() throws Exception {
        loginAs("13800000000", "123456");
        // Takes the first car near the given position and city code, books it, then starts the
        // ride on that order, giving an order in use.
        int car = ApiManager.getNearbyCars(new GetNearbyCarsVo("22.5431,114.0579", "440300")).blockingFirst().getData().getSharingCarList().get(0).getSharingCarId();
        ApiManager.pickup(new UseCarVo(car, "OPS_APPOINT", null, null)).blockingFirst();
        // The first order in the server's list is taken as the one just booked.
        long id = JsonParser.parseString(debug("state?mobile=13800000000")).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("orders").get(0).getAsJsonObject().get("id").getAsLong();
        ApiManager.pickup(new UseCarVo(car, "OPS_START", id, null)).blockingFirst();
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        final RecyclerView rv = (RecyclerView) orders.findViewById(R.id.rv_undone);
        waitForRows(rv, 2);
        assertEquals("用车中", text(rv.getChildAt(0), R.id.tv_order_status));
        // Adds a violation to the ride's order, which the refresh below must show.
        debug("violations?mobile=13800000000&orderId=" + id);
        pull((SwipeRefreshLayout) orders.findViewById(R.id.srl_undone));
        // Waited for, as the refresh reply arrives asynchronously.
        waitUntil(() -> "违章查询".equals(text(rv.getChildAt(0), R.id.tv_order_status)));
        assertEquals(View.VISIBLE, rv.getChildAt(0).findViewById(R.id.ll_end_address).getVisibility());
    }

    @Test
    public void violationsPageApplyForHandlingAndShowProcessingRecords() throws Exception {
        loginAs("13800000000", "123456");
        twelvePending();
        // The controller is kept so the violation screen can be paused and resumed around the
        // details screen.
        ActivityController<MyIllegalActivity> ic = Robolectric.buildActivity(MyIllegalActivity.class).setup();
        MyIllegalActivity illegal = ic.get();
        RecyclerView stay = tab(illegal, 0);
        waitForRows(stay, 10);
        for (int i = 0; i < 3; i++) drag(stay, -400);
        waitForRows(stay, 12);
        // After the second page loads, the last laid-out row is used, and its plate is kept.
        View last = stay.getChildAt(stay.getChildCount() - 1);
        String plate = text(last, R.id.tv_license);
        last.performClick();
        // Paused so that resuming after the application reloads the pending list.
        ic.pause();
        final StayManageDetailsActivity details = Robolectric.buildActivity(StayManageDetailsActivity.class, shadowOf(illegal).getNextStartedActivity()).setup().get();
        assertEquals(plate, text(details.getWindow().getDecorView(), R.id.tv_license));
        RecyclerView applied = (RecyclerView) details.findViewById(R.id.rv_illegal_details);
        // The first record's description is kept to compare with the processing record later.
        String record = text(applied.getChildAt(0), R.id.tv_describe);
        details.findViewById(R.id.btn_apply).performClick();
        waitUntil(() -> details.isFinishing());
        assertEquals("已提交处理申请，我们将尽快为您处理", toast());
        ic.resume();
        // After resuming, the list reloads its first page of ten.
        waitForRows(stay, 10);
        ((ViewPager) illegal.findViewById(R.id.vp_illegal)).setCurrentItem(1);
        final RecyclerView processing = tab(illegal, 1);
        // Two plates are in processing: the seed's, and the one just applied for.
        waitForRows(processing, 2); // the seed's plate in handling, and this one
        // The order of the two rows is not fixed, so the row showing this plate is picked.
        View row = processing.getChildAt(text(processing.getChildAt(0), R.id.tv_license).equals(plate) ? 0 : 1);
        assertEquals(plate, text(row, R.id.tv_license));
        row.performClick();
        MyIllegalDetailsActivity records = Robolectric.buildActivity(MyIllegalDetailsActivity.class, shadowOf(illegal).getNextStartedActivity()).setup().get();
        RecyclerView list = (RecyclerView) records.findViewById(R.id.rv_illegal_details);
        // The processing record holds one entry, the one applied for.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(record, text(list.getChildAt(0), R.id.tv_describe));
    }

    @Test
    public void applyingARecordAlreadyInHandlingShowsTheServersMessage() throws Exception {
        loginAs("13800000000", "123456");
        MyIllegalActivity illegal = Robolectric.buildActivity(MyIllegalActivity.class).setup().get();
        RecyclerView stay = tab(illegal, 0);
        waitForRows(stay, 1);
        stay.getChildAt(0).performClick();
        StayManageDetailsActivity details = Robolectric.buildActivity(StayManageDetailsActivity.class, shadowOf(illegal).getNextStartedActivity()).setup().get();
        // The details screen was given the violation group as the IllegalDto extra; its first
        // record is then marked as in handling on the server.
        VoilationLicensesDto.IllegalDto group = (VoilationLicensesDto.IllegalDto) details.getIntent().getSerializableExtra("IllegalDto");
        debug("violations?id=" + group.getVoilationRecord().get(0).getId() + "&canhandle=HANDLE_ING"); // handled meanwhile
        details.findViewById(R.id.btn_apply).performClick();
        // The server refuses, its message is shown as a toast, and the details screen stays open.
        waitUntil(() -> "该违章已在处理中".equals(toast()));
        assertFalse(details.isFinishing());
    }

    @Test
    public void aUserWithoutOrdersViolationsOrCouponsSeesEmptyLists() throws Exception {
        // This user has no orders, violations or coupons.
        loginAs("13900000000", "123456");
        final MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        final MyIllegalActivity illegal = Robolectric.buildActivity(MyIllegalActivity.class).setup().get();
        final ExchangeCouponsActivity coupons = Robolectric.buildActivity(ExchangeCouponsActivity.class).setup().get();
        // Waits for all three screens to show their empty views, as each loads asynchronously.
        waitUntil(() -> orders.findViewById(R.id.rl_none).getVisibility() == View.VISIBLE
                && illegal.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rl_none).getVisibility() == View.VISIBLE
                && coupons.findViewById(R.id.tv_none).getVisibility() == View.VISIBLE);
        // The order list's refresh layout is hidden while its empty view shows.
        assertEquals(View.GONE, orders.findViewById(R.id.srl_undone).getVisibility());
        assertEquals("未获取到相关信息，请稍后再试", text(coupons.getWindow().getDecorView(), R.id.tv_none));
    }
}
