/*
 * Tests MainActivity against the test server. It covers loading the config at start-up, the
 * upgrade check and its download, and the drawer's user details and entries. It also covers the
 * identity entry as the status changes, customer service by phone and by chat, refused
 * permissions, and leaving with a double back press. Static helpers start the screen, drain the
 * main looper, read started intents while passing over permission requests, and answer the last
 * permission request as a user would. Most tests log in first and change server state through
 * admin routes or API calls between steps, so steps run in the order written.
 */
package com.prileno.shared.home;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.mobileim.YWChattingActivity;
import com.prileno.shared.CSApplication;
import com.prileno.shared.Constant;
import com.prileno.shared.R;
import com.prileno.shared.ServerTestCase;
import com.prileno.shared.api.ApiManager;
import com.prileno.shared.home.activity.MainActivity;
import com.prileno.shared.personalcenter.activity.AuditStatusActivity;
import com.prileno.shared.personalcenter.activity.MyIllegalActivity;
import com.prileno.shared.personalcenter.activity.MyOrderActivity;
import com.prileno.shared.personalcenter.activity.MyProfileActivity;
import com.prileno.shared.personalcenter.activity.QRCodeActivity;
import com.prileno.shared.personalcenter.activity.SettingActivity;
import com.prileno.shared.personalcenter.activity.ShareActivity;
import com.prileno.shared.personalcenter.activity.UserGuideActivity;
import com.prileno.shared.user.activity.IdentificationInfoActivity;
import com.prileno.shared.user.activity.MyWalletActivity;
import com.prileno.shared.user.vo.UserIdentityInfoVo;
import com.prileno.shared.utils.FileUtils;
import com.prileno.shared.utils.SharedPreferencesUtil;
import com.prileno.shared.utils.UpdateService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 12: MainActivity's start-up requests, the drawer, customer service and leaving the app. */
public class MainJobTest extends ServerTestCase {

    static MainActivity startMain() {
        // setup() runs create through resume, so start-up requests are already sent on return;
        // their answers arrive later and need waitUntil or idle.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static String text(View view) {
        // The cast is unchecked, so the view must be a TextView.
        return ((TextView) view).getText().toString();
    }

    static void idle() {
        // Runs the tasks already due on the main looper, such as answers posted back from io
        // threads.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app's screen the activity started last, if any; the host's permission screens are passed over. */
    static Intent started(ContextWrapper context) {
        // Drains every intent the context started and keeps the last one that is not a permission
        // request. The queue is left empty, so a second call returns null until something new
        // starts.
        Intent found = null;
        for (Intent next; (next = shadowOf(context).getNextStartedActivity()) != null; )
            if (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) found = next;
        return found;
    }

    /** Taps a view and returns the screen it started, if any. */
    static String tap(Activity activity, int id) {
        // Idling and draining first means only what this tap starts is returned. For example, a
        // tap that only asks for a permission returns null.
        idle();
        started(activity);
        activity.findViewById(id).performClick();
        idle();
        Intent next = started(activity);
        // The found intent must name a component. Tests that expect an implicit intent, like the
        // phone call, read started() instead.
        return next == null ? null : next.getComponent().getClassName();
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The user answers the app's last permission request. */
    static void answer(Activity activity, boolean grant) {
        // Answers the request recorded last, with the same result for every permission it asked
        // for.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // On a grant, the application also gets the permissions, so later permission checks pass;
        // a denial leaves them as they were.
        if (grant)
            shadowOf((Application) CSApplication.getInstance()).grantPermissions(request.requestedPermissions);
        // The callback is invoked directly, as the system would after its dialog, and the idle
        // then runs any work it posts.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        idle();
    }

    @Test
    public void startUpLoadsTheConfigAndInstallsTheNewerBuild() throws Exception {
        loginAs("13800000000", "123456");
        String apkUrl = baseUrl() + "static/app/cs-2.apk";
        // The server offers build 2 with notes and the APK URL; the downloaded file later takes
        // its name from the URL's last path segment.
        admin("upgrade?build=2&forceUpgrade=false&desc=notes/2.html&downloadUrl=" + apkUrl);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SharedPreferencesUtil.write("CarSharing", "cityCode", "440300");
        SharedPreferencesUtil.write("CarSharing", "positioning", new double[]{22.5431, 114.0579});
        // Clearing these two config values lets the wait below tell when the config answer has
        // been applied.
        Constant.Gateway.FileUrl = null;
        Constant.WxCofig.APP_ID = null;

        final MainActivity main = startMain();
        // Waits for both the upgrade dialog and the config answer, since the two can arrive in
        // either order.
        waitUntil(() -> latestDialog() != null && Constant.WxCofig.APP_ID != null);
        assertEquals(baseUrl() + "static", Constant.Gateway.FileUrl);
        assertNotNull(Constant.AlipayConfig.partner);
        Dialog upgrade = latestDialog();
        WebView notes = upgrade.findViewById(R.id.wv_updata);
        assertEquals(View.VISIBLE, notes.getVisibility());
        // The expected notes URL is not under baseUrl(), so the relative notes path is resolved
        // against a different host than the API base.
        assertEquals("https://app-host.example/notes/2.html", shadowOf(notes).getLastLoadedUrl());

        upgrade.findViewById(R.id.btn_updata).performClick();
        // Granting storage after the upgrade tap closes the upgrade dialog and brings up the
        // prompt for a non-WiFi network.
        answer(main, true);
        assertFalse(upgrade.isShowing());
        Dialog mobileData = latestDialog();
        assertEquals("当前为非WiFi网络环境，是否继续下载", text(mobileData.findViewById(R.id.txt_msg)));
        mobileData.findViewById(R.id.btn_pos).performClick();
        idle();
        assertEquals("正在下载", ShadowToast.getTextOfLatestToast());

        // Confirming starts UpdateService with the URL in the downurl extra. Robolectric only
        // records started services, so the test builds and starts the service itself.
        Intent download = shadowOf(main).getNextStartedService();
        assertEquals(apkUrl, download.getStringExtra("downurl"));
        final UpdateService service = Robolectric.buildService(UpdateService.class, download).create().startCommand(0, 1).get();
        final Intent[] install = new Intent[1];
        // The download runs off the main thread and then starts the installer, which started() on
        // the service returns once it exists.
        waitUntil(() -> (install[0] = started(service)) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The APK lands in the disk cache dir under the URL's file name, and it must not be empty.
        File apk = FileUtils.getDiskCacheDir(CSApplication.getInstance(), "cs-2.apk");
        assertTrue(apk.length() > 0);
        assertEquals("cs-2.apk", install[0].getData().getLastPathSegment());
    }

    @Test
    public void upgradeDialogOnlyForANewerBuild() throws Exception {
        // Up to date, even when forced: the check clears an old download and shows nothing.
        String apkUrl = baseUrl() + "static/app/cs-1.apk";
        // The stale cs-1.apk is recreated before each run, so each start must remove it again.
        final File old = FileUtils.getDiskCacheDir(CSApplication.getInstance(), "cs-1.apk");
        old.getParentFile().mkdirs();
        // Runs unforced, then forced, with the server at build 1. createNewFile returning true
        // also proves the previous run deleted the file.
        for (String forced : new String[]{"false", "true"}) {
            admin("upgrade?build=1&forceUpgrade=" + forced + "&downloadUrl=" + apkUrl);
            assertTrue(old.createNewFile());
            startMain();
            // The file's removal marks the check as finished, so the null-dialog assertion after
            // it is meaningful.
            waitUntil(() -> !old.exists());
            assertNull(latestDialog());
        }

        // Forced and newer: the dialog shows and storage is asked for at once.
        admin("upgrade?build=2&forceUpgrade=true&downloadUrl=" + apkUrl);
        MainActivity main = startMain();
        waitUntil(() -> latestDialog() != null);
        // For a forced newer build without notes, the WebView is hidden, and a storage request
        // with code 1004 is already recorded without any tap.
        assertEquals(View.GONE, latestDialog().findViewById(R.id.wv_updata).getVisibility());
        assertEquals(1004, shadowOf(main).getLastRequestedPermission().requestCode);
        // Denying storage toasts the refusal, and no download service starts.
        answer(main, false);
        assertEquals("访问存储授权被拒绝,系统无法为您下载更新,请前往应用管理授权!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedService());
    }

    @Test
    public void drawerShowsTheUserAndOpensEachEntry() throws Exception {
        loginAs("13800000000", "123456");
        final MainActivity main = startMain();
        // The phone is masked to its first three and last four digits, so 13800000000 shows as
        // 138****0000. Waiting for it ensures the user info has arrived before the balance and
        // status are read.
        waitUntil(() -> "138****0000".equals(text(main.findViewById(R.id.tv_phone))));
        assertEquals("200.0元", text(main.findViewById(R.id.tv_money)));
        assertEquals("身份已认证", text(main.findViewById(R.id.tv_identity_statues)));

        // Each tap returns the class of the screen it started; the entries are checked one after
        // another on the same activity.
        assertEquals(MyProfileActivity.class.getName(), tap(main, R.id.civ_head));
        assertEquals(MyOrderActivity.class.getName(), tap(main, R.id.ll_order));
        assertEquals(MyWalletActivity.class.getName(), tap(main, R.id.ll_my_wallet));
        assertEquals(AuditStatusActivity.class.getName(), tap(main, R.id.ll_identity));
        assertEquals(MyIllegalActivity.class.getName(), tap(main, R.id.rl_my_illegal));
        assertEquals(ShareActivity.class.getName(), tap(main, R.id.rl_my_rewards));
        assertEquals(UserGuideActivity.class.getName(), tap(main, R.id.rl_use_guide));
        assertEquals(SettingActivity.class.getName(), tap(main, R.id.tv_setting));
        // The QR entry asks for the camera first, so the tap itself starts nothing; granting the
        // camera then starts QRCodeActivity.
        assertNull(tap(main, R.id.iv_code));
        assertTrue(Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.CAMERA));
        answer(main, true);
        assertEquals(QRCodeActivity.class.getName(), started(main).getComponent().getClassName());

        // These two entries start nothing and only show a toast.
        assertNull(tap(main, R.id.rl_partnership));
        assertEquals("即将上线，敬请期待", ShadowToast.getTextOfLatestToast());
        assertNull(tap(main, R.id.tv_shopping));
        assertEquals("暂未开放!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void identityEntryFollowsTheStatusRefreshedOnResume() throws Exception {
        loginAs("13900000000", "123456");
        // The controller is kept so that pause().resume() can trigger the status refresh done on
        // resume.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity main = controller.get();
        final TextView status = main.findViewById(R.id.tv_identity_statues);
        // This account starts unverified with a zero balance, so the identity entry opens the
        // identification screen.
        waitUntil(() -> "身份未认证".equals(text(status)));
        assertEquals("0.0元", text(main.findViewById(R.id.tv_money)));
        assertEquals(IdentificationInfoActivity.class.getName(), tap(main, R.id.ll_identity));

        UserIdentityInfoVo vo = new UserIdentityInfoVo();
        vo.setIdCardImageFront("a.jpg");
        vo.setIdCardImageBack("b.jpg");
        vo.setDriversLicenseImageFront("c.jpg");
        vo.setDriversLicenseImageBack("d.jpg");
        // Sending identity photos through the API puts the status in review; the screen shows this
        // after the next resume.
        assertEquals(200, ApiManager.putIdentityInfo(vo).blockingFirst().getCode());
        controller.pause().resume();
        waitUntil(() -> "身份认证中".equals(text(status)));
        // While the status is in review, the entry starts nothing and toasts the status instead.
        assertNull(tap(main, R.id.ll_identity));
        assertEquals("身份认证中", ShadowToast.getTextOfLatestToast());

        // Failing the review through the admin route makes the entry reopen identification with
        // isGetInfo set to true.
        admin("identity?mobile=13900000000&result=FAIL");
        controller.pause().resume();
        waitUntil(() -> "身份认证失败".equals(text(status)));
        // Idling first lets the runnable ButterKnife posted after the last click re-enable clicks,
        // so this click is not dropped.
        idle();
        main.findViewById(R.id.ll_identity).performClick();
        Intent retry = started(main);
        assertEquals(IdentificationInfoActivity.class.getName(), retry.getComponent().getClassName());
        assertTrue(retry.getBooleanExtra("isGetInfo", false));
    }

    @Test
    public void customerServiceDialsTheNumberAndOpensTheChat() throws Exception {
        loginAs("13800000000", "123456");
        final MainActivity main = startMain();
        assertEquals("客服热线:" + Constant.SERVICE_PHONE, text(main.findViewById(R.id.tv_call_phone)));
        main.findViewById(R.id.tv_call_phone).performClick();
        // The positive button chooses the phone. The number dialog then needs a second positive
        // tap and the CALL permission.
        Dialog choice = latestDialog();
        assertEquals("联系客服", text(choice.findViewById(R.id.txt_title)).trim());
        choice.findViewById(R.id.btn_pos).performClick();
        Dialog number = latestDialog();
        assertEquals(Constant.SERVICE_PHONE, text(number.findViewById(R.id.txt_title)).trim());
        number.findViewById(R.id.btn_pos).performClick();
        answer(main, true);
        // ACTION_CALL has no component, so started() is read directly instead of using tap().
        Intent call = started(main);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + Constant.SERVICE_PHONE, call.getDataString());

        // Online service, twice: each time the server's account logs in and the chat opens.
        for (int i = 0; i < 2; i++) {
            main.findViewById(R.id.tv_call_phone).performClick();
            latestDialog().findViewById(R.id.btn_neg).performClick();
            final Intent[] chat = new Intent[1];
            // The chat opens only after the server's chat account logs in on another thread, so
            // the test waits for the intent. The loading dialog must be closed on every pass.
            waitUntil(() -> (chat[0] = started(main)) != null);
            assertEquals(YWChattingActivity.class.getName(), chat[0].getComponent().getClassName());
            assertEquals("三加壹", chat[0].getStringExtra("contact_id"));
            assertFalse(main.loadingPro.isShowing());
        }
    }

    @Test
    public void onlineServiceRefusedByTheServerClosesTheWaitAndCanBeTriedAgain() {
        // Nothing logs in here, so the server refuses the chat account and the app toasts 请先登录.
        final MainActivity main = startMain();
        for (int i = 0; i < 2; i++) {
            main.findViewById(R.id.tv_call_phone).performClick();
            latestDialog().findViewById(R.id.btn_neg).performClick();
            // The loading dialog shows on the tap and must close on refusal; the second pass
            // proves that a retry works after the first refusal.
            assertTrue(main.loadingPro.isShowing());
            waitUntil(() -> !main.loadingPro.isShowing());
            assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
            assertNull(started(main));
        }
        // With the server out of reach the wait closes too, and the user is told.
        server.stop();
        // With the server stopped, the request cannot connect, and that failure must also close
        // the wait.
        main.findViewById(R.id.tv_call_phone).performClick();
        latestDialog().findViewById(R.id.btn_neg).performClick();
        waitUntil(() -> !main.loadingPro.isShowing());
        assertEquals("连接客服失败,请稍候再试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedPermissionsAreToldAndNothingStarts() throws Exception {
        loginAs("13800000000", "123456");
        MainActivity main = startMain();
        // Denying the camera after the QR tap shows the camera-refusal toast.
        tap(main, R.id.iv_code);
        answer(main, false);
        assertEquals("请求访问相机被拒绝,无法扫描二维码,请前往应用管理授权!", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.tv_call_phone).performClick();
        // Two positive taps: the first picks the phone in the choice dialog, and the second
        // confirms the number and asks for CALL.
        latestDialog().findViewById(R.id.btn_pos).performClick();
        latestDialog().findViewById(R.id.btn_pos).performClick();
        answer(main, false);
        assertEquals("未获取到拨打电话权限", ShadowToast.getTextOfLatestToast());
        // Nothing is started after either denial.
        assertNull(started(main));
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() throws Exception {
        final MainActivity main = startMain();
        // Only ACTION_DOWN is dispatched. The first press toasts and keeps the screen open.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.dispatchKeyEvent(back);
        idle();
        assertEquals("再按一次退出三加壹", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // Two seconds later the first press is forgotten.
        final java.lang.reflect.Field pressed = MainActivity.class.getDeclaredField("isDoubleClick");
        pressed.setAccessible(true);
        waitUntil(() -> !pressed.getBoolean(main));
        // After the reset, the next press counts as a first press again, so only the press right
        // after it finishes the activity.
        main.dispatchKeyEvent(back);
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(back);
        assertTrue(main.isFinishing());
    }
}
