/*
 * Confirm screen for reserving a shared car. It receives a GetNearbyCarsEntity through the Intent
 * extra of the same name, shows its spot, car details, range bar, rule page and image, and passes
 * the submit tap to UseCarPresenterImpl. The presenter talks back through the UseCarContract.View
 * methods here: it reads the car id and the "OPS_APPOINT" pickup mode, and reports success,
 * failure or a blocking condition. A blocking condition opens a dialog that can lead to the wallet
 * or identity screens. The activity adds itself to CSApplication's activity list in onCreate and
 * removes itself in onDestroy.
 */
package com.prileno.shared.home.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.DownloadListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.prileno.shared.CSApplication;
import com.prileno.shared.R;
import com.prileno.shared.base.BaseActivity;
import com.prileno.shared.home.contract.UseCarContract;
import com.prileno.shared.home.dto.GetNearbyCarsEntity;
import com.prileno.shared.home.dto.UseCarDto;
import com.prileno.shared.home.presenter.UseCarPresenterImpl;
import com.prileno.shared.user.activity.IdentificationInfoActivity;
import com.prileno.shared.user.activity.MyWalletActivity;
import com.prileno.shared.utils.EmptyUtils;
import com.prileno.shared.widget.CustomWebViewClient;
import com.prileno.shared.widget.ProgressWebView;
import com.prileno.shared.widget.dialog.BaseDialog;
import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;

/**
 * FileName:     AppointmentCarActivity.java
 * Description:  预约用车
 */

public class AppointmentCarActivity extends BaseActivity implements UseCarContract.View {
    @BindView(R.id.user_car_progress_web_view)
    ProgressWebView progressWebView;
    @BindView(R.id.user_car_progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.tv_go_user_car_service_name)
    TextView tvSpotName;
    @BindView(R.id.tv_go_user_car_service_location)
    TextView tvLocation;
    @BindView(R.id.tv_nearby_car_license)
    TextView tvLicense;
    @BindView(R.id.tv_nearby_car_name)
    TextView tvCarName;
    @BindView(R.id.tv_nearby_car_color)
    TextView tvCarColor;
    @BindView(R.id.tv_use_car_power)
    TextView tvPower;
    @BindView(R.id.tv_use_car_endurance_km)
    TextView tvEnduranceKm;
    @BindView(R.id.tv_use_car_appoint_retain)
    TextView tvAppointRetain;
    @BindView(R.id.btn_use_car_submit)
    Button btnSubmit;
    @BindView(R.id.iv_appointment_car_img)
    ImageView ivCarImage;

    /**
     * Null when the Intent carries no such extra; initView then leaves every car field unfilled.
     */
    private GetNearbyCarsEntity entity;
    /**
     * Created during field initialisation with this activity as its view, so it exists before
     * onCreate runs.
     */
    private UseCarContract.Presenter presenter = new UseCarPresenterImpl(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CSApplication.addActivity(AppointmentCarActivity.this);
        //判断登录是否是用户登录
        interceptorUserLogin(AppointmentCarActivity.class, savedInstanceState);
        setTitle("确认用车");
        // Read before initView, because initView fills every label from it.
        entity = (GetNearbyCarsEntity) getIntent().getSerializableExtra("GetNearbyCarsEntity");
        initView();
    }

    /**
     * Activity销毁方法
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        CSApplication.removeActivity(AppointmentCarActivity.this);
        MobclickAgent.onEvent(CSApplication.getInstance(), "app_um_data_point73");
    }

    private void initView() {
        // JavaScript is switched on for the rule page loaded further down.
        progressWebView.getSettings().setJavaScriptEnabled(true);
        progressWebView.setWebViewClient(new CustomWebViewClient());
        progressWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Only http and https download links are handed to another app; null or any other
                // scheme is ignored.
                if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
                    return;
                }
                // The accepted link is passed to whatever app handles ACTION_VIEW instead of being
                // downloaded in place.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        });

        if (entity != null) {
            tvSpotName.setText(entity.getSpotName());
            tvLocation.setText(entity.getAddress());
            // A license "A123" with 5 seats shows as "A123(5座)".
            tvLicense.setText(entity.getLicense() + "(" + entity.getSeats() + "座)");
            tvCarName.setText(entity.getSharingCarName());
            tvCarColor.setText(entity.getSharingCarColor());
            tvPower.setText(entity.getEnergyQuantity() + "%");
            tvEnduranceKm.setText(entity.getEnduranceKm() + "KM");
            tvAppointRetain.setText("预约保留" + entity.getAppointRetain() + "分钟");
            int progress;
            double enduranceKm = entity.getEnduranceKm();
            double enduranceKmUpper;
            // The bar shows current range as a percentage of the upper range. With 150 km of 300
            // the bar is at 50. The cast truncates, so 299 of 300 gives 99. When the upper value
            // is 0, the 1e9 divisor stands in to avoid dividing by zero, and ordinary ranges then
            // round down to 0.
            if (entity.getEnduranceKmUpper() != 0) {
                enduranceKmUpper = entity.getEnduranceKmUpper();
            } else {
                enduranceKmUpper = 1000000000;
            }
            progress = (int) (enduranceKm / enduranceKmUpper * 100);

            // setProgress(int, boolean) 需要 API 24
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                progressBar.setProgress(progress, true);
            } else {
                progressBar.setProgress(progress);
            }


            // 显示用车规则
            if (EmptyUtils.isNotEmpty(entity.getRentRuleHtml())) {
                progressWebView.setVisibility(View.VISIBLE);
                // The rule value is appended as a path to the fixed host; an empty value hides the
                // web view instead.
                progressWebView.loadUrl("https://app.example/" + entity.getRentRuleHtml());
            } else {
                progressWebView.setVisibility(View.GONE);
            }
            // 显示用车 车辆图片
            if (EmptyUtils.isNotEmpty(entity.getImg())) {
                // The same drawable serves as both placeholder and error image, so a failed load
                // looks like a load in progress.
                Glide.with(this).load(entity.getImg()).placeholder(R.drawable.img_car_white_xx).error(R.drawable.img_car_white_xx).into(ivCarImage);
            }
        }
        // 提交预约用车
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 提交用车
                presenter.useCar();
            }
        });
    }


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_appointment_car);
    }

    @Override
    protected void init() {

    }

    @Override
    public long getSharingCarId() {
        // Reads straight from entity, which is filled only when the Intent carried the extra.
        return entity.getSharingCarId();
    }

    @Override
    public void useCarSuccess(UseCarDto useCarDto) {
        showToast("预约成功");
        // 清除指定的Activity
        CSApplication.clearSpecifyActivities(AppointmentCarActivity.class, NearbyCarsActivity.class);
        MobclickAgent.onEvent(CSApplication.getInstance(), "app_um_data_point74");
    }

    @Override
    public void useCarFailure(String msg) {
        showToast(msg);
    }

    @Override
    public void showProgress() {
        showProgressDialog("");
    }

    @Override
    public void hideProgress() {
        dismissProgressDialog();
    }

    @Override
    public void noPaidCashPledge(String message) {
        // The server message becomes the dialog title; the button labels are set in code.
        showNoPaidCashPledgeDialog(AppointmentCarActivity.this, message);
    }

    @Override
    public void noVerificationIdentity(String message) {
        showNoVerificationIdentityDialog(AppointmentCarActivity.this, message);
    }

    @Override
    public void isUseingCarAlert() {
        showUseingCarDialog(this);
    }

    /**
     * 去缴纳保证金
     */
    private void showNoPaidCashPledgeDialog(BaseActivity activity, String message) {
        // The cancel button only dismisses. The submit button opens MyWalletActivity and finishes
        // this screen, so Back from the wallet does not return to the confirm page.
        final BaseDialog baseDialog = new BaseDialog.Builder(activity)
                .setContentView(R.layout.dialog_car_about_layout)
                .setCancelable(true)
                .addDefaultAnimation()
                .show();
        TextView tvTitle = (TextView) baseDialog.getView(R.id.tv_title);
        tvTitle.setText(message);
        Button btnCancel = (Button) baseDialog.getView(R.id.btn_cancle);
        btnCancel.setText("一会再说");
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                baseDialog.dismiss();
            }
        });
        baseDialog.setText(R.id.btn_submit, "立即缴纳");
        baseDialog.setOnClickListener(R.id.btn_submit, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                baseDialog.dismiss();
                startActivity(new Intent(AppointmentCarActivity.this, MyWalletActivity.class));
                baseDialog.dismiss();
                AppointmentCarActivity.this.finish();
            }
        });
    }

    /**
     * 去验证身份
     */
    private void showNoVerificationIdentityDialog(BaseActivity activity, String message) {
        // Unlike the deposit dialog, this one has a fixed title with the message placed in the
        // content view. Each button logs its own analytics event.
        final BaseDialog baseDialog = new BaseDialog.Builder(activity)
                .setContentView(R.layout.dialog_car_about_layout)
                .setCancelable(true)
                .addDefaultAnimation()
                .show();
        baseDialog.setText(R.id.tv_title, "身份认证");
        baseDialog.setText(R.id.tv_content, message);
        Button btnCancel = (Button) baseDialog.getView(R.id.btn_cancle);
        btnCancel.setText("一会再说");
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                baseDialog.dismiss();
                MobclickAgent.onEvent(CSApplication.getInstance(), "app_um_data_point72");
            }
        });
        baseDialog.setText(R.id.btn_submit, "立即认证");
        baseDialog.setOnClickListener(R.id.btn_submit, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AppointmentCarActivity.this, IdentificationInfoActivity.class));
                baseDialog.dismiss();
                AppointmentCarActivity.this.finish();
                MobclickAgent.onEvent(CSApplication.getInstance(), "app_um_data_point70");

            }
        });
    }

    @Override
    public String getPickupOps() {

        // Tells the presenter this pickup is an appointment.
        return "OPS_APPOINT";
    }

    @Override
    public Long getOrderId() {
        // No order exists yet on this screen, so the order id and the pay channel below are both
        // returned as null.
        return null;
    }

    @Override
    public String getPayChannel() {
        return null;
    }

    /**
     * 用车中
     */
    private void showUseingCarDialog(BaseActivity activity) {
        // Only the submit button is wired, and it just dismisses the dialog; the screen stays
        // open.
        final BaseDialog baseDialog = new BaseDialog.Builder(activity)
                .setContentView(R.layout.dialog_use_car_alert_layout)
                .setCancelable(true)
                .addDefaultAnimation()
                .show();
        baseDialog.setOnClickListener(R.id.btn_submit, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                baseDialog.dismiss();
            }
        });
    }

}
