/*
 * Checks the coupon list, redeeming codes and the share screen for a logged-in user, using
 * JobTestCase's toast helpers and row waits. exchange types a code, taps redeem and returns the
 * next toast, which told clears so the following call waits for a fresh one. cards counts the
 * list's laid-out rows with a given coupon name. The seeded user starts with three coupons, one of
 * them named as the test expects, and a redeemed code adds one more.
 */
package com.prileno.shared.personalcenter;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.prileno.shared.R;
import com.prileno.shared.personalcenter.activity.ExchangeCouponsActivity;
import com.prileno.shared.personalcenter.activity.ShareActivity;
import com.prileno.shared.user.activity.MyWalletActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;


import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CouponsJobTest extends JobTestCase {

    static String exchange(ExchangeCouponsActivity coupons, String code) {
        ((EditText) coupons.findViewById(R.id.et_code)).setText(code);
        coupons.findViewById(R.id.btn_exchange).performClick();
        return told();
    }

    /** How many cards of the list are named name. */
    static int cards(RecyclerView rv, String name) {
        int n = 0;
        // Counts only rows attached as children, not every adapter item, so the list must have
        // laid them out.
        for (int i = 0; i < rv.getChildCount(); i++)
            if (name.equals(((TextView) rv.getChildAt(i).findViewById(R.id.tv_coupons_name)).getText().toString())) n++;
        return n;
    }

    @Test
    public void couponsAreListedAndAValidCodeAddsItsCoupon() throws Exception {
        loginAs("13800000000", "123456");
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        wallet.findViewById(R.id.rl_coupons).performClick();
        // The intent the wallet started is used to build the coupons screen.
        ExchangeCouponsActivity coupons = Robolectric.buildActivity(ExchangeCouponsActivity.class, shadowOf(wallet).getNextStartedActivity()).setup().get();
        RecyclerView rv = (RecyclerView) coupons.findViewById(R.id.rv_coupons);
        waitForRows(rv, 3);
        assertEquals(1, cards(rv, "新人用车券"));
        assertEquals("兑换成功", exchange(coupons, "WELCOME10"));
        // A successful redemption clears the code field.
        assertEquals("", ((EditText) coupons.findViewById(R.id.et_code)).getText().toString());
        // The list grows from three rows to four, two of them now the redeemed kind.
        waitForRows(rv, 4);
        assertEquals(2, cards(rv, "新人用车券"));
        // Redeeming the same code again gets the server's already-used message.
        assertEquals("该兑换码已使用", exchange(coupons, "WELCOME10"));
    }

    @Test
    public void unknownAndExpiredCodesShowTheServersMessage() throws Exception {
        loginAs("13800000000", "123456");
        ExchangeCouponsActivity coupons = Robolectric.buildActivity(ExchangeCouponsActivity.class).setup().get();
        assertEquals("兑换码无效", exchange(coupons, "NOSUCHCODE"));
        // Neither failed code adds a coupon: the list still holds three rows.
        assertEquals("兑换码已过期", exchange(coupons, "OLD2015"));
        waitForRows((RecyclerView) coupons.findViewById(R.id.rv_coupons), 3);
    }

    @Test
    public void inviteLinkFromTheServerGoesToTheShareSdk() throws Exception {
        loginAs("13800000000", "123456");
        final ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        // The share buttons are enabled once the invite link has come from the server.
        waitUntil(() -> share.findViewById(R.id.btn_wx_share).isEnabled());
        assertEquals("三加壹共享汽车", ((TextView) share.findViewById(R.id.tv_share_title)).getText().toString());
        share.findViewById(R.id.btn_wx_circle_share).performClick();
        // The share fails on this device, and its toast is read.
        assertEquals("您尚未安装微信，无法分享", toast());
    }
}
