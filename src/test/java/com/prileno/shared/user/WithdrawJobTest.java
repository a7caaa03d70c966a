/*
 * Drives the wallet withdrawal screens under Robolectric against the server that ApiManager
 * reaches, and checks both the UI and the server's own state. Each test logs in first and then
 * builds activities with Robolectric. To move from one screen to the next, it takes the intent the
 * current activity started and builds the next activity from that intent. waitUntil waits for
 * asynchronous loads and toasts, while balance() reads the server directly. The assertions assume
 * that each test starts from an account with a balance of 20000 and no withdrawal records, so no
 * state may carry over between tests.
 */
package com.prileno.shared.user;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.prileno.shared.R;
import com.prileno.shared.ServerTestCase;
import com.prileno.shared.api.ApiManager;
import com.prileno.shared.user.activity.BankAccountListActivity;
import com.prileno.shared.user.activity.WithDrawDepositActivity;
import com.prileno.shared.user.activity.WithDrawDepositDetailActivity;
import com.prileno.shared.base.BaseVo;
import com.prileno.shared.user.vo.WithDrawBankVo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WithdrawJobTest extends ServerTestCase {

    /**
     * Blocks on the wallet API. The unit is hundredths of a yuan: withdrawing 0.29 lowers the
     * balance by 29.
     */
    static double balance() {
        return ApiManager.getWalletInfo(new BaseVo()).blockingFirst().getData().getBalance();
    }

    /**
     * Appends one character at a time, as a keyboard would, so whatever limits the field judges
     * each key against the text typed so far. For example, "0.295" ends as "0.29".
     */
    static void typeKeys(EditText et, String keys) {
        for (char c : keys.toCharArray()) et.append(String.valueOf(c));
    }

    @Test
    public void withdrawsToTheTappedCardAndListsTheRecord() throws Exception {
        loginAs("13800000000", "123456");
        BankAccountListActivity list = Robolectric.buildActivity(BankAccountListActivity.class).setup().get();
        final RecyclerView cards = list.findViewById(R.id.rv_bank_account);
        waitUntil(() -> cards.getChildCount() == 1);
        cards.getChildAt(0).performClick();
        // The card click started the withdrawal screen, and building it from that intent hands it
        // the card's extras.
        WithDrawDepositActivity withdraw = Robolectric.buildActivity(WithDrawDepositActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        EditText amount = withdraw.findViewById(R.id.et_with_draw_amount);
        typeKeys(amount, "0.295");
        assertEquals("0.29", amount.getText().toString());
        withdraw.findViewById(R.id.btn_with_draw_commit).performClick();
        waitUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(withdraw.isFinishing());
        assertEquals(20000 - 29, balance(), 0);

        list.findViewById(R.id.title_enter).performClick();
        WithDrawDepositDetailActivity detail = Robolectric.buildActivity(WithDrawDepositDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        final RecyclerView rows = detail.findViewById(R.id.rv_wallet);
        waitUntil(() -> rows.getChildCount() == 1);
        assertEquals("银行名称：招商银行", text(rows, 0, R.id.tv_bank_name));
        assertEquals("提现中", text(rows, 0, R.id.tv_with_draw_statues));
        assertEquals("0.29元", text(rows, 0, R.id.tv_with_draw_amount));
    }

    @Test
    public void amountMustBeAboveZeroWithAtMostTwoDecimalsAndWithinTheBalance() throws Exception {
        loginAs("13800000000", "123456");
        WithDrawDepositActivity withdraw = Robolectric.buildActivity(WithDrawDepositActivity.class, new Intent().putExtra("ID", "1025")).setup().get();
        EditText amount = withdraw.findViewById(R.id.et_with_draw_amount);
        typeKeys(amount, "1.2.34");
        // The second dot and the third decimal are both dropped, so "1.2.34" gives "1.23".
        assertEquals("1.23", amount.getText().toString());
        for (String wrong : new String[]{"", "0", "0.00", "."}) {
            amount.setText(wrong);
            withdraw.findViewById(R.id.btn_with_draw_commit).performClick();
            // Only the main looper is idled here, so each rejection is expected without waiting on
            // the server.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
        }
        // This amount is one hundredth over the 20000 balance, so it is refused, the screen stays
        // open and the balance does not change.
        amount.setText("200.01");
        withdraw.findViewById(R.id.btn_with_draw_commit).performClick();
        waitUntil(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(withdraw.isFinishing());
        assertEquals(20000, balance(), 0);
    }

    @Test
    public void recordsLoadTheNextPageAtTheEndOfTheList() throws Exception {
        loginAs("13800000000", "123456");
        for (int i = 1; i <= 11; i++)
            assertEquals(200, ApiManager.withdrawBank(new WithDrawBankVo(1025, i * 100)).blockingFirst().getCode());
        WithDrawDepositDetailActivity detail = Robolectric.buildActivity(WithDrawDepositDetailActivity.class).setup().get();
        final RecyclerView rows = detail.findViewById(R.id.rv_wallet);
        // Pages hold 10 rows. Scrolling to row 9 fetches the 11th record, and scrolling to row 10
        // then finds no more.
        waitUntil(() -> rows.getAdapter().getItemCount() == 10);
        rows.smoothScrollToPosition(9);
        waitUntil(() -> rows.getAdapter().getItemCount() == 11);
        rows.smoothScrollToPosition(10);
        waitUntil(() -> "没有更多加载了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(11, rows.getAdapter().getItemCount());
    }

    /**
     * getChildAt counts only attached views, so i must be a row that is currently laid out.
     */
    static String text(RecyclerView rows, int i, int id) {
        return ((TextView) rows.getChildAt(i).findViewById(id)).getText().toString();
    }
}
