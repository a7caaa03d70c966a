/*
 * Tests binding a bank card. The flow goes from the wallet to the card list, through two form
 * steps, and then to SMS verification. Steps are linked by building each screen from the intent
 * that the previous one started. A wrong code is rejected and the real one, read from StubServer,
 * is accepted. The second test checks that each step refuses bad input with a specific message and
 * starts nothing. type, next and waitToast are shared helpers; refused taps a button, runs the
 * main looper and checks both the message and that no screen was started.
 */
package com.prileno.shared.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.prileno.shared.R;
import com.prileno.shared.ServerTestCase;
import com.prileno.shared.user.activity.BankAccountListActivity;
import com.prileno.shared.user.activity.FillBankCardActivity;
import com.prileno.shared.user.activity.FillBankCardInfoActivity;
import com.prileno.shared.user.activity.MyWalletActivity;
import com.prileno.shared.user.activity.ValidationPhoneActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BankCardJobTest extends ServerTestCase {

    /**
     * Replaces the text of the EditText with the given id.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    static void waitToast(final String text) {
        // Waits until the latest toast shows exactly this text.
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void addsACardThroughTheTwoStepsAndTheSmsCode() throws Exception {
        loginAs("13800000000", "123456");
        final MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        // The wallet starts with one card, as its count label shows.
        waitUntil(() -> "1张".equals(((TextView) wallet.findViewById(R.id.tv_bank_card_number)).getText().toString()));
        wallet.findViewById(R.id.rl_bank_card).performClick();
        // The list controller is kept so the list can be paused and resumed after binding.
        ActivityController<BankAccountListActivity> listController = Robolectric.buildActivity(BankAccountListActivity.class, next(wallet)).setup();
        final RecyclerView cards = listController.get().findViewById(R.id.rv_bank_account);
        assertEquals(1, cards.getAdapter().getItemCount());

        listController.get().findViewById(R.id.tv_add_bank_card).performClick();
        FillBankCardActivity fill = Robolectric.buildActivity(FillBankCardActivity.class, next(listController.get())).setup().get();
        type(fill, R.id.et_card_holder, "张三");
        type(fill, R.id.et_card_number, "6222021234567890123");
        type(fill, R.id.et_bank_name, "工商银行");
        fill.findViewById(R.id.btn_next).performClick();
        FillBankCardInfoActivity info = Robolectric.buildActivity(FillBankCardInfoActivity.class, next(fill)).setup().get();
        type(info, R.id.et_identity_number, "440301199001011234");
        type(info, R.id.et_phone, "13800000000");
        type(info, R.id.et_bank_address, "深圳市南山支行");
        info.findViewById(R.id.btn_next).performClick();

        ActivityController<ValidationPhoneActivity> phoneController = Robolectric.buildActivity(ValidationPhoneActivity.class, next(info)).setup();
        ValidationPhoneActivity phone = phoneController.get();
        assertEquals("请输入138****0000收到的短信验证码", ((TextView) phone.findViewById(R.id.tv_hint)).getText().toString());
        waitToast("验证码发送成功");
        final TextView code = phone.findViewById(R.id.tv_code);
        waitUntil(() -> code.getText().toString().endsWith("s"));
        assertFalse(code.isEnabled());

        // The code typed is always different from the last one sent: if the last code is 000000,
        // 111111 is typed, otherwise 000000.
        type(phone, R.id.et_code, "000000".equals(StubServer.lastSmsCode("13800000000", "BIND_BANKCARD")) ? "111111" : "000000");
        phone.findViewById(R.id.btn_confirm).performClick();
        waitToast("验证码错误");
        assertFalse(phone.isFinishing());

        // The code sent for BIND_BANKCARD to this phone is read from StubServer and typed in.
        type(phone, R.id.et_code, StubServer.lastSmsCode("13800000000", "BIND_BANKCARD"));
        phone.findViewById(R.id.btn_confirm).performClick();
        waitToast("绑卡成功");
        assertTrue(phone.isFinishing());
        // A successful binding also closes both form steps.
        assertTrue(fill.isFinishing());
        assertTrue(info.isFinishing());
        // The finished screen is destroyed, which stops its countdown timer; a live one would post to later tests.
        phoneController.pause().stop().destroy();

        // Pausing and resuming the list makes it show the new card, for two cards in all.
        listController.pause().resume();
        waitUntil(() -> cards.getAdapter().getItemCount() == 2);
    }

    static void refused(Activity step, int button, String toast) {
        step.findViewById(button).performClick();
        // Running the main looper until it is idle lets the toast be shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(step).getNextStartedActivity());
    }

    @Test
    public void cardStepsRefuseWrongInput() throws Exception {
        loginAs("13800000000", "123456");
        FillBankCardActivity fill = Robolectric.buildActivity(FillBankCardActivity.class).setup().get();
        refused(fill, R.id.btn_next, "请输入持卡人姓名");
        type(fill, R.id.et_card_holder, "张三");
        // A 15-digit card number is refused, and the 16-digit one below passes this check.
        type(fill, R.id.et_card_number, "622202123456789");
        refused(fill, R.id.btn_next, "请输入正确的银行卡号");
        type(fill, R.id.et_card_number, "6222021234567890");
        // The remaining empty field, the bank name, is refused next.
        refused(fill, R.id.btn_next, "请输入开户银行");

        FillBankCardInfoActivity info = Robolectric.buildActivity(FillBankCardInfoActivity.class).setup().get();
        // A 17-character ID number is refused; the 18-character one below is accepted.
        type(info, R.id.et_identity_number, "44030119900101123");
        refused(info, R.id.btn_next, "请输入正确的身份证号");
        type(info, R.id.et_identity_number, "440301199001011234");
        // A 10-digit phone number is refused; the 11-digit one below is accepted.
        type(info, R.id.et_phone, "1380000000");
        refused(info, R.id.btn_next, "请输入正确的手机号");
        type(info, R.id.et_phone, "13800000000");
        refused(info, R.id.btn_next, "请输入开户行地址");

        // The phone step is built directly with a phone extra, so it sends a code without the
        // earlier steps.
        ActivityController<ValidationPhoneActivity> phoneController = Robolectric.buildActivity(ValidationPhoneActivity.class, new Intent().putExtra("phone", "13800000000")).setup();
        ValidationPhoneActivity phone = phoneController.get();
        waitToast("验证码发送成功");
        refused(phone, R.id.btn_confirm, "请输入验证码");
        // The screen is destroyed for the same reason as in the first test: its countdown timer
        // must not outlive the test.
        phoneController.pause().stop().destroy();
    }
}
