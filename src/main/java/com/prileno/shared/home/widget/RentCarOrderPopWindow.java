/*
 * Shows a pop-up card for the user's current car order, with one layout per order stage and a
 * single action button. The constructor inflates the card once through initView. Each
 * notifyDateChange call then picks the first status branch that matches, fills the texts, shows or
 * hides the sections and rebinds the button to the next screen or to a toast. For an unconfirmed
 * appointment it also starts a countdown that dismisses the card when the hold time runs out. The
 * mTimer field is shared by notifyDateChange and dismiss, and each of them cancels any running
 * countdown.
 */
package com.prileno.shared.home.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prileno.shared.CSApplication;
import com.prileno.shared.Constant;
import com.prileno.shared.R;
import com.prileno.shared.home.activity.RescueWebViewActivity;
import com.prileno.shared.home.activity.UseCarActivity;
import com.prileno.shared.home.dto.OrdersEntity;
import com.prileno.shared.personalcenter.activity.MyIllegalActivity;
import com.prileno.shared.user.activity.PayActivity;
import com.prileno.shared.utils.DateUtil;
import com.prileno.shared.utils.DensityUtil;
import com.prileno.shared.utils.EmptyUtils;
import com.prileno.shared.utils.NavigationPopWindowUtil;
import com.prileno.shared.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;

/**
 * Full-width pop-up, 170dp high, whose content is rebuilt in place on each order update rather
 * than recreated.
 */
public class RentCarOrderPopWindow extends PopupWindow {
    private Button btnSubmit;
    private Activity activity;
    private View mView;
    /**
     * Last order passed to notifyDateChange or setEntity, which may be null; the click listeners
     * use the method parameter, not this field.
     */
    private OrdersEntity entity;
    private RelativeLayout rlLocation;
    /**
     * Section containers switched per branch; llVQ1 is shown only by the violation branch.
     */
    private LinearLayout llVQ, llVQ1, llWVG, llAppointment;
    /**
     * Non-null only while a pickup countdown runs; set only in the appointment branch and cleared
     * on refresh or dismiss.
     */
    private CountDownTimer mTimer;

    private ImageView ivRescue;

    /**
     * The activity is kept for inflating, sizing, starting screens and the lifecycle check in the
     * countdown's onFinish.
     */
    public RentCarOrderPopWindow(Activity activity) {
        this.activity = activity;
        initView();
    }

    /**
     * 初始化界面
     */
    public void initView() {
        // Inflates and looks up the views only on the first call, so later calls reuse the same
        // view tree.
        if (null == mView) {
            mView = View.inflate(activity, R.layout.popwindow_user_car_order_layout, null);
            btnSubmit = (Button) mView.findViewById(R.id.btn_go_user_car_service);
            rlLocation = (RelativeLayout) mView.findViewById(R.id.rl_user_car_order_location);
            llVQ = (LinearLayout) mView.findViewById(R.id.ll_violation_query);
            llVQ1 = (LinearLayout) mView.findViewById(R.id.ll_violation_query1);
            llWVG = (LinearLayout) mView.findViewById(R.id.ll_wating_verify_giveback);
            llAppointment = (LinearLayout) mView.findViewById(R.id.ll_appointment);
            ivRescue = mView.findViewById(R.id.iv_user_car_rescue);
        }
        this.setContentView(mView);
        //设置SelectPicPopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.TopSelectAnimationShow);
        // Width is the full display width in pixels; the 170dp height is converted to pixels for
        // the screen density.
        this.setWidth(activity.getWindowManager().getDefaultDisplay().getWidth());
        this.setHeight(DensityUtil.dip2px(activity, 170));
    }


    /**
     * Branches are tested in order and only the first match runs. A confirmed APPOINTMENT is
     * caught before the general APPOINTMENT test, so it shows the waiting card and not the pickup
     * card. An order matching no branch keeps its earlier texts, with only the rescue icon and
     * llVQ1 hidden.
     */
    public void notifyDateChange(final OrdersEntity entity) {
        this.entity = entity;
        // A null order is still stored, so getEntity returns null afterwards, while the views keep
        // their previous content.
        if (null == entity) {
            return;
        }
        if (null == entity || null == mView) {
            return;
        }
        // Any earlier countdown is cancelled before the views are redrawn, so a pickup countdown
        // never runs on to dismiss the window for a later status, and repeated calls never leave
        // two timers writing to the same text view.
        if (null != mTimer) {
            mTimer.cancel();
            mTimer = null;
        }
        // The rescue icon and the violation row are hidden first and only the in-use, confirmed
        // branch and the violation branch show them again, so neither stays visible after the
        // order moves on.
        ivRescue.setVisibility(View.GONE);
        llVQ1.setVisibility(View.GONE);
        if ("APPOINTMENT".equals(entity.getOrderStatus()) && entity.isUserAffirm()) {
            llAppointment.setVisibility(View.GONE);
            rlLocation.setVisibility(View.GONE);
            llVQ.setVisibility(View.VISIBLE);
            // In the text views filled next, the fee is divided by 100.0 and duration minutes are
            // split into hours and minutes: 2350 shows "23.5", and 135 minutes shows 2 and 15.
            llWVG.setVisibility(View.VISIBLE);
            ((ImageView) mView.findViewById(R.id.iv_user_car_img1)).setImageResource(R.drawable.img_yellow_car);

            ((TextView) mView.findViewById(R.id.tv_user_car_text_view_1)).setText("等待运营确认订单中...");
            ((TextView) mView.findViewById(R.id.tv_user_car_text_view_2)).setText(entity.getLicence());
            ((TextView) mView.findViewById(R.id.tv_user_car_text_view_3)).setText(String.valueOf(entity.getTotalFee() / 100.0));
            ((TextView) mView.findViewById(R.id.tv_user_car_text_view_4)).setText(String.valueOf(entity.getDurationMinute() / 60));
            ((TextView) mView.findViewById(R.id.tv_user_car_text_view_5)).setText(String.valueOf(entity.getDurationMinute() % 60));
            ((TextView) mView.findViewById(R.id.tv_user_car_text_view_6)).setText(String.valueOf(entity.getDriveKm()));
            // In this waiting state the button only shows a toast and starts no screen.
            btnSubmit.setText("待确认");
            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.showToast("等待运营确认订单中,请稍候");
                }
            });
        } else if ("APPOINTMENT".equals(entity.getOrderStatus()) || ("IN_USE".equals(entity.getOrderStatus()) && !entity.isUserAffirm())) {
            rlLocation.setVisibility(View.VISIBLE);
            llAppointment.setVisibility(View.VISIBLE);
            llVQ.setVisibility(View.GONE);
            llWVG.setVisibility(View.GONE);
            ((TextView) mView.findViewById(R.id.tv_go_user_car_service_name)).setText(entity.getStartSharingSpot().getSpotName());
            ((TextView) mView.findViewById(R.id.tv_go_user_car_service_location)).setText(entity.getStartSharingSpot().getAddress());
            ((TextView) mView.findViewById(R.id.tv_user_car_order_license)).setText(entity.getLicence());
            // Rebound on each refresh so it always uses the latest order's start spot.
            mView.findViewById(R.id.iv_nearby_spot_distance).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (EmptyUtils.isNotEmpty(entity.getStartSharingSpot())) {
                        // The geo string is split on a comma; its first and second parts become
                        // the destination coordinates, and Constant.GEO supplies the origin.
                        String geo = entity.getStartSharingSpot().getGeo();
                        String strs[] = geo.split(",");
                        NavigationPopWindowUtil.to_go(Constant.GEO[0], Constant.GEO[1],
                                Double.valueOf(strs[0]), Double.valueOf(strs[1]), entity.getStartSharingSpot().getAddress());
                    }
                }
            });
            // Time left is the hold time in milliseconds, minus the time elapsed since the
            // appointment, plus the server offset. With a 15-minute hold made 5 minutes ago and a
            // zero offset, that is 900000 - 300000 = 600000 ms, which shows 10:00. CountDownTimer
            // calls onFinish at once when this value is zero or negative.
            long timeOut = entity.getAppointRetain() * 60 * 1000 - (new Date().getTime() - DateUtil.parseDate(entity.getAppointDate(), "yyyy-MM-dd HH:mm:ss").getTime()) + Constant.SERVER_TIME_DIF;
            final TextView tvTime = mView.findViewById(R.id.tv_user_car_order_time);
            // Ticks come about every 1010 ms, and each tick redraws the remaining time.
            mTimer = new CountDownTimer(timeOut, 1010) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (tvTime != null) {
                        // Minutes are not padded and seconds are padded to two digits: 605 s shows
                        // "10:05" and 65 s shows "1:05".
                        long ss = millisUntilFinished / 1000;
                        tvTime.setText((ss / 60) + ":" + (ss % 60 >= 10 ? (ss % 60) : "0" + (ss % 60)));
                    }
                }

                @Override
                public void onFinish() {
                    // If the host activity is gone or finishing, the dismiss is skipped and the
                    // card is left as it is.
                    if (RentCarOrderPopWindow.this.activity == null || RentCarOrderPopWindow.this.activity.isFinishing()
                            || RentCarOrderPopWindow.this.activity.isDestroyed()) {
                        return;
                    }
                    // Runs the overriding dismiss, which also clears mTimer.
                    RentCarOrderPopWindow.this.dismiss();
                }
            };
            mTimer.start();
            btnSubmit.setText("去取车");
            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The whole order goes as the "OrdersEntity" extra, so the entity class must
                    // be Serializable or Parcelable for putExtra to accept it.
                    Intent intent = new Intent(RentCarOrderPopWindow.this.activity, UseCarActivity.class);
                    intent.putExtra("OrdersEntity", entity);
                    RentCarOrderPopWindow.this.activity.startActivity(intent);

                    // The analytics event is sent after the screen start has been requested.
                    MobclickAgent.onEvent(CSApplication.getInstance(), "app_um_data_point95");
                }
            });
        } else if ("IN_USE".equals(entity.getOrderStatus()) && entity.isUserAffirm()) {
            llAppointment.setVisibility(View.GONE);
            rlLocation.setVisibility(View.GONE);
            llVQ.setVisibility(View.VISIBLE);
            llWVG.setVisibility(View.VISIBLE);
            ((ImageView) mView.findViewById(R.id.iv_user_car_img1)).setImageResource(R.drawable.img_in_use_car);

            ((TextView) mView.findViewById(R.id.tv_user_car_text_view_1)).setText("正在用车...");
            ((TextView) mView.findViewById(R.id.tv_user_car_text_view_2)).setText(entity.getLicence());
            ((TextView) mView.findViewById(R.id.tv_user_car_text_view_3)).setText(String.valueOf(entity.getTotalFee() / 100.0));
            ((TextView) mView.findViewById(R.id.tv_user_car_text_view_4)).setText(String.valueOf(entity.getDurationMinute() / 60));
            ((TextView) mView.findViewById(R.id.tv_user_car_text_view_5)).setText(String.valueOf(entity.getDurationMinute() % 60));
            ((TextView) mView.findViewById(R.id.tv_user_car_text_view_6)).setText(String.valueOf(entity.getDriveKm()));
            ivRescue.setVisibility(View.VISIBLE);
            ivRescue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(RentCarOrderPopWindow.this.activity, RescueWebViewActivity.class);
                    // The rescue screen receives only the order id, not the whole order.
                    intent.putExtra("orderId", entity.getOrderId());
                    RentCarOrderPopWindow.this.activity.startActivity(intent);
                }
            });
            btnSubmit.setText("去还车");
            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(RentCarOrderPopWindow.this.activity, UseCarActivity.class);
                    intent.putExtra("OrdersEntity", entity);
                    RentCarOrderPopWindow.this.activity.startActivity(intent);
                    MobclickAgent.onEvent(CSApplication.getInstance(), "app_um_data_point96");
                }
            });
        } else if ("WAITING_VERIFY_GIVEBACK".equals(entity.getOrderStatus())) {
            llAppointment.setVisibility(View.GONE);
            rlLocation.setVisibility(View.GONE);
            llVQ.setVisibility(View.VISIBLE);
            llWVG.setVisibility(View.VISIBLE);
            ((ImageView) mView.findViewById(R.id.iv_user_car_img1)).setImageResource(R.drawable.img_yellow_car);

            ((TextView) mView.findViewById(R.id.tv_user_car_text_view_1)).setText("运营确认还车中...");
            ((TextView) mView.findViewById(R.id.tv_user_car_text_view_2)).setText(entity.getLicence());
            ((TextView) mView.findViewById(R.id.tv_user_car_text_view_3)).setText(String.valueOf(entity.getTotalFee() / 100.0));
            ((TextView) mView.findViewById(R.id.tv_user_car_text_view_4)).setText(String.valueOf(entity.getDurationMinute() / 60));
            ((TextView) mView.findViewById(R.id.tv_user_car_text_view_5)).setText(String.valueOf(entity.getDurationMinute() % 60));
            btnSubmit.setText("运营确认还车中");
            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.showToast("运营确认还车中,请稍候");
                }
            });
        } else if ("WAITING_USER_PAY".equals(entity.getOrderStatus())) {
            llAppointment.setVisibility(View.GONE);
            rlLocation.setVisibility(View.GONE);
            llVQ.setVisibility(View.VISIBLE);
            llWVG.setVisibility(View.VISIBLE);
            ((ImageView) mView.findViewById(R.id.iv_user_car_img1)).setImageResource(R.drawable.img_yellow_car);

            ((TextView) mView.findViewById(R.id.tv_user_car_text_view_1)).setText("已结束用车");
            ((TextView) mView.findViewById(R.id.tv_user_car_text_view_2)).setText(entity.getLicence());
            ((TextView) mView.findViewById(R.id.tv_user_car_text_view_3)).setText(String.valueOf(entity.getTotalFee() / 100.0));
            ((TextView) mView.findViewById(R.id.tv_user_car_text_view_4)).setText(String.valueOf(entity.getDurationMinute() / 60));
            ((TextView) mView.findViewById(R.id.tv_user_car_text_view_5)).setText(String.valueOf(entity.getDurationMinute() % 60));
            btnSubmit.setText("去支付");
            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(RentCarOrderPopWindow.this.activity, PayActivity.class);
                    intent.putExtra("OrdersEntity", entity);
                    RentCarOrderPopWindow.this.activity.startActivity(intent);
                    MobclickAgent.onEvent(CSApplication.getInstance(), "app_um_data_point97");
                }
            });
        } else if ("WAITING_HANDLE".equals(entity.getViolationStatus())) {
            ((ImageView) mView.findViewById(R.id.iv_user_car_img1)).setImageResource(R.drawable.img_excalmatory_mark);
            // This branch tests the violation status and is reached only when the order status
            // matched none of the branches above.
            llAppointment.setVisibility(View.GONE);
            rlLocation.setVisibility(View.GONE);
            llWVG.setVisibility(View.GONE);
            llVQ.setVisibility(View.VISIBLE);
            llVQ1.setVisibility(View.VISIBLE);

            ((TextView) mView.findViewById(R.id.tv_user_car_text_view_1)).setText("已违章");
            ((TextView) mView.findViewById(R.id.tv_user_car_text_view_7)).setText(entity.getLicence());
            // Only the first violation record is shown. With no records, price and score show 0.
            if (entity.getVoilationRecord().size() > 0) {
                ((TextView) mView.findViewById(R.id.tv_user_car_text_view_2)).setText("违章地点:" + entity.getVoilationRecord().get(0).getAddress());
                ((TextView) mView.findViewById(R.id.tv_user_car_text_view_8)).setText(String.valueOf(entity.getVoilationRecord().get(0).getPrice() / 100));
                ((TextView) mView.findViewById(R.id.tv_user_car_text_view_9)).setText(String.valueOf(entity.getVoilationRecord().get(0).getScore()));
            } else {
                ((TextView) mView.findViewById(R.id.tv_user_car_text_view_8)).setText(String.valueOf(0));
                ((TextView) mView.findViewById(R.id.tv_user_car_text_view_9)).setText(String.valueOf(0));
            }
            btnSubmit.setText("去查看");
            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The violation list is opened without any order extra.
                    activity.startActivity(new Intent(activity, MyIllegalActivity.class));
                    MobclickAgent.onEvent(CSApplication.getInstance(), "app_um_data_point99");
                }
            });
        }
    }

    /**
     * 设置背景透明度
     *
     * @param bgAlpha
     */
    private void backgroundAlpha(float bgAlpha) {
        // Changes the whole activity window's alpha; the attributes must be set back through
        // setAttributes to take effect.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;//0.0-1.0
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void dismiss() {
        // The countdown is cancelled after the window closes, so a pending onFinish cannot act on
        // a card that is already gone.
        super.dismiss();
        if (null != mTimer) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Returns whatever was last stored, including null.
     */
    public OrdersEntity getEntity() {
        return entity;
    }

    /**
     * Stores the order without redrawing; the views change only through notifyDateChange.
     */
    public void setEntity(OrdersEntity entity) {
        this.entity = entity;
    }
}
