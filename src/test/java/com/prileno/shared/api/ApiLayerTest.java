package com.prileno.shared.api;

import android.content.Intent;

import com.prileno.shared.CSApplication;
import com.prileno.shared.Constant;
import com.prileno.shared.R;
import com.prileno.shared.ServerTestCase;
import com.prileno.shared.base.BaseDto;
import com.prileno.shared.base.BaseVo;
import com.prileno.shared.home.activity.MainActivity;
import com.prileno.shared.home.presenter.GetAppInfoPresenterImpl;
import com.prileno.shared.login.dto.LoginDto;
import com.prileno.shared.login.presenter.LoginPresenterImpl;
import com.prileno.shared.login.view.LoginView;
import com.prileno.shared.login.vo.LoginVo;
import com.prileno.shared.personalcenter.dto.UserDto;
import com.prileno.shared.utils.MD5Encrypt;
import com.prileno.shared.utils.SharedPreferencesUtil;

import org.junit.Test;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ApiLayerTest extends ServerTestCase {

    /** A login view standing for a screen: the typed phone and password, and what comes back. */
    static class FakeLoginView implements LoginView {
        final String password;
        LoginDto success;
        String failure;

        FakeLoginView(String password) {
            this.password = password;
        }

        @Override public void showProgress() {}
        @Override public void hideProgress() {}
        @Override public String loginName() { return "13800000000"; }
        @Override public String loginPasswd() { return password; }
        @Override public String loginSmscode() { return null; }
        @Override public String deviceDesc() { return "Android-test"; }
        @Override public String registrationId() { return "reg"; }
        @Override public String loginChannel() { return "LOGIN_BY_USERNAME_PWD"; }
        @Override public String apiVersion() { return "0"; }
        @Override public void loginSuccess(LoginDto loginDto) { success = loginDto; }
        @Override public void loginFailure(String msg) { failure = msg; }
    }

    @Test
    public void loginStoresTheTokenThatLaterRequestsCarry() {
        final FakeLoginView view = new FakeLoginView("123456");
        new LoginPresenterImpl(view).login();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() { return view.success != null || view.failure != null; }
        });
        assertNull(view.failure);
        assertEquals("13800000000", SharedPreferencesUtil.read("CarSharing", "userId", String.class, ""));
        assertEquals(view.success.getToken(), SharedPreferencesUtil.read("user_13800000000", "userToken", String.class, ""));

        BaseDto<UserDto> user = ApiManager.getUserInfo(new BaseVo()).blockingFirst();
        assertEquals(200, user.getCode());
        assertEquals("13800000000", user.getData().getMobile());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        final FakeLoginView view = new FakeLoginView("654321");
        new LoginPresenterImpl(view).login();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() { return view.success != null || view.failure != null; }
        });
        assertNull(view.success);
        assertEquals("密码错误", view.failure);
        assertEquals("", SharedPreferencesUtil.read("CarSharing", "userId", String.class, ""));
    }

    @Test
    public void encryptedAppConfigSetsGatewaysAndPaymentKeys() {
        Constant.GEO = new double[]{22.5431, 114.0579};
        Constant.CITY_CODE = "440300";
        Constant.Gateway.Shop31Gateway = null;
        Constant.AlipayConfig.rsaPrivate = null;
        Constant.WxCofig.APP_ID = null;
        new GetAppInfoPresenterImpl().getAppBasicInfo();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() { return Constant.WxCofig.APP_ID != null; }
        });
        String server = CSApplication.getInstance().getString(R.string.api_base_url);
        assertEquals(server + "static", Constant.Gateway.FileUrl);
        assertEquals(server + "shop", Constant.Gateway.Shop31Gateway);
        assertNotNull(Constant.AlipayConfig.partner);
        assertNotNull(Constant.AlipayConfig.rsaPrivate);
        assertNotNull(Constant.WxCofig.API_KEY);
        assertNotNull(Constant.WxCofig.MCH_ID);
    }

    @Test
    public void aReplacedTokenSendsTheForcedLogout() throws Exception {
        final FakeLoginView view = new FakeLoginView("123456");
        new LoginPresenterImpl(view).login();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() { return view.success != null; }
        });
        // The same account logs in on another device, which replaces this device's token.
        LoginVo elsewhere = new LoginVo("13800000000", MD5Encrypt.getDigest("123456"), null, "Android-other", "", "LOGIN_BY_USERNAME_PWD", "0");
        assertEquals(200, ApiManager.login(elsewhere).blockingFirst().getCode());

        assertEquals(403, ApiManager.getUserInfo(new BaseVo()).blockingFirst().getCode());
        List<Intent> sent = shadowOf(CSApplication.getInstance()).getBroadcastIntents();
        Intent last = sent.get(sent.size() - 1);
        assertEquals(MainActivity.LOGIN_OUT_RECIIVER, last.getAction());
        assertTrue(last.getStringExtra("msg").contains("其他设备"));
    }
}
