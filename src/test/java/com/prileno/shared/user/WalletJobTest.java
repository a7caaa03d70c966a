/*
 * Tests the wallet screen, payment records, withdrawal status and deposit and balance refunds
 * against the test server, and holds helpers that the other job tests import statically. The UI
 * helpers read TextViews, click and idle the main looper, and poll with waitUntil for text, toasts
 * or started activities. The server helpers call admin routes, and user returns the state JSON for
 * one mobile number. openWallet logs in and keeps its controller in the static walletScreen, so a
 * test can later pause and resume that same screen. The seeded account 13800000000 has a balance,
 * a deposit and a violation, while 13900000000 has no deposit and no balance.
 */
package com.prileno.shared.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prileno.shared.R;
import com.prileno.shared.ServerTestCase;
import com.prileno.shared.api.ApiManager;
import com.prileno.shared.base.BaseVo;
import com.prileno.shared.user.activity.MyWalletActivity;
import com.prileno.shared.user.activity.PayRecordActivity;
import com.prileno.shared.user.activity.RefundSuccessActivity;
import com.prileno.shared.user.activity.ResultHintActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WalletJobTest extends ServerTestCase {

    static String text(Activity a, int id) {
        // The cast throws ClassCastException if the id is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    static void waitForText(final Activity a, final int id, final String expected) {
        // The text is read again on each poll until it equals the expected value.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() { return expected.equals(text(a, id)); }
        });
    }

    static void waitForToast(final String expected) {
        // If polling gives up with an AssertionError, assertEquals fails again instead, so the
        // message shows both the expected text and the latest toast text.
        try {
            waitUntil(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            assertEquals(expected, ShadowToast.getTextOfLatestToast());
        }
    }

    /** The next activity the screen starts, once it has started one of this class. */
    static Intent waitForStart(final Activity from, final Class<?> screen) {
        // A one-element array is used because the anonymous Callable can only capture final
        // locals, yet it has to hand the intent back.
        final Intent[] found = new Intent[1];
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // Each poll takes one started intent off the queue. Intents for other classes are
                // taken and dropped, so earlier unrelated starts are skipped.
                Intent next = shadowOf(from).getNextStartedActivity();
                if (next != null && screen.getName().equals(next.getComponent().getClassName()))
                    found[0] = next;
                return found[0] != null;
            }
        });
        return found[0];
    }

    /** A tap, then the main looper runs (ButterKnife drops a second tap in the same frame). */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent tap(Activity a, int id, Class<?> screen) {
        // Clicks, then returns the intent of the started screen of the given class. The next
        // started activity is expected to be of that class.
        click(a, id);
        return waitForStart(a, screen);
    }

    /** The seeded violation that waits to be handled is handled (admin route). */
    static void handleViolations(String mobile) throws Exception {
        // Finds each violation whose canhandle is WAITING_HANDLE and sets it to HANDLE_OVER
        // through the admin route. Violations already handled are left as they are.
        for (JsonElement v : user(mobile).getAsJsonArray("violations"))
            if ("WAITING_HANDLE".equals(v.getAsJsonObject().get("canhandle").getAsString()))
                debug("violations?id=" + v.getAsJsonObject().get("id").getAsLong() + "&canhandle=HANDLE_OVER");
    }

    /** An admin route of the stand-in server (or /debug/state): its data. */
    static JsonElement debug(String route) throws Exception {
        // admin returns raw JSON text. The reply must carry code 200, and the whole reply is the
        // failure message, so an error shows its body.
        JsonObject reply = JsonParser.parseString(admin(route)).getAsJsonObject();
        assertEquals(reply.toString(), 200, reply.get("code").getAsInt());
        return reply.get("data");
    }

    static JsonObject user(String mobile) throws Exception {
        return debug("state?mobile=" + mobile).getAsJsonObject();
    }

    /**
     * Overwritten by each openWallet call, so it always holds the most recently opened wallet.
     */
    static ActivityController<MyWalletActivity> walletScreen;

    static MyWalletActivity openWallet(String mobile) throws Exception {
        loginAs(mobile, "123456");
        walletScreen = Robolectric.buildActivity(MyWalletActivity.class).setup();
        MyWalletActivity wallet = walletScreen.get();
        // The deposit text ends in " 元" only after the wallet data has loaded, so the test waits
        // for that before going on.
        waitUntil(() -> text(wallet, R.id.tv_deposit).endsWith(" 元"));
        return wallet;
    }

    static RecyclerView.Adapter<?> rows(Activity a) {
        return ((RecyclerView) a.findViewById(R.id.recycler_view)).getAdapter();
    }

    /** The record row at adapter position i, laid out. */
    static View row(Activity a, int i) {
        RecyclerView list = a.findViewById(R.id.recycler_view);
        // A view holder exists only after layout, so the helper scrolls first and then polls until
        // the position is laid out.
        list.scrollToPosition(i);
        waitUntil(() -> list.findViewHolderForAdapterPosition(i) != null);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    @Test
    public void walletShowsBalanceDepositCouponsAndCards() throws Exception {
        MyWalletActivity wallet = openWallet("13800000000");
        waitForText(wallet, R.id.tv_money, "200.00");
        assertEquals("500.00 元", text(wallet, R.id.tv_deposit));
        assertEquals("申请退还", text(wallet, R.id.tv_deposit_state));
        assertEquals("3张", text(wallet, R.id.tv_coupons_number));
        assertEquals("1张", text(wallet, R.id.tv_bank_card_number));
        assertEquals("申请退款", text(wallet, R.id.tv_refund));
    }

    @Test
    public void recordsListFilterPageAndOpenAWithdrawal() throws Exception {
        MyWalletActivity wallet = openWallet("13800000000");
        // a withdrawal of the balance, asked for as the wallet asks: the newest record
        assertEquals(200, ApiManager.chargingWalletWithdraw(new BaseVo()).blockingFirst().getCode());
        Intent intent = tap(wallet, R.id.title_enter, PayRecordActivity.class);
        PayRecordActivity records = Robolectric.buildActivity(PayRecordActivity.class, intent).setup().get();
        // The first page holds 10 records.
        waitUntil(() -> rows(records).getItemCount() == 10);
        View first = row(records, 0);
        assertEquals("申请退款", ((TextView) first.findViewById(R.id.tv_hint)).getText().toString());
        assertEquals("200.00元", ((TextView) first.findViewById(R.id.tv_money)).getText().toString());

        // paging: scrolling to the end loads page 2 (12 rides, 1 recharge, 1 withdrawal)
        RecyclerView list = records.findViewById(R.id.recycler_view);
        // A very large scroll reaches the end of the list and loads page 2. The total becomes 14:
        // 12 rides, 1 recharge and 1 withdrawal.
        list.scrollBy(0, 100000);
        waitUntil(() -> rows(records).getItemCount() == 14);

        // the withdrawal row opens its status (shown as withdrawalStatusShowsSuccessAndFailure shows it)
        row(records, 0).performClick();
        Intent status = waitForStart(records, RefundSuccessActivity.class);
        assertEquals("系统退款", status.getStringExtra("TITLE"));
        assertEquals(user("13800000000").getAsJsonArray("withdraws").get(0).getAsJsonObject().get("id").getAsLong(), status.getLongExtra("id", -1));

        // filters: recharges only, then refunds (none: the empty state), then all again
        click(records, R.id.title_enter);
        assertEquals(View.VISIBLE, records.findViewById(R.id.layout_option_select).getVisibility());
        click(records, R.id.tv_recharge);
        waitUntil(() -> rows(records).getItemCount() == 1);
        assertEquals("钱包充值", ((TextView) row(records, 0).findViewById(R.id.tv_hint)).getText().toString());
        click(records, R.id.tv_return);
        // No refunds exist, so the empty-state layout shows and the list is hidden.
        waitUntil(() -> records.findViewById(R.id.layout_no_record).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
        click(records, R.id.tv_pay);
        waitUntil(() -> rows(records).getItemCount() == 10 && list.getVisibility() == View.VISIBLE);
        assertTrue(((TextView) row(records, 0).findViewById(R.id.tv_hint)).getText().toString().startsWith("用车支付"));
    }

    @Test
    public void withdrawalStatusShowsSuccessAndFailure() throws Exception {
        loginAs("13800000000", "123456");
        // Each pass makes a new withdrawal, takes the id of the last one whose status is NEW (0 if
        // there is none), sets its status through the admin route and opens the status screen for
        // it.
        for (String result : new String[]{"FAILD", "SUCCESS"}) {
            assertEquals(200, ApiManager.chargingWalletWithdraw(new BaseVo()).blockingFirst().getCode());
            long id = 0;
            for (JsonElement w : user("13800000000").getAsJsonArray("withdraws"))
                if ("NEW".equals(w.getAsJsonObject().get("status").getAsString())) id = w.getAsJsonObject().get("id").getAsLong();
            debug("withdraw?id=" + id + "&status=" + result);
            Intent intent = new Intent().putExtra("id", id).putExtra("TITLE", "系统退款");
            RefundSuccessActivity refund = Robolectric.buildActivity(RefundSuccessActivity.class, intent).setup().get();
            if (result.equals("FAILD")) {
                waitForText(refund, R.id.tv_refund_success_title, "提现失败");
            } else {
                waitForText(refund, R.id.tv_refund_success_title, "提现成功");
                assertEquals(View.VISIBLE, refund.findViewById(R.id.tv_refund_success_complete_time).getVisibility());
                assertTrue(text(refund, R.id.tv_refund_success_complete_time).startsWith("完成时间："));
            }
        }
    }

    @Test
    public void depositRefundApplyThenCancel() throws Exception {
        MyWalletActivity wallet = openWallet("13800000000");
        waitForText(wallet, R.id.tv_deposit_state, "申请退还");
        // refused while a violation waits to be handled
        click(wallet, R.id.tv_deposit_state);
        // The first refund request is refused because a seeded violation still waits to be
        // handled.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_return_deposit).performClick();
        waitForToast("您有未处理的违章");
        handleViolations("13800000000");

        click(wallet, R.id.tv_deposit_state);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_return_deposit).performClick();
        Intent hint = waitForStart(wallet, ResultHintActivity.class);
        // Once the violation is handled, the request sets pledgeStatus to PLEDGEAMOUNT_REFUND and
        // opens the submitted-hint screen.
        assertEquals("PLEDGEAMOUNT_REFUND", user("13800000000").getAsJsonObject("user").get("pledgeStatus").getAsString());
        ResultHintActivity result = Robolectric.buildActivity(ResultHintActivity.class, hint).setup().get();
        assertEquals("提交成功", text(result, R.id.tiele_title));

        // back on the wallet: refunding, and the refund can be cancelled
        walletScreen.pause().resume();
        waitForText(wallet, R.id.tv_deposit_state, "退还中");
        assertEquals("取消退款", text(wallet, R.id.tv_deposit_pay));
        click(wallet, R.id.tv_deposit_pay);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel_return_deposit).performClick();
        waitForText(wallet, R.id.tv_deposit_state, "申请退还");
        assertEquals("PLEDGEAMOUNT_NORMAL", user("13800000000").getAsJsonObject("user").get("pledgeStatus").getAsString());
    }

    @Test
    public void cancelRefusedOnceTheRefundIsDoneClosesTheLoading() throws Exception {
        loginAs("13800000000", "123456");
        handleViolations("13800000000");
        // The refund is applied through the API, and the admin route then completes it. The cancel
        // below therefore has no request left to cancel, shows the no-refund toast and closes the
        // loading dialog.
        assertEquals(200, ApiManager.refundPledgeAmount(new BaseVo()).blockingFirst().getCode());
        MyWalletActivity wallet = openWallet("13800000000");
        waitForText(wallet, R.id.tv_deposit_state, "退还中");
        debug("deposit-refund?mobile=13800000000");
        click(wallet, R.id.tv_deposit_pay);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel_return_deposit).performClick();
        waitForToast("当前没有退款申请");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void balanceRefundGoesToTheRefundStatus() throws Exception {
        MyWalletActivity wallet = openWallet("13800000000");
        waitForText(wallet, R.id.tv_money, "200.00");
        click(wallet, R.id.ll_refund);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The confirm dialog warns that the 3 unused coupons will be cleared.
        assertEquals("您的账户还有3张优惠券未使用，申请退款后将被清空。确定要退吗？", text(dialog, R.id.tv_cancel_return_content));
        assertEquals("申请退款", text(dialog, R.id.btn_cancel_return_deposit));
        dialog.findViewById(R.id.btn_cancel_return_deposit).performClick();
        Intent intent = waitForStart(wallet, RefundSuccessActivity.class);
        waitForToast("退款申请已提交，预计3-5个工作日到账");
        // The balance is 0 on the server right after the refund request.
        assertEquals(0, user("13800000000").getAsJsonObject("user").get("balance").getAsInt());
        RefundSuccessActivity refund = Robolectric.buildActivity(RefundSuccessActivity.class, intent).setup().get();
        waitForText(refund, R.id.tv_refund_success_title, "退款中");
        assertEquals("申请退款", text(refund, R.id.tiele_title));
        // The applied amount appears as the double 200.0, not as 200.00.
        assertEquals("200.0", text(refund, R.id.tv_refund_success_apply_amount));
    }

    @Test
    public void balanceRefundRefusedAtZeroBalance() throws Exception {
        // This account has a zero balance, so a refund is refused with a toast and no dialog.
        MyWalletActivity wallet = openWallet("13900000000");
        click(wallet, R.id.ll_refund);
        waitForToast("当前钱包余额为0，无法申请退款！");
    }
}
