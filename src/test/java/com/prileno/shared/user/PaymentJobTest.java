/*
 * Runs the deposit, wallet recharge and rental payment flows against the test server through
 * Alipay and WeChat, and checks both the screens and the payment orders the server records.
 * loadPaymentKeys resets and refills static Constant fields. rideToPay moves the logged-in user's
 * ride to WAITING_USER_PAY. payOrders reads orders from the per-user state that the admin route
 * returns. Each test logs in first, through openWallet or loginAs, because the API calls and state
 * lookups are tied to that user. The UI helpers come from WalletJobTest: click idles the main
 * looper, and the waitFor helpers poll.
 */
package com.prileno.shared.user;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.prileno.shared.Constant;
import com.prileno.shared.R;
import com.prileno.shared.ServerTestCase;
import com.prileno.shared.api.ApiManager;
import com.prileno.shared.base.BaseVo;
import com.prileno.shared.home.activity.MainActivity;
import com.prileno.shared.home.dto.OrdersEntity;
import com.prileno.shared.home.presenter.GetAppInfoPresenterImpl;
import com.prileno.shared.home.vo.GetNearbyCarsVo;
import com.prileno.shared.home.vo.UseCarVo;
import com.prileno.shared.user.activity.MyWalletActivity;
import com.prileno.shared.user.activity.PayActivity;
import com.prileno.shared.user.activity.PayAgreementActivity;
import com.prileno.shared.user.activity.PayDepositActivity;
import com.prileno.shared.user.activity.RechargeActivity;
import com.prileno.shared.wxapi.WXPayEntryActivity;
import com.alipay.sdk.app.PayTask;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static com.prileno.shared.user.WalletJobTest.click;
import static com.prileno.shared.user.WalletJobTest.handleViolations;
import static com.prileno.shared.user.WalletJobTest.openWallet;
import static com.prileno.shared.user.WalletJobTest.tap;
import static com.prileno.shared.user.WalletJobTest.text;
import static com.prileno.shared.user.WalletJobTest.user;
import static com.prileno.shared.user.WalletJobTest.waitForStart;
import static com.prileno.shared.user.WalletJobTest.waitForText;
import static com.prileno.shared.user.WalletJobTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PaymentJobTest extends ServerTestCase {

    /** The payment keys from getAppConf, as MainActivity asks for them once a city is known. */
    static void loadPaymentKeys() {
        // These fields are cleared first so that the wait below passes only once the app-info
        // request has written fresh values, and not because an earlier test left values behind.
        Constant.AlipayConfig.partner = null;
        Constant.WxCofig.APP_ID = null;
        Constant.Gateway.FileUrl = null;
        Constant.GEO = new double[]{22.5431, 114.0579};
        Constant.CITY_CODE = "440300";
        new GetAppInfoPresenterImpl().getAppBasicInfo();
        // Polls until all three keys are set, since any one of them may arrive on its own.
        waitUntil(() -> Constant.AlipayConfig.partner != null && Constant.WxCofig.APP_ID != null && Constant.Gateway.FileUrl != null);
    }

    /** The server's payment orders of a user of one kind, oldest first. */
    static List<JsonObject> payOrders(String mobile, String kind) throws Exception {
        List<JsonObject> found = new ArrayList<>();
        // Keeps only the entries whose "kind" string matches exactly. An unknown kind gives an
        // empty list, so get(0) on it throws.
        for (JsonElement p : user(mobile).getAsJsonArray("payOrders"))
            if (kind.equals(p.getAsJsonObject().get("kind").getAsString())) found.add(p.getAsJsonObject());
        // Sorts by "created" ascending, so index 0 is the oldest order and index 1 the next.
        // Long.compare avoids the overflow that subtracting the values could cause.
        found.sort((a, b) -> Long.compare(a.get("created").getAsLong(), b.get("created").getAsLong()));
        return found;
    }

    /** The WeChat stand-in answers through WXPayEntryActivity; it is shown and tells the answer. */
    static void weChatAnswers(android.app.Activity paying) {
        // Waits until the paying screen starts WXPayEntryActivity, then builds that screen from
        // the same intent so it handles the answer. The expected toast is the cancelled message.
        Intent answer = waitForStart(paying, WXPayEntryActivity.class);
        Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup();
        waitForToast("支付已取消");
    }

    /** A ride booked, started and given back as the app asks: an order waiting for payment. */
    static OrdersEntity rideToPay() {
        // Takes the first nearby car at the given location and city code. An empty list throws
        // IndexOutOfBoundsException.
        long carId = ApiManager.getNearbyCars(new GetNearbyCarsVo("22.5431,114.0579", "440300")).blockingFirst()
                .getData().getSharingCarList().get(0).getSharingCarId();
        // The steps must run in this order. OPS_APPOINT creates the order, whose id is then read
        // back and passed to OPS_START and OPS_GIVE_BACK. Each step must return code 200.
        assertEquals(200, ApiManager.pickup(new UseCarVo(carId, "OPS_APPOINT", null, null)).blockingFirst().getCode());
        Long orderId = unfinishedOrder().getOrderId();
        assertEquals(200, ApiManager.pickup(new UseCarVo(carId, "OPS_START", orderId, null)).blockingFirst().getCode());
        assertEquals(200, ApiManager.pickup(new UseCarVo(carId, "OPS_GIVE_BACK", orderId, null)).blockingFirst().getCode());
        OrdersEntity order = unfinishedOrder();
        // After give-back, the same first unfinished order must be waiting for the user to pay.
        assertEquals("WAITING_USER_PAY", order.getOrderStatus());
        return order;
    }

    static OrdersEntity unfinishedOrder() {
        // Returns index 0 only, so when there are several unfinished orders only the first is
        // seen. An empty list throws.
        return ApiManager.getUnfinishedOrders(new BaseVo()).blockingFirst().getData().getUnfinishedOrders().get(0);
    }

    @Test
    public void payTheDepositViaAlipayAndWeChat() throws Exception {
        MyWalletActivity wallet = openWallet("13900000000");
        loadPaymentKeys();
        Intent intent = tap(wallet, R.id.tv_deposit_pay, PayDepositActivity.class);
        PayDepositActivity pay = Robolectric.buildActivity(PayDepositActivity.class, intent).setup().get();
        // The deposit amount appears once it has loaded. The wait polls, because the value comes
        // from the server.
        waitForText(pay, R.id.tv_money, "¥500.00");

        // the payment agreement, with the amount
        Intent agreement = tap(pay, R.id.tv_agreement, PayAgreementActivity.class);
        ActivityController<PayAgreementActivity> agreementPage = Robolectric.buildActivity(PayAgreementActivity.class, agreement).setup();
        PayAgreementActivity page = agreementPage.get();
        assertEquals("确认支付500.00元", text(page, R.id.btn_confirm_pay));
        String url = shadowOf((WebView) page.findViewById(R.id.progressWebview)).getLastLoadedUrl();
        // The agreement page is loaded from the FileUrl key that loadPaymentKeys filled in,
        // followed by a token query. The URL is the assertion message, so a failure shows it.
        assertTrue(url, url.startsWith(Constant.Gateway.FileUrl + "/h5/payment-agreement/index.html?token="));
        // leaving the page a moment keeps its web view
        agreementPage.pause().resume();
        // Checks that a pause and resume do not destroy the web view.
        assertFalse(shadowOf((WebView) page.findViewById(R.id.progressWebview)).wasDestroyCalled());

        // Alipay (the default) answers unpaid
        click(pay, R.id.btn_confirm_pay);
        // Alipay is selected by default. Without PayTask.setNextPaid(true) it answers unpaid,
        // which shows the failure toast.
        waitForToast("支付失败");
        // WeChat: the server's unified order for the deposit order, then the stand-in's answer
        click(pay, R.id.layout_wechat);
        click(pay, R.id.btn_confirm_pay);
        weChatAnswers(pay);
        // Constant.payType records which flow started the WeChat payment, here the deposit flow.
        assertEquals(Constant.PayType.DEPOSIT, Constant.payType);
        List<JsonObject> orders = payOrders("13900000000", "DEPOSIT");
        // There are two deposit orders: the Alipay try, then the WeChat one. The newer one is
        // 50000 cents, which is 500.00 yuan, carries a prepayId and is still NOTPAY. The user's
        // pledgeStatus stays PLEDGEAMOUNT_NONE and the pay screen stays open.
        assertEquals(2, orders.size());
        assertEquals(50000, orders.get(1).get("amount").getAsInt());
        assertNotNull(orders.get(1).get("prepayId"));
        assertEquals("NOTPAY", orders.get(1).get("status").getAsString());
        assertEquals("PLEDGEAMOUNT_NONE", user("13900000000").getAsJsonObject("user").get("pledgeStatus").getAsString());
        assertFalse(pay.isFinishing());
    }

    @Test
    public void rechargeFromTheWalletViaWeChatAndAlipay() throws Exception {
        MyWalletActivity wallet = openWallet("13800000000");
        loadPaymentKeys();
        waitForText(wallet, R.id.tv_money, "200.00");
        Intent intent = tap(wallet, R.id.tv_wallet_pay, RechargeActivity.class);
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class, intent).setup().get();
        assertEquals("200.00元", text(recharge, R.id.tv_money));
        GridView grid = recharge.findViewById(R.id.gv_money);
        // Clicking the item at grid position 1 fills in 200 and updates the button text. The view
        // is taken from the adapter because the grid may not have laid out its children.
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.layout_item).performClick();
        assertEquals("200", text(recharge, R.id.et_money));
        assertEquals("立即支付200元", text(recharge, R.id.btn_confirm_pay));

        // WeChat (the default): a recharge order of 200 yuan, prepaid and unpaid
        click(recharge, R.id.btn_confirm_pay);
        weChatAnswers(recharge);
        assertEquals(Constant.PayType.WALLET, Constant.payType);
        JsonObject order = payOrders("13800000000", "RECHARGE").get(0);
        // 200 yuan is stored as 20000 cents.
        assertEquals(20000, order.get("amount").getAsInt());
        assertEquals("NOTPAY", order.get("status").getAsString());

        // Alipay: this test's own call makes the stand-in answer paid, which closes the screen
        click(recharge, R.id.layout_alipay);
        // Makes the next Alipay answer "paid". A success toast follows, the recharge screen
        // finishes, and the server then holds two recharge orders.
        PayTask.setNextPaid(true);
        click(recharge, R.id.btn_confirm_pay);
        waitForToast("支付成功");
        assertTrue(recharge.isFinishing());
        assertEquals(2, payOrders("13800000000", "RECHARGE").size());
    }

    @Test
    public void rechargeAmountChecksKeysAndTheDepositBranch() throws Exception {
        loginAs("13800000000", "123456");
        // The Alipay partner key is cleared, so the Alipay request below stops with the
        // missing-parameters toast. The server order is already created by then.
        Constant.AlipayConfig.partner = null;
        // opened from a scanned code: the operator and spot go with the order
        Intent scanned = new Intent().putExtra("operatorUserId", "7").putExtra("spotId", "9");
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class, scanned).setup().get();
        EditText amount = recharge.findViewById(R.id.et_money);
        click(recharge, R.id.btn_confirm_pay);
        // An empty amount gives the first toast. "0" gives the greater-than-zero toast, so only
        // positive amounts reach the server.
        waitForToast("请输入金额");
        amount.setText("0");
        click(recharge, R.id.btn_confirm_pay);
        waitForToast("金额必须大于0元");
        amount.setText("100");
        click(recharge, R.id.layout_alipay);
        click(recharge, R.id.btn_confirm_pay);
        waitForToast("缺少支付相关参数");
        JsonObject order = payOrders("13800000000", "RECHARGE").get(0);
        assertEquals(10000, order.get("amount").getAsInt());
        // The refId joins operatorUserId "7" and spotId "9" from the scanned intent, giving "7,9".
        // The amount 100 yuan is stored as 10000 cents.
        assertEquals("7,9", order.get("refId").getAsString());

        // no deposit (1001): the deposit screen opens
        loginAs("13900000000", "123456");
        // This user has no deposit, so a recharge opens PayDepositActivity and shows the
        // deposit-first toast instead of paying.
        RechargeActivity noDeposit = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        ((EditText) noDeposit.findViewById(R.id.et_money)).setText("100");
        click(noDeposit, R.id.btn_confirm_pay);
        waitForStart(noDeposit, PayDepositActivity.class);
        waitForToast("请缴纳违章保证金后再充值！");
    }

    @Test
    public void payARentalFromThePopUpWithTheWallet() throws Exception {
        loginAs("13800000000", "123456");
        // The user's seeded violation is handled first.
        handleViolations("13800000000");
        OrdersEntity order = rideToPay();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // MainActivity shows a pop-up for the order awaiting payment. Both a latest pop-up and its
        // showing state must be present, because the window can exist before it is shown.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        PopupWindow popUp = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        android.widget.Button go = popUp.getContentView().findViewById(R.id.btn_go_user_car_service);
        assertEquals("去支付", go.getText().toString());
        go.performClick();
        Intent intent = waitForStart(main.get(), PayActivity.class);
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        // The fee is cents divided by 100.0 and printed as a Java double. For example, 1250
        // becomes "12.5元" and 2000 becomes "20.0元", so the expected texts use the same formatting.
        String fee = order.getRealFee() / 100.0 + "元";
        waitForText(pay, R.id.btn_confirm_pay, "确认支付" + fee);
        // The seeded balance of 20000 cents is shown as ￥200.0.
        assertEquals("（钱包余额￥200.0）", text(pay, R.id.tv_wallet_info));
        assertEquals("¥" + order.getTotalFee() / 100.0, text(pay, R.id.tv_total_fee));
        assertEquals(order.getKmFee() / 100.0 + "元", text(pay, R.id.tv_distance_money));
        assertEquals(order.getDurationFee() / 100.0 + "元", text(pay, R.id.tv_time_money));

        click(pay, R.id.btn_confirm_pay);
        waitForToast("支付成功!");
        assertTrue(pay.isFinishing());
        JsonObject state = user("13800000000");
        // A wallet payment takes exactly the real fee off the balance. For example, a fee of 1250
        // leaves 18750.
        assertEquals(20000 - order.getRealFee(), state.getAsJsonObject("user").get("balance").getAsInt());
        // back on the map the pop-up clears
        main.pause().resume();
        // Resuming the map screen refreshes it. The pop-up is then expected to hide once no order
        // awaits payment.
        waitUntil(() -> !popUp.isShowing());
    }

    @Test
    public void payARentalViaWeChatAndAlipayWhenTheWalletIsEmpty() throws Exception {
        loginAs("13800000000", "123456");
        loadPaymentKeys();
        OrdersEntity order = rideToPay();
        // Withdrawing the whole balance empties the wallet before PayActivity opens. The wallet
        // option is then disabled and WeChat is preselected.
        assertEquals(200, ApiManager.chargingWalletWithdraw(new BaseVo()).blockingFirst().getCode());
        // The order is handed to PayActivity directly under the "OrdersEntity" extra, instead of
        // through the map pop-up.
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, new Intent().putExtra("OrdersEntity", order)).setup().get();
        waitForText(pay, R.id.tv_wallet_info, "（余额不足，剩余￥0.0）");
        assertEquals("确认支付" + order.getRealFee() / 100.0 + "元", text(pay, R.id.btn_confirm_pay));
        assertFalse(pay.findViewById(R.id.layout_wallet).isEnabled());

        // WeChat (chosen for an empty wallet)
        click(pay, R.id.btn_confirm_pay);
        weChatAnswers(pay);
        assertEquals(Constant.PayType.USECARFEE, Constant.payType);
        JsonObject weChat = payOrders("13800000000", "RENTAL").get(0);
        assertEquals("WECHAT_PAY", weChat.get("channel").getAsString());
        // The WeChat rental order is for the full real fee, in cents.
        assertEquals(order.getRealFee(), weChat.get("amount").getAsInt());
        assertEquals("NOTPAY", weChat.get("status").getAsString());
        // Alipay
        click(pay, R.id.layout_alipay);
        click(pay, R.id.btn_confirm_pay);
        waitForToast("支付失败");
        assertEquals("ALIPAY", payOrders("13800000000", "RENTAL").get(1).get("channel").getAsString());
        // Neither channel paid, so the order stays WAITING_USER_PAY. The second rental order
        // records ALIPAY as its channel.
        assertEquals("WAITING_USER_PAY", unfinishedOrder().getOrderStatus());
    }
}
