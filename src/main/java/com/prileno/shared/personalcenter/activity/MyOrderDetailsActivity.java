/*
 * Renders one order passed in the intent as labelled text lines: status, number, car, times,
 * places, distance, duration and each fee. Four helpers shape the values. statusText picks one
 * label from the violation, payment and order status, and place prefers the spot's address. text
 * puts "未知" for missing strings, and fee turns fen into yuan text.
 */
package com.prileno.shared.personalcenter.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.prileno.shared.CSApplication;
import com.prileno.shared.R;
import com.prileno.shared.base.BaseActivity;
import com.prileno.shared.home.dto.SharingSpotEntity;
import com.prileno.shared.personalcenter.dto.UserOrderDto;
import com.prileno.shared.utils.EmptyUtils;
import com.prileno.shared.utils.StringUtils;

import java.text.DecimalFormat;

/**
 * 订单详情: shows the order handed in the "userOrder" extra; no request is made.
 */
public class MyOrderDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_order_status)
    TextView tv_order_status;
    @BindView(R.id.tv_order_no)
    TextView tv_order_no;
    @BindView(R.id.tv_car)
    TextView tv_car;
    @BindView(R.id.tv_appoint_time)
    TextView tv_appoint_time;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.tv_start_address)
    TextView tv_start_address;
    @BindView(R.id.tv_end_address)
    TextView tv_end_address;
    @BindView(R.id.tv_drive_km)
    TextView tv_drive_km;
    @BindView(R.id.tv_duration)
    TextView tv_duration;
    @BindView(R.id.tv_km_fee)
    TextView tv_km_fee;
    @BindView(R.id.tv_duration_fee)
    TextView tv_duration_fee;
    @BindView(R.id.tv_service_fee)
    TextView tv_service_fee;
    @BindView(R.id.tv_energy_fee)
    TextView tv_energy_fee;
    @BindView(R.id.tv_occupy_fee)
    TextView tv_occupy_fee;
    @BindView(R.id.tv_discount_fee)
    TextView tv_discount_fee;
    @BindView(R.id.tv_total_fee)
    TextView tv_total_fee;
    @BindView(R.id.tv_real_fee)
    TextView tv_real_fee;

    /**
     * Fees are in fen: 2345 shows "23.45元".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        interceptorUserLogin(MyOrderDetailsActivity.class, savedInstanceState);
        CSApplication.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CSApplication.removeActivity(this);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_my_order_details);
    }

    @Override
    protected void init() {
        setTitle("订单详情");
        // The extra must be a UserOrderDto.OrderListBean or the cast throws.
        UserOrderDto.OrderListBean order = (UserOrderDto.OrderListBean) getIntent().getSerializableExtra("userOrder");
        if (EmptyUtils.isNotEmpty(order)) {
            tv_order_status.setText(statusText(order));
            tv_order_no.setText("订单编号：" + text(order.getOrderNo()));
            // The name and plate are joined by two spaces, so when both are missing the line reads
            // "车辆：未知  未知".
            tv_car.setText("车辆：" + text(order.getSharingCarName()) + "  " + text(order.getLicence()));
            tv_appoint_time.setText("预约时间：" + text(order.getAppointDate()));
            tv_start_time.setText("取车时间：" + text(order.getStartDate()));
            tv_end_time.setText("还车时间：" + text(order.getEndDate()));
            tv_start_address.setText("取车地点：" + place(order.getStartSharingSpot(), order.getStartAddress()));
            tv_end_address.setText("还车地点：" + place(order.getEndSharingSpot(), order.getEndAddress()));
            // Distance and minutes are shown as stored, with no formatting or missing-value check.
            tv_drive_km.setText("行驶里程：" + order.getDriveKm() + "公里");
            tv_duration.setText("用车时长：" + order.getDurationMinute() + "分钟");
            tv_km_fee.setText("里程费：" + fee(order.getKmFee()));
            tv_duration_fee.setText("时长费：" + fee(order.getDurationFee()));
            tv_service_fee.setText("服务费：" + fee(order.getServiceFee()));
            tv_energy_fee.setText("能耗费：" + fee(order.getEnergyFee()));
            tv_occupy_fee.setText("占用费：" + fee(order.getOccupyFee()));
            // The minus sign is fixed text, so a 500 fen discount shows "优惠金额：-5.00元" and zero
            // shows "优惠金额：-0.00元".
            tv_discount_fee.setText("优惠金额：-" + fee(order.getDiscountFee()));
            tv_total_fee.setText("订单总额：" + fee(order.getTotalFee()));
            tv_real_fee.setText("实付金额：" + fee(order.getRealFee()));
        }
    }

    /**
     * The status text as the order list (MyOrderAdapter) derives it: a pending violation first,
     * then a paid order, then the order status.
     */
    private String statusText(UserOrderDto.OrderListBean order) {
        // The order of the checks matters. An order with a violation waiting is labelled "违章查询"
        // even when it is paid, and a paid order shows "已支付" whatever its status.
        if ("WAITING_HANDLE".equals(order.getViolationStatus())) return "违章查询";
        if ("PAY_SUCCESS".equals(order.getPayStatus())) return "已支付";
        String status = order.getStatus();
        if ("APPOINTMENT".equals(status)) return "预约中";
        if ("APPOINTMENT_CANCEL".equals(status)) return "已取消预约";
        if ("IN_USE".equals(status)) return "用车中";
        if ("WAITING_VERIFY_GIVEBACK".equals(status)) return "待运营确认归还";
        if ("WAITING_USER_PAY".equals(status)) return "待支付";
        if ("COMPLETED".equals(status)) return "完成";
        // Covers a null status and any value not listed above.
        return "未知";
    }

    /**
     * The spot's address when the order has a spot, else the order's own address.
     */
    private String place(SharingSpotEntity spot, String address) {
        // A spot with an empty address falls back to the order's own address, and that falls back
        // to "未知".
        if (EmptyUtils.isNotEmpty(spot) && StringUtils.hasLength(spot.getAddress())) {
            return spot.getAddress();
        }
        return text(address);
    }

    private String text(String s) {
        // Any string that StringUtils.hasLength rejects becomes "未知".
        return StringUtils.hasLength(s) ? s : "未知";
    }

    private String fee(int fen) {
        // Multiplies by 0.01 and formats with two decimals, so 5 gives "0.05元" and 0 gives
        // "0.00元".
        return decimalFormat.format(fen * 0.01) + "元";
    }
}
