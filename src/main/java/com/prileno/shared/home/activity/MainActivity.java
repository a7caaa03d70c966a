/*
 * Home screen that hosts a MapFragment under a side drawer and fills the drawer header with the
 * user's avatar, phone, balance and identity status. Drawer clicks go to onClick or onIntent,
 * which open other screens, show dialogs or request runtime permissions through MPermissions. The
 * grant and deny results come back by request code to the annotated methods: 2 for the QR camera,
 * 3 for calling, 1004 for storage before an update download and 1005 for a storage folder. A local
 * broadcast forces a logout. Upgrade data arrives from a presenter, and the storage-permission
 * path then downloads or installs the APK.
 */
package com.prileno.shared.home.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.prileno.shared.CSApplication;
import com.prileno.shared.Constant;
import com.prileno.shared.R;
import com.prileno.shared.base.BaseActivity;
import com.prileno.shared.home.contract.GetUserInfoContract;
import com.prileno.shared.home.dto.OrdersEntity;
import com.prileno.shared.home.dto.UpgradeVersionDto;
import com.prileno.shared.home.fragment.MapFragment;
import com.prileno.shared.home.model.StartRongIMModelImpl;
import com.prileno.shared.home.presenter.GetAppInfoPresenterImpl;
import com.prileno.shared.home.presenter.GetUserInfoPresenterImpl;
import com.prileno.shared.home.presenter.UpgradeVersionPresenter;
import com.prileno.shared.home.presenter.UpgradeVersionPresenterImpl;
import com.prileno.shared.home.view.UpgradeVersionView;
import com.prileno.shared.login.activity.PasswordLoginActivity;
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
import com.prileno.shared.user.dto.UserIdentityInfoDto;
import com.prileno.shared.utils.AlertDialog;
import com.prileno.shared.utils.DialogUtils;
import com.prileno.shared.utils.EmptyUtils;
import com.prileno.shared.utils.FileUtils;
import com.prileno.shared.utils.NavigationPopWindowUtil;
import com.prileno.shared.utils.SharedPreferencesUtil;
import com.prileno.shared.utils.StringUtils;
import com.prileno.shared.utils.ToastUtils;
import com.prileno.shared.utils.UpdateService;
import com.prileno.shared.widget.CircularImageView;
import com.prileno.shared.widget.CustomWebViewClient;
import com.prileno.shared.widget.dialog.BaseDialog;
import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Both presenters below are built with this, so their results come back here through
 * getUserInfoSuccss and upgradeVersionSuccess/Failure.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, GetUserInfoContract.View, UpgradeVersionView {
    /**
     * Action of the forced-logout broadcast. The receiver is registered only with
     * LocalBroadcastManager, so a sender must send this action through it.
     */
    public static final String LOGIN_OUT_RECIIVER = "com.prileno.shared.home.activity.MainActivity";
    @BindView(R.id.drawer_layout)
    public DrawerLayout mDrawerLayout;
    @BindView(R.id.frame_layout)
    FrameLayout mFrameLayout;
    public GetAppInfoPresenterImpl mGetAppInfoPresenter = new GetAppInfoPresenterImpl();
    private GetUserInfoPresenterImpl mGetUserInfoPresenter = new GetUserInfoPresenterImpl(this);
    /**
     * Stays true for 2000 ms after a first Back press. It is set by the main thread and cleared by
     * the timer's own thread.
     */
    private boolean isDoubleClick;
    /**
     * One timer serves the whole activity. onDestroy cancels it, and any schedule() call on a
     * cancelled Timer throws IllegalStateException.
     */
    private Timer timer = new Timer();
    private UpgradeVersionPresenter upgradeVersionPresenter = new UpgradeVersionPresenterImpl(this);
    /**
     * Set only in upgradeVersionSuccess. requestStorageSuccess and upgradeVersion dereference it,
     * so they depend on an upgrade result having arrived first.
     */
    private UpgradeVersionDto upgradeVersionDto = null;
    /**
     * Holds the most recent upgrade dialog so that requestStorageSuccess can close it.
     */
    private BaseDialog upgradeDialog = null;
    /**
     * 1 while the drawer is open and 0 after it closes or the activity is destroyed. It is written
     * only in this class.
     */
    public int DRAWER_LAYOUT_STATUES = 0;
    /**
     * Created on the first logout broadcast and reused by later ones.
     */
    private Dialog otherLoginDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //读取保存在SP中的数据
        Constant.CITY_CODE = SharedPreferencesUtil.read("CarSharing", "cityCode", String.class, null);
        Constant.GEO = SharedPreferencesUtil.read("CarSharing", "positioning", double[].class, null);
        // After this line Constant.GEO is non-null, with 0,0 as the fallback.
        if (Constant.GEO == null) Constant.GEO = new double[]{0.0, 0.0};

        mGetAppInfoPresenter.getAppBasicInfo();
        initFragment();
        // Registration lets clearAllActivitys reach this activity. onDestroy removes it again.
        CSApplication.addActivity(this);
        registerMessageReceiver();
        initView();

    }


    /**
     * Reads token and userDto through initUserInfo, then fills the header. With no login, the
     * phone text becomes a login link instead. It runs again when the avatar flag is set on resume
     * and after every user-info refresh.
     */
    public void initView() {
        initUserInfo();
        if (EmptyUtils.isNotEmpty(token) && EmptyUtils.isNotEmpty(userDto)) {
            if (EmptyUtils.isNotEmpty(userDto.getAvatar()))
                Glide.with(this).load(userDto.getAvatar()).into(civ_head);
            if (EmptyUtils.isNotEmpty(userDto.getMobile()))
                tv_phone.setText(StringUtils.userNameFormat(userDto.getMobile()));
            // The balance is treated as cents. For example, 1250 shows as "12.5元" and 100 as
            // "1.0元".
            tv_money.setText(userDto.getWalletBalance() / 100.0 + "元");
            // The status is copied before the null fallback below, so identityStatus can stay null
            // while userDto gets INVALID. The click handlers treat null the same as INVALID.
            identityStatus = userDto.getIdentityAuthStatus();//身份认证
            // Switching on a null enum throws NullPointerException, hence the INVALID default.
            if (userDto.getIdentityAuthStatus() == null) {
                userDto.setIdentityAuthStatus(UserIdentityInfoDto.Status.INVALID);
            }
            switch (userDto.getIdentityAuthStatus()) {
                case INVALID:
                    tv_identity_statues.setText("身份未认证");
                    iv_identity_bg.setImageResource(R.drawable.img_unauthenticated);
                    break;
                case AUDIT_ING:
                    tv_identity_statues.setText("身份认证中");
                    iv_identity_bg.setImageResource(R.drawable.img_authenticated);
                    break;
                case AUDIT_PASS:
                    tv_identity_statues.setText("身份已认证");
                    iv_identity_bg.setImageResource(R.drawable.img_authenticated);
                    break;
                case AUDIT_FAILED:
                    tv_identity_statues.setText("身份认证失败");
                    iv_identity_bg.setImageResource(R.drawable.img_unauthenticated);
                    break;
            }
        } else {
            tv_phone.setText("点击登录");
            // The listener is attached only here, and onClick opens login only while the token is
            // empty.
            tv_phone.setOnClickListener(this);
        }

    }

    /**
     * 注册登录失效广播接收器
     */
    private MessageBadgeReceiver messageBadgeReceiver;

    /**
     * Every registration must be matched by the unregister in onDestroy. LocalBroadcastManager
     * holds the receiver, and through it this activity.
     */
    public void registerMessageReceiver() {
        messageBadgeReceiver = new MessageBadgeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(LOGIN_OUT_RECIIVER);
        LocalBroadcastManager.getInstance(this).registerReceiver(messageBadgeReceiver, filter);
    }

    public class MessageBadgeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, Intent intent) {
            if (LOGIN_OUT_RECIIVER.equals(intent.getAction())) {
                String msg = TextUtils.isEmpty(intent.getStringExtra("msg")) ? "系统检测到您的账号在新的设备上登录成功。如果不是您的操作，账号可能泄露，请及时更改密码。" : intent.getStringExtra("msg");
                if (otherLoginDialog == null) {
                    otherLoginDialog = DialogUtils.getDialog(context, R.layout.dialog_other_login_hint);
                }
                TextView tv_loginout_msg = (TextView) otherLoginDialog.findViewById(R.id.tv_loginout_msg);
                Button btn_confirm = (Button) otherLoginDialog.findViewById(R.id.btn_confirm);
                tv_loginout_msg.setText(msg);
                // Listeners are set again on each broadcast. Both the button and a cancel lead to
                // PasswordLoginActivity, so leaving the dialog always opens login.
                btn_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        otherLoginDialog.dismiss();
                        Intent intent = new Intent(MainActivity.this, PasswordLoginActivity.class);
                        startActivity(intent);
                    }
                });
                otherLoginDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        otherLoginDialog.dismiss();
                        Intent intent = new Intent(MainActivity.this, PasswordLoginActivity.class);
                        startActivity(intent);
                    }
                });
                // Stops a second broadcast from calling show() on a dialog that is already
                // visible.
                if (!otherLoginDialog.isShowing())
                    otherLoginDialog.show();

                // userId is read before the wipe and written back after it. Its per-user file is
                // cleared as well, so userId "42" clears "user_42". An empty userId clears "user_"
                // and restores nothing.
                String userId = SharedPreferencesUtil.read("CarSharing", "userId", String.class, "");
                CSApplication.getInstance().getSharedPreferences("CarSharing", MODE_PRIVATE).edit().clear().commit();
                CSApplication.getInstance().getSharedPreferences("user_" + userId, MODE_PRIVATE).edit().clear().commit();
                // Written after the clear so that it survives it.
                SharedPreferencesUtil.write("CarSharing", "isle", true);
                Constant.isLogin = false;
                if (EmptyUtils.isNotEmpty(userId)) {
                    SharedPreferencesUtil.write("CarSharing", "userId", userId);
                }
                // Finishes every registered activity except those of the two listed classes.
                CSApplication.clearAllActivitys(new Class[]{PasswordLoginActivity.class, MainActivity.class});

                Constant.isLogin = false;
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (Constant.USER_HEAD_CHANGE) {
            Constant.USER_HEAD_CHANGE = false;
            initView();
        }

        if (Constant.isLogin) {
            mGetUserInfoPresenter.getUserInfo();
        }
    }

    @Override
    protected void onDestroy() {
        // Cleanup mirrors onCreate and init: the receiver is unregistered, the drawer is closed
        // and its status reset, and the timer is cancelled.
        super.onDestroy();
        CSApplication.removeActivity(this);
        timer.cancel();
        if (messageBadgeReceiver != null)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(messageBadgeReceiver);
        if (mDrawerLayout != null) mDrawerLayout.closeDrawers();
        DRAWER_LAYOUT_STATUES = 0;
        NavigationPopWindowUtil.destory();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed. The first press shows a hint and arms a 2000 ms reset, and a
        // second press inside that window finishes the activity. Presses at 0 ms and 1500 ms exit,
        // while presses at 0 ms and 2500 ms only show the hint again. Any other key returns false
        // without calling super.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (!isDoubleClick) {
                    isDoubleClick = true;
                    showToast("再按一次退出三加壹");
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            isDoubleClick = false;
                        }
                    }, 2000);
                } else finish();
                return true;
        }
        return false;
    }

    @Override
    protected void init() {
        tv_call_phone.setText("客服热线:" + Constant.SERVICE_PHONE);
        rl_my_illegal.setOnClickListener(this);
        rl_partnership.setOnClickListener(this);
        rl_my_rewards.setOnClickListener(this);
        rl_use_guide.setOnClickListener(this);
        tv_setting.setOnClickListener(this);
        tv_call_phone.setOnClickListener(this);
        civ_head.setOnClickListener(this);
        tv_shopping.setOnClickListener(this);
        iv_code.setOnClickListener(this);
        rl_my_shopping.setVisibility(View.GONE);
        rl_my_shopping.setOnClickListener(this);
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // Past 90% open, the map's rental-order pop window is dismissed. This is skipped
                // while the activity is finishing or destroyed.
                if (slideOffset > 0.9) {
                    if (mMapFragment != null && mMapFragment.rentCarOrderPopWindow != null && mMapFragment.rentCarOrderPopWindow.isShowing() && !isFinishing() && !isDestroyed())
                        mMapFragment.rentCarOrderPopWindow.dismiss();

                }
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                if (mMapFragment != null && mMapFragment.rentCarOrderPopWindow != null && mMapFragment.rentCarOrderPopWindow.isShowing() && !isFinishing() && !isDestroyed())
                    mMapFragment.rentCarOrderPopWindow.dismiss();
                // Set only after the drawer is fully open, not during the slide.
                DRAWER_LAYOUT_STATUES = 1;
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Re-shows the order window for the entity it still holds, so closing the drawer
                // restores what opening it hid. Nothing is shown when no entity is held.
                if (mMapFragment != null && mMapFragment.rentCarOrderPopWindow != null && !isFinishing() && !isDestroyed()) {
                    OrdersEntity entity = mMapFragment.rentCarOrderPopWindow.getEntity();
                    if (entity != null) mMapFragment.showUserCarOrderInfoPopWindow(entity);

                }
                DRAWER_LAYOUT_STATUES = 0;

            }

            @Override
            public void onDrawerStateChanged(int newState) {
                // Logs each drawer state change at error level.
                LogUtils.e(newState);
            }
        });
        // The result arrives asynchronously in upgradeVersionSuccess or upgradeVersionFailure.
        upgradeVersionPresenter.upgradeVersion();
    }


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_main);
    }

    private void initFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in frame_layout. commit is asynchronous, so the map
        // attaches on a later main-thread pass.
        transaction.replace(R.id.frame_layout, mMapFragment);
        transaction.commit();
    }

    @BindView(R.id.iv_code)
    ImageView iv_code;
    @BindView(R.id.civ_head)
    CircularImageView civ_head;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_shopping)
    TextView tv_shopping;
    @BindView(R.id.rl_my_shopping)
    RelativeLayout rl_my_shopping;
    @BindView(R.id.rl_my_rewards)
    RelativeLayout rl_my_rewards;
    @BindView(R.id.rl_partnership)
    RelativeLayout rl_partnership;
    @BindView(R.id.rl_use_guide)
    RelativeLayout rl_use_guide;

    @BindView(R.id.rl_my_illegal)
    RelativeLayout rl_my_illegal;
    @BindView(R.id.tv_setting)
    TextView tv_setting;
    @BindView(R.id.tv_call_phone)
    TextView tv_call_phone;
    @BindView(R.id.tv_identity_statues)
    TextView tv_identity_statues;
    @BindView(R.id.iv_identity_bg)
    ImageView iv_identity_bg;
    /**
     * Copy of the user's identity status taken in initView, and the only status the click handlers
     * check.
     */
    public UserIdentityInfoDto.Status identityStatus;
    /**
     * Created together with the activity and placed by initFragment. The drawer callbacks reach
     * into its rentCarOrderPopWindow.
     */
    MapFragment mMapFragment = new MapFragment();

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.civ_head:
                intent = new Intent(this, MyProfileActivity.class);
                MobclickAgent.onEvent(CSApplication.getInstance(), "app_um_data_point14");
                break;
            case R.id.tv_phone://点击登录
                if (!EmptyUtils.isNotEmpty(token))
                    intent = new Intent(this, PasswordLoginActivity.class);
                break;
            case R.id.rl_my_illegal:
                intent = new Intent(this, MyIllegalActivity.class);
                MobclickAgent.onEvent(CSApplication.getInstance(), "app_um_data_point33");
                break;
            case R.id.rl_my_shopping:
            case R.id.tv_shopping:
                showToast("暂未开放!");
                break;
            case R.id.rl_my_wallet:
                intent = new Intent(this, MyWalletActivity.class);
                MobclickAgent.onEvent(CSApplication.getInstance(), "app_um_data_point16");
                break;
            case R.id.rl_my_order:
                intent = new Intent(this, MyOrderActivity.class);
                MobclickAgent.onEvent(CSApplication.getInstance(), "app_um_data_point30");
                break;
            case R.id.tv_setting:
                intent = new Intent(this, SettingActivity.class);
                MobclickAgent.onEvent(CSApplication.getInstance(), "app_um_data_point58");
                break;
            case R.id.tv_call_phone:
                showLeftDialog();
                MobclickAgent.onEvent(CSApplication.getInstance(), "app_um_data_point89");
                break;
            case R.id.iv_code:
                // Request code 2 routes the outcome to requestCameraSuccess, which opens the QR
                // screen, or to requestCameraFailed.
                MPermissions.requestPermissions(MainActivity.this, 2, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                MobclickAgent.onEvent(CSApplication.getInstance(), "app_um_data_point15");
                break;
            case R.id.rl_identity:
                // null, INVALID and AUDIT_FAILED open identity entry, and isGetInfo is true only
                // for AUDIT_FAILED. AUDIT_PASS opens the audit status page, and AUDIT_ING only
                // shows a toast.
                if (identityStatus == null || identityStatus == UserIdentityInfoDto.Status.INVALID || identityStatus == UserIdentityInfoDto.Status.AUDIT_FAILED) {
                    intent = new Intent(this, IdentificationInfoActivity.class);
                    intent.putExtra("isGetInfo", identityStatus == UserIdentityInfoDto.Status.AUDIT_FAILED);
                } else if (identityStatus == null || identityStatus == UserIdentityInfoDto.Status.AUDIT_PASS) {
                    intent = new Intent(this, AuditStatusActivity.class);
                } else if (identityStatus == null || identityStatus == UserIdentityInfoDto.Status.AUDIT_ING) {
                    ToastUtils.showToast("身份认证中");
                }
                MobclickAgent.onEvent(CSApplication.getInstance(), "app_um_data_point39");

                break;
            case R.id.rl_my_rewards:
                intent = new Intent(this, ShareActivity.class);
                MobclickAgent.onEvent(CSApplication.getInstance(), "app_um_data_point43");
                break;
            case R.id.rl_use_guide:
                intent = new Intent(this, UserGuideActivity.class);
                MobclickAgent.onEvent(CSApplication.getInstance(), "app_um_data_point50");
                break;
            case R.id.rl_partnership:
                ToastUtils.showToast("即将上线，敬请期待");
                MobclickAgent.onEvent(CSApplication.getInstance(), "app_um_data_point56");
                break;


        }
        // Cases that only toast or request permissions leave intent null, so nothing is started
        // for them.
        if (intent != null) startActivity(intent);
    }

    @OnClick({R.id.ll_order, R.id.ll_my_wallet, R.id.ll_identity})
    public void onIntent(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.ll_order:
                intent = new Intent(this, MyOrderActivity.class);
                MobclickAgent.onEvent(CSApplication.getInstance(), "app_um_data_point30");
                break;
            case R.id.ll_my_wallet:
                intent = new Intent(this, MyWalletActivity.class);
                MobclickAgent.onEvent(CSApplication.getInstance(), "app_um_data_point16");
                break;
            case R.id.ll_identity:
                if (identityStatus == null || identityStatus == UserIdentityInfoDto.Status.INVALID || identityStatus == UserIdentityInfoDto.Status.AUDIT_FAILED) {
                    intent = new Intent(this, IdentificationInfoActivity.class);
                    intent.putExtra("isGetInfo", identityStatus == UserIdentityInfoDto.Status.AUDIT_FAILED);
                } else if (identityStatus == null || identityStatus == UserIdentityInfoDto.Status.AUDIT_PASS) {
                    intent = new Intent(this, AuditStatusActivity.class);
                } else if (identityStatus == null || identityStatus == UserIdentityInfoDto.Status.AUDIT_ING) {
                    ToastUtils.showToast("身份认证中");
                }
                MobclickAgent.onEvent(CSApplication.getInstance(), "app_um_data_point39");
                break;
        }
        if (intent != null) startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // MPermissions passes the result by request code to the annotated methods below, through
        // MainActivity$$PermissionProxy.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @PermissionGrant(2)
    public void requestCameraSuccess() {
        // Only reached once camera and storage permission for code 2 have been granted.
        Intent intent = new Intent(this, QRCodeActivity.class);
        startActivity(intent);
    }

    @PermissionDenied(2)
    public void requestCameraFailed() {
        showToast("请求访问相机被拒绝,无法扫描二维码,请前往应用管理授权!");

    }

    @PermissionGrant(1005)
    public void requestReadWriteSuccess() {
        // Makes a "CS" folder in external storage if it is missing. mkdir creates only this last
        // level.
        File file = new File(Environment.getExternalStorageDirectory() + "/CS/");
        if (!file.exists()) {
            file.mkdir();
        }
    }

    @PermissionDenied(1005)
    public void requestReadWriteFailure() {
        showToast("授权被拒绝,不能访问外部储存,请前往应用管理授权!");

    }

    @PermissionGrant(1004)
    public void requestStorageSuccess() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            if (!StringUtils.hasLength(upgradeVersionDto.getDownloadUrl())) return;
            if (isWifi(this)) upgradeVersion();
            else {
                BaseDialog dialog = new BaseDialog.Builder(this).setContentView(R.layout.dialog_alert_two_btn)
                        .addDefaultAnimation()
                        .setText(R.id.btn_neg, "取消")
                        .setText(R.id.btn_pos, "确定")
                        .setCancelable(false)
                        .setText(R.id.txt_msg, "当前为非WiFi网络环境，是否继续下载")
                        .setText(R.id.txt_title, "提示")
                        .show();
                // The anonymous listeners can capture dialog because it is assigned only once.
                dialog.setOnClickListener(R.id.btn_pos, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        upgradeVersion();

                    }
                });
                dialog.setOnClickListener(R.id.btn_neg, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
            // Runs in either branch, even while the Wi-Fi confirmation is still open.
            if (upgradeDialog != null) upgradeDialog.dismiss();
        } else ToastUtils.showToast("SD卡不可用，请插入SD卡");
    }

    @PermissionDenied(1004)
    public void requestStorageFailed() {
        ToastUtils.showToast("访问存储授权被拒绝,系统无法为您下载更新,请前往应用管理授权!");

    }

    @PermissionDenied(3)
    public void requestPhoneFailed() {
        showToast("未获取到拨打电话权限");
    }

    @PermissionGrant(3)
    public void requestPhoneSuccess() {
        phone();
    }

    private void phone() {
        // Returns without calling when CALL_PHONE is not granted, because starting ACTION_CALL
        // without it throws SecurityException.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Constant.SERVICE_PHONE));
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        startActivity(intent);
    }

    private AlertDialog callPhoneDialog;

    /**
     * Builds a new dialog on each call. Its call button opens a second dialog showing the number,
     * whose confirm button requests CALL_PHONE with code 3 and leads on to requestPhoneSuccess and
     * phone(). The other button starts online service through StartRongIMModelImpl.
     */
    public void showLeftDialog() {
        callPhoneDialog = new AlertDialog(this).builder();
        callPhoneDialog.setOnShowingListener(new AlertDialog.OnShowingListener() {
            @Override
            public void isShowing(boolean isShowing) {
            }
        });
        callPhoneDialog.setTitle("\n联系客服\n").setPositiveButton("拨打电话", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlertDialog alertDialog = new AlertDialog(MainActivity.this).builder();
                alertDialog.setOnShowingListener(new AlertDialog.OnShowingListener() {
                    @Override
                    public void isShowing(boolean isShowing) {

                    }
                });
                alertDialog.setTitle("\n" + Constant.SERVICE_PHONE + "\n").setPositiveButton("呼叫", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MPermissions.requestPermissions(MainActivity.this, 3, Manifest.permission.CALL_PHONE);
                        MobclickAgent.onEvent(CSApplication.getInstance(), "app_um_data_point93");

                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismissDialog();
                        MobclickAgent.onEvent(CSApplication.getInstance(), "app_um_data_point92");

                    }
                }).show();

                MobclickAgent.onEvent(CSApplication.getInstance(), "app_um_data_point91");
            }
        }).setNegativeButton("在线客服", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartRongIMModelImpl.getStartRongIMModel(MainActivity.this);
                MobclickAgent.onEvent(CSApplication.getInstance(), "app_um_data_point94");
            }
        }).show();

    }

    @Override
    public void getUserInfoSuccss() {
        // Rebuilds the header with the refreshed user data.
        initView();
    }


    /**
     * 判断当前网络是否为wifi
     */
    private static boolean isWifi(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }

    /***
     * 升级版本
     */
    private void upgradeVersion() {
        ToastUtils.showToast("正在下载");
        String apkPath = upgradeVersionDto.getDownloadUrl();
        String apkName = apkPath.split("/")[apkPath.split("/").length - 1];
        File appDir = FileUtils.getDiskCacheDir(
                CSApplication.getInstance(), apkName);
        // 如果apk存在则直接安装，不需要下载
        if (appDir.exists() && appDir.length() > 0) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri contentUri = FileProvider.getUriForFile(this.getApplicationContext(), "com.prileno.shared.FileProvider", appDir);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(appDir), "application/vnd.android.package-archive");
                // setFlags replaces any earlier flags. NEW_TASK is set only on this pre-N path.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            startActivity(intent);
        } else {
            Intent serviceIntent = new Intent(this, UpdateService.class);
            serviceIntent.putExtra("downurl", upgradeVersionDto.getDownloadUrl());
            try {
                // startService can throw, for example IllegalStateException for a background app
                // on newer Android versions. The failure is turned into a toast.
                startService(serviceIntent);
            } catch (Exception e) {
                ToastUtils.showToast("下载失败,请稍后重试");
                e.printStackTrace();
            }
        }
    }


    @Override
    public void upgradeVersionSuccess(UpgradeVersionDto upgradeVersionDto) {
        if (EmptyUtils.isNotEmpty(upgradeVersionDto)) {
            this.upgradeVersionDto = upgradeVersionDto;
            String apkPath = this.upgradeVersionDto.getDownloadUrl();
            // With no URL the result is still stored, but no cache deletion or dialog follows.
            if (!StringUtils.hasLength(apkPath)) return;
            String apkName = apkPath.split("/")[apkPath.split("/").length - 1];
            File appDir = FileUtils.getDiskCacheDir(
                    CSApplication.getInstance(), apkName);
            FileUtils.deleteFolder(appDir.toString());
            if (upgradeVersionDto.isForceUpgrade() && upgradeVersionDto.getBuild() > CSApplication.getInstance().getAppVersionCode()) {//强制更新
                MPermissions.requestPermissions(MainActivity.this, 1004, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                showUpdateDialog(MainActivity.this);
            } else {
                int version = upgradeVersionDto.getBuild();
                if (version > CSApplication.getInstance().getAppVersionCode())
                    showUpdateDialog(MainActivity.this);
            }

        }
    }

    @Override
    public void upgradeVersionFailure(String message) {
    }


    /**
     * 升级版本
     */
    @SuppressLint("NewApi")
    private void showUpdateDialog(BaseActivity context) {
        // Cancelable dialog. Even for a forced upgrade it can be closed with iv_close or by
        // cancelling.
        upgradeDialog = new BaseDialog.Builder(context).setContentView(R.layout.dialog_updata_layout).setCancelable(true)
                .addDefaultAnimation().show();

        final WebView webView = (WebView) upgradeDialog.findViewById(R.id.wv_updata);
        // The WebView is shown only when there is a description, which is appended to a fixed base
        // address as the page path.
        if (EmptyUtils.isNotEmpty(upgradeVersionDto) && StringUtils.hasLength(upgradeVersionDto.getDesc())) {
            webView.setVisibility(View.VISIBLE);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new CustomWebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Loading the link here and returning true keeps navigation inside this
                    // WebView.
                    webView.loadUrl(url);
                    return true;
                }
            });
            webView.loadUrl("https://app-host.example/" + upgradeVersionDto.getDesc());
        } else {
            webView.setVisibility(View.GONE);
        }
        upgradeDialog.setOnClickListener(R.id.btn_updata, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storage code 1004 continues in requestStorageSuccess or requestStorageFailed.
                MPermissions.requestPermissions(MainActivity.this, 1004, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        });
        upgradeDialog.setOnClickListener(R.id.iv_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upgradeDialog.dismiss();
            }
        });

    }


}
