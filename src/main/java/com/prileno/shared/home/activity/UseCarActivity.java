/*
 * Shows one car-sharing order, passed in as a serialized OrdersEntity, and lets the user pick the
 * car up, cancel the reservation or return the car. onCreate reads the order, then initView picks
 * a pickup layout with a reservation countdown (APPOINTMENT, or IN_USE not yet affirmed by the
 * user) or an in-use layout with return and lock controls, and fills the car, spot, distance and
 * image views. Dialog buttons set pickUpOps and then call presenter.useCar(), and the presenter's
 * results come back through useCarSuccess, useCarFailure and the dialog callbacks.
 */
package com.prileno.shared.home.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.prileno.shared.CSApplication;
import com.prileno.shared.Constant;
import com.prileno.shared.R;
import com.prileno.shared.base.BaseActivity;
import com.prileno.shared.home.contract.UseCarContract;
import com.prileno.shared.home.dto.OrdersEntity;
import com.prileno.shared.home.dto.UseCarDto;
import com.prileno.shared.home.presenter.UseCarPresenterImpl;
import com.prileno.shared.user.activity.IdentificationInfoActivity;
import com.prileno.shared.user.activity.MyWalletActivity;
import com.prileno.shared.utils.DateUtil;
import com.prileno.shared.utils.DensityUtil;
import com.prileno.shared.utils.EmptyUtils;
import com.prileno.shared.utils.NavigationPopWindowUtil;
import com.prileno.shared.widget.dialog.BaseDialog;
import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.Date;

public class UseCarActivity extends BaseActivity implements UseCarContract.View, View.OnClickListener {


    @BindView(R.id.user_car_progress_bar1)
    ProgressBar progressBar;
    @BindView(R.id.tv_go_user_car_service_name1)
    TextView tvSpotName;
    @BindView(R.id.tv_go_user_car_service_location1)
    TextView tvLocation;
    @BindView(R.id.tv_nearby_car_license1)
    TextView tvLicense;//车牌
    @BindView(R.id.tv_nearby_car_name1)
    TextView tvCarName;
    @BindView(R.id.tv_nearby_car_color1)
    TextView tvCarColor;
    @BindView(R.id.tv_use_car_power1)
    TextView tvPower;//电量
    @BindView(R.id.tv_use_car_endurance_km1)
    TextView tvEnduranceKm;//续航里程
    @BindView(R.id.tv_use_car_appoint_retain1)
    TextView tvAppointRetain;//预约留存时间
    @BindView(R.id.btn_use_car_submit1)
    Button btnSubmit;
    @BindView(R.id.ll_nearby_spot_postion)
    LinearLayout llNavigation;//导航
    @BindView(R.id.ll_user_car_open_lock)
    LinearLayout llOpenLock;//开锁
    @BindView(R.id.ll_user_car_open_below)
    LinearLayout llBlow;//笛声
    @BindView(R.id.ll_user_car_statues_bar)
    LinearLayout llStatuesBar;//车况
    @BindView(R.id.ll_user_car_lock)
    LinearLayout llLock;//落锁
    @BindView(R.id.tv_go_user_car_distance)
    TextView tvDistance;
    @BindView(R.id.rl_spot_location)
    RelativeLayout rlLocation;
    @BindView(R.id.iv_use_car_image)
    ImageView ivCarImage;
    /**
     * The order this screen shows. It is set once in onCreate, and initView, the getters and every
     * click handler read it.
     */
    private OrdersEntity entity;
    /**
     * Operation code for the next presenter.useCar() call: "OPS_START", "OPS_CANCEL_APPOINT" or
     * "OPS_GIVE_BACK". It stays null until a dialog button sets it, and useCarSuccess picks its
     * toast from it.
     */
    private String pickUpOps;
    /**
     * Reservation countdown. It is only created in the pickup state and stays null in the in-use
     * state.
     */
    private CountDownTimer mTimer;

    /**
     * Created when the activity object is constructed, with this activity passed in as its view.
     */
    private UseCarContract.Presenter presenter = new UseCarPresenterImpl(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CSApplication.addActivity(this);
        interceptorUserLogin(UseCarActivity.class,savedInstanceState);
        // initView calls entity.getOrderStatus() at once, so callers must put an OrdersEntity
        // under this key.
        entity = (OrdersEntity) getIntent().getSerializableExtra("OrdersEntity");
        initView();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the in-use state, where initView starts no timer.
        if (mTimer != null) {
            mTimer.cancel();
        }
        CSApplication.removeActivity(this);
        MobclickAgent.onEvent(CSApplication.getInstance(), "app_um_data_point80");
    }

    private void initView() {
        // These four listeners are always attached. llLock gets its listener only in the in-use
        // branch below, so in the pickup state it is hidden and stays unwired.
        llBlow.setOnClickListener(this);
        llOpenLock.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        llNavigation.setOnClickListener(this);
        //预约时间 预约取车
        if ("APPOINTMENT".equals(entity.getOrderStatus()) ||
                ("IN_USE".equals(entity.getOrderStatus()) && entity.isUserAffirm() == false)) {
            tvAppointRetain.setVisibility(View.VISIBLE);
            rlLocation.setVisibility(View.VISIBLE);
            setTitle("取车");
            btnSubmit.setText("取消预约");
            llStatuesBar.setVisibility(View.GONE);
            llLock.setVisibility(View.GONE);
            //计算预约剩余时间
            long curTime = new Date().getTime();
            Date appointDate = DateUtil.parseDate(entity.getAppointDate(),"yyyy-MM-dd HH:mm:ss");
            // The retention time is in minutes. For example, a 15-minute retention booked 5
            // minutes ago gives 900000 - 300000 = 600000 ms left. A reservation already past its
            // retention gives a negative value.
            long remainTime = (entity.getAppointRetain() * 60 * 1000) - (curTime - appointDate.getTime());
            // Cancels any earlier countdown so that a second initView run does not leave two
            // timers calling finish().
            if(mTimer!=null){
                mTimer.cancel();
                mTimer=null;
            }
            // Ticks once a second and counts down the remaining reservation time.
            mTimer = new CountDownTimer(remainTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if(tvAppointRetain!=null){
                        // For example, 65000 ms gives 65 s, so mm = 1 and ss = 5, shown as "1:05".
                        // Only the seconds are zero-padded.
                        long mill = millisUntilFinished / 1000;//秒
                        long mm=mill/60;
                        long ss=mill%60;
                        tvAppointRetain.setText("剩余时间  |  " +mm + ":" + (ss >= 10 ? ss : "0" + ss));
                    }
                }

                @Override
                public void onFinish() {
                    // When the reservation time runs out the screen closes itself; onDestroy
                    // cancels the timer.
                    finish();
                }
            };
            mTimer.start();
        } else if ("IN_USE".equals(entity.getOrderStatus()) && entity.isUserAffirm() == true) {
            setTitle("用车");
            rlLocation.setVisibility(View.GONE);
            btnSubmit.setText("立即还车");
            llStatuesBar.setVisibility(View.VISIBLE);
            llLock.setVisibility(View.VISIBLE);
            llLock.setOnClickListener(this);
            tvAppointRetain.setVisibility(View.GONE);
        }
        // With no start spot the method stops here, and the spot, car, distance and image views
        // keep their layout defaults.
        if (entity == null || !EmptyUtils.isNotEmpty(entity.getStartSharingSpot())) {
            return;
        }

        // Remaining range over the upper bound. For example, 150 km of 300 gives 0.5 and progress
        // 50. When the upper bound is 0, the large divisor keeps the bar at 0 for ordinary ranges
        // instead of dividing by zero.
        double ratio = (double) entity.getEnduranceKm() / (double) (entity.getEnduranceKmUpper() != 0 ? entity.getEnduranceKmUpper() : 1000000000);
        int progress = (int) (100 * ratio);
        // The animated setProgress(int, boolean) overload exists only from API 24 (N).
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            progressBar.setProgress(progress,true);
        }else{
            progressBar.setProgress(progress);
        }
        tvSpotName.setText(entity.getStartSharingSpot().getSpotName());
        tvLocation.setText(entity.getStartSharingSpot().getAddress());
        tvLicense.setText(entity.getLicence());
        tvCarName.setText(entity.getSharingCarName());
        tvCarColor.setText(entity.getSharingCarColor());
        tvPower.setText(entity.getEnergyquantity() + "%");
        tvEnduranceKm.setText(entity.getEnduranceKm() + "KM");
        if(entity.getStartSharingSpot() != null){
            // The spot's geo text is split on the comma into two parts. The first part becomes
            // LatLng's latitude and the second its longitude. Double.valueOf throws
            // NumberFormatException on text that is not a number.
            String spotGeo = entity.getStartSharingSpot().getGeo();
            //距离
            String[] geo = spotGeo.split(",");

            // Straight-line distance in meters from the position held in Constant.GEO to the spot.
            float distance = AMapUtils.calculateLineDistance(new LatLng(Constant.GEO[0], Constant.GEO[1]),
                    new LatLng(Double.valueOf(geo[0]),Double.valueOf(geo[1])));
            // Above 1000 m the distance is shown in kilometers with two decimals, so 1523.4 m
            // becomes "1.52Km". Otherwise it is shown in meters, so 850 m becomes "850.00m".
            if(distance >1000){
                DecimalFormat df=new DecimalFormat("######0.00");
                tvDistance.setText(df.format(distance/1000)+"Km");
            }else{
                DecimalFormat df=new DecimalFormat("######0.00");
                tvDistance.setText(df.format(distance)+"m");
            }

        }

        // The car image loads only when a URL is present. The same drawable is shown while loading
        // and when loading fails.
        if (EmptyUtils.isNotEmpty(entity.getImg())) {
            Glide.with(this).load(entity.getImg()).placeholder(R.drawable.img_car_white_xx).error(R.drawable.img_car_white_xx).into(ivCarImage);
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_use_car);
    }

    @Override
    protected void init() {
    }

    @Override
    public long getSharingCarId() {
        // Taken from the order passed in. The presenter-facing getters hold no state of their own.
        return entity.getSharingCarId();
    }

    @Override
    public String getPickupOps() {
        // Returns whichever operation the last confirmed dialog set, or null before any dialog was
        // confirmed.
        return pickUpOps;
    }

    @Override
    public String getPayChannel() {
        // This screen supplies no payment channel.
        return null;
    }

    @Override
    public Long getOrderId() {
        return entity.getOrderId();
    }

    @Override
    public void useCarSuccess(UseCarDto data) {
        // The toast depends on the pickUpOps value set before presenter.useCar(). Any other value
        // shows no toast, but the screens are still cleared.
        if ("OPS_START".equals(pickUpOps)) {
            showToast("用车成功");
        } else  if("OPS_CANCEL_APPOINT".equals(pickUpOps)){
            showToast("取消预约成功");
        } else if("OPS_GIVE_BACK".equals(pickUpOps)){
            showToast("还车成功");
        }
        //清除该类所有实例
        CSApplication.clearSpecifyActivities(new Class[]{UseCarActivity.class, NearbyCarsActivity.class});


    }

    @Override
    public void useCarFailure(String error) {
        showToast(error);
    }

    @Override
    public void showProgress() {
        // Shows the progress dialog with an empty message while the presenter's request runs.
        this.showProgressDialog("");
    }

    @Override
    public void hideProgress() {
        this.dismissProgressDialog();
    }

    @Override
    public void noPaidCashPledge(String msg) {
        // Reached when the presenter reports an unpaid deposit. The message is shown in a dialog
        // that leads to the wallet.
        showNoPaidCashPledgeDialog(this, msg);
    }

    @Override
    public void noVerificationIdentity(String msg) {
        // Reached when the presenter reports missing identity verification. The message is shown
        // in a dialog that leads to identification.
        showNoVerificationIdentityDialog(this, msg);
    }

    @Override
    public void isUseingCarAlert() {
        showUseingCarDialog(this);
    }

    /**
     * Alert with a single submit button that only dismisses it. Cancelling by touch outside or
     * back is also allowed.
     */
    private void showUseingCarDialog(final BaseActivity activity) {

        final BaseDialog baseDialog = new BaseDialog.Builder(activity).setContentView(R.layout.dialog_use_car_alert_layout)
                .setCancelable(true)
                .addDefaultAnimation()
                .show();

        baseDialog.setOnClickListener(R.id.btn_submit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseDialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. Each handled case also logs its own analytics
        // event, except navigation.
        int id = v.getId();
        switch (id) {
            // The horn control only reports that the function is not open.
            case R.id.ll_user_car_open_below://笛声
                showToast("功能暂未开放");
                MobclickAgent.onEvent(CSApplication.getInstance(), "app_um_data_point81");
                break;
            case R.id.ll_user_car_open_lock://开锁
                // The lock button offers the pickup dialog in the pickup state initView shows;
                // only a confirmed IN_USE order is told the function is not open.
                if ("IN_USE".equals(entity.getOrderStatus()) && entity.isUserAffirm() == true) {
                    showToast("该功能暂未开放");
                } else {
                    showUseCarDialog(this);
                }
                MobclickAgent.onEvent(CSApplication.getInstance(), "app_um_data_point75");
                break;
            // An order in neither state matches either branch, so the click does nothing.
            case R.id.btn_use_car_submit1://还车/取消预约
                if ("APPOINTMENT".equals(entity.getOrderStatus()) ||
                        ("IN_USE".equals(entity.getOrderStatus()) && entity.isUserAffirm() == false)) {//取消预约
                    showCannleAppointmentDialog(this);
                    MobclickAgent.onEvent(CSApplication.getInstance(), "app_um_data_point77");
                } else if ("IN_USE".equals(entity.getOrderStatus()) && entity.isUserAffirm() == true) {
                    showConfirmChangeCarDialog(this);
                    MobclickAgent.onEvent(CSApplication.getInstance(), "app_um_data_point82");
                }

                break;
            // This case is reachable only in the in-use state, because initView wires llLock only
            // there.
            case R.id.ll_user_car_lock://落锁
                showToast("功能暂未开放");
                MobclickAgent.onEvent(CSApplication.getInstance(), "app_um_data_point81");
                break;
            case R.id.ll_nearby_spot_postion://地图导航
                // Navigation starts only when both the order and its start spot exist. It routes
                // from Constant.GEO to the spot's coordinates, split the same way as in initView.
                if(EmptyUtils.isNotEmpty(entity) && EmptyUtils.isNotEmpty(entity.getStartSharingSpot())) {
                    String spotGeo = entity.getStartSharingSpot().getGeo();
                    String[] geo = spotGeo.split(",");
                    NavigationPopWindowUtil.to_go(Constant.GEO[0],Constant.GEO[1],Double.valueOf(geo[0]),Double.valueOf(geo[1]),entity.getStartSharingSpot().getAddress());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Return confirmation. Only its ok button is wired here, which sets "OPS_GIVE_BACK" and sends
     * the request.
     */
    private void showConfirmChangeCarDialog(final BaseActivity activity) {


        final BaseDialog baseDialog = new BaseDialog.Builder(activity).setContentView(R.layout.dialog_change_car_alert_layout)
                .setCancelable(true)
                .addDefaultAnimation()
                .show();

        baseDialog.setOnClickListener(R.id.btn_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming the return dismisses its dialog right after issuing the request.
                pickUpOps = "OPS_GIVE_BACK";
                presenter.useCar();
                baseDialog.dismiss();
                MobclickAgent.onEvent(CSApplication.getInstance(), "app_um_data_point84");
            }
        });
    }

    /**
     * Reservation-cancel dialog sized to 300 by 200 dp, converted to pixels with
     * DensityUtil.dip2px. Cancel only dismisses it, while submit sends "OPS_CANCEL_APPOINT".
     */
    private void showCannleAppointmentDialog(final BaseActivity activity) {


        final BaseDialog baseDialog = new BaseDialog.Builder(activity).setContentView(R.layout.dialog_cancle_appointment_car)
                .setCancelable(true)
                .addDefaultAnimation()
                .setWidthAndHeight(DensityUtil.dip2px(this, 300), DensityUtil.dip2px(this, 200))
                .show();
        Button btnCannle = (Button) baseDialog.getView(R.id.btn_cancle);
        btnCannle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseDialog.dismiss();
                MobclickAgent.onEvent(CSApplication.getInstance(), "app_um_data_point79");
            }
        });
        baseDialog.setOnClickListener(R.id.btn_submit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pickUpOps is set before useCar() so that useCarSuccess shows the cancel toast.
                pickUpOps = "OPS_CANCEL_APPOINT";
                presenter.useCar();
                baseDialog.dismiss();
                MobclickAgent.onEvent(CSApplication.getInstance(), "app_um_data_point78");
            }
        });
    }

    /**
     * Pickup confirmation. Submit sends "OPS_START" through the presenter.
     */
    private void showUseCarDialog(final BaseActivity activity) {

        final BaseDialog baseDialog = new BaseDialog.Builder(activity).setContentView(R.layout.dialog_use_car_layout)
                .setCancelable(true)
                .addDefaultAnimation()
                .show();

        baseDialog.setOnClickListener(R.id.btn_submit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pickup dialog is dismissed likewise; useCarSuccess clears the screen on success.
                pickUpOps = "OPS_START";
                presenter.useCar();
                baseDialog.dismiss();
                MobclickAgent.onEvent(CSApplication.getInstance(), "app_um_data_point76");

            }
        });
    }

    /**
     * Reuses the shared car-about layout and puts the message into the title view. "Later" only
     * dismisses the dialog, while "pay now" opens MyWalletActivity and finishes this screen.
     */
    private void showNoPaidCashPledgeDialog(final BaseActivity baseActivity, String msg) {

        final BaseDialog baseDialog = new BaseDialog.Builder(baseActivity).setContentView(R.layout.dialog_car_about_layout)
                .setCancelable(true)
                .addDefaultAnimation()
                .show();
        TextView tvTitle = (TextView) baseDialog.getView(R.id.tv_title);
        tvTitle.setText(msg);
        Button btnCannle = (Button) baseDialog.getView(R.id.btn_cancle);
        btnCannle.setText("一会再说");
        btnCannle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseDialog.dismiss();
            }
        });

        baseDialog.setText(R.id.btn_submit, "立即缴纳");
        baseDialog.setOnClickListener(R.id.btn_submit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseDialog.dismiss();
                // This screen is finished after the wallet is started, so returning from the
                // wallet does not land back here.
                UseCarActivity.this.startActivity(new Intent(UseCarActivity.this, MyWalletActivity.class));
                baseDialog.dismiss();
                finish();
            }
        });
    }

    /**
     * Same layout as the deposit dialog, but it keeps a fixed title and puts the message into the
     * content view. Submit opens IdentificationInfoActivity and finishes this screen.
     */
    private void showNoVerificationIdentityDialog(final BaseActivity baseActivity, String msg) {

        final BaseDialog baseDialog = new BaseDialog.Builder(baseActivity)
                .setContentView(R.layout.dialog_car_about_layout)
                .setCancelable(true)
                .addDefaultAnimation()
                .show();
        baseDialog.setText(R.id.tv_title, "身份认证");
        baseDialog.setText(R.id.tv_content, msg);
        Button btnCannle = (Button) baseDialog.getView(R.id.btn_cancle);
        btnCannle.setText("一会再说");
        btnCannle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseDialog.dismiss();
            }
        });

        baseDialog.setText(R.id.btn_submit, "立即认证");
        baseDialog.setOnClickListener(R.id.btn_submit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UseCarActivity.this.startActivity(new Intent(UseCarActivity.this, IdentificationInfoActivity.class));
                baseDialog.dismiss();
                finish();
            }
        });
    }
}
