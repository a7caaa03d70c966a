/*
 * Lists a user's orders, one item_order_layout row each, showing the appointment time, start and
 * end addresses, the fee and a status label. onBindViewHolder fills the row from the order at that
 * position. It scales the fee down by 100 into a two-decimal string and chooses the status by a
 * fixed priority, and the status also decides whether the end address and divider are visible.
 * Each ViewHolder makes its row clickable and reports the adapter position to the shared listener.
 */
package com.prileno.shared.personalcenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prileno.shared.R;
import com.prileno.shared.listener.CustomOnClickListener;
import com.prileno.shared.personalcenter.dto.UserOrderDto;
import com.prileno.shared.utils.EmptyUtils;
import com.prileno.shared.utils.StringUtils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 我的订单列表adapter
 */

public class MyOrderAdapter extends RecyclerView.Adapter<MyOrderAdapter.ViewHolder> {

    /**
     * The caller's list is used directly; a null one counts as zero rows.
     */
    private List<UserOrderDto.OrderListBean> list;
    private Context context;
    /**
     * May be null, in which case row clicks do nothing.
     */
    private CustomOnClickListener customOnClickListener;
    /**
     * The pattern "0.00" always gives at least one integer digit and exactly two decimals, e.g.
     * 23.5 becomes "23.50" and 0.07 stays "0.07"; DecimalFormat rounds half-even by default and
     * uses the default locale's symbols.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");

    /**
     * 构造器
     *
     * @param context
     * @param list
     * @param customOnClickListener
     */
    public MyOrderAdapter(Context context, List<UserOrderDto.OrderListBean> list,
                          CustomOnClickListener customOnClickListener) {
        this.context = context;
        this.list = list;
        this.customOnClickListener = customOnClickListener;
    }

    /**
     * 创建ViewHolder
     *
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //创建根布局View
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_order_layout, parent, false);
        //创建ViewHolder并将View传入
        return new ViewHolder(inflate, customOnClickListener);
    }

    /**
     * 数据的绑定
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        //得到条目对应的数据
        final UserOrderDto.OrderListBean listBean = list.get(position);
        // A null order binds nothing, so the row keeps the content of the order shown before.
        if (EmptyUtils.isNotEmpty(listBean)) {
            // An empty appointment date shows "未知" rather than text left from a recycled row.
            if (StringUtils.hasLength(listBean.getAppointDate())) {
                holder.tv_time.setText(listBean.getAppointDate());
            } else {
                holder.tv_time.setText("未知");
            }
            // A missing start spot, or one with no address, shows "未知".
            if (EmptyUtils.isNotEmpty(listBean.getStartSharingSpot())) {
                if (StringUtils.hasLength(listBean.getStartSharingSpot().getAddress())) {
                    holder.tv_start_address.setText(listBean.getStartAddress());
                } else {
                    holder.tv_start_address.setText("未知");
                }
            } else {
                holder.tv_start_address.setText("未知");
            }
            // The end address is taken from the end spot itself; a missing spot or an empty
            // address shows "未知".
            if (EmptyUtils.isNotEmpty(listBean.getEndSharingSpot())) {
                if (StringUtils.hasLength(listBean.getEndSharingSpot().getAddress())) {
                    holder.tv_tv_end_address.setText(listBean.getEndSharingSpot().getAddress());
                } else {
                    holder.tv_tv_end_address.setText("未知");
                }
            } else {
                holder.tv_tv_end_address.setText("未知");
            }
            // getTotalFee is scaled down by 100, e.g. 2350 becomes 23.5 and is shown as "23.50".
            double money = listBean.getTotalFee() * 0.01;
            holder.tv_money.setText(decimalFormat.format(money));

            // Priority order: a pending violation overrides payment status, and payment success
            // overrides the order status. A recycled row first gets the defaults: "未知" and the
            // divider and end address shown; the branches below change what they know.
            holder.tv_order_status.setText("未知");
            holder.view_line.setVisibility(View.VISIBLE);
            holder.ll_end_address.setVisibility(View.VISIBLE);
            // Codes are matched exactly and case-sensitively; e.g. a violation status
            // WAITING_HANDLE together with pay status PAY_SUCCESS still shows "违章查询".
            if (StringUtils.hasLength(listBean.getViolationStatus())
                    && "WAITING_HANDLE".equals(listBean.getViolationStatus())) {//违章查询
                // The violation check wins whatever the pay status or order status is.
                holder.tv_order_status.setText("违章查询");
            } else if (StringUtils.hasLength(listBean.getPayStatus())
                    && "PAY_SUCCESS".equals(listBean.getPayStatus())) {//已支付
                // Reached only without a pending violation; payment success hides whatever
                // getStatus says.
                holder.tv_order_status.setText("已支付");
            } else {
                // An empty or null status keeps the "未知" label and the visible end address.
                if (StringUtils.hasLength(listBean.getStatus())) {
                    // Appointment, cancelled and in-use orders have no end point yet, so the
                    // divider and end address are hidden; later states show them. An unknown
                    // status keeps the defaults set above.
                    if ("APPOINTMENT".equals(listBean.getStatus())) {//预约中：APPOINTMENT
                        holder.tv_order_status.setText("预约中");
                        holder.view_line.setVisibility(View.GONE);
                        holder.ll_end_address.setVisibility(View.GONE);
                    } else if ("APPOINTMENT_CANCEL".equals(listBean.getStatus())) {//已取消预约：APPOINTMENT_CANCEL
                        holder.tv_order_status.setText("已取消预约");
                        holder.view_line.setVisibility(View.GONE);
                        holder.ll_end_address.setVisibility(View.GONE);
                    } else if ("IN_USE".equals(listBean.getStatus())) {//用车中：IN_USE
                        holder.tv_order_status.setText("用车中");
                        holder.view_line.setVisibility(View.GONE);
                        holder.ll_end_address.setVisibility(View.GONE);
                    } else if ("WAITING_VERIFY_GIVEBACK".equals(listBean.getStatus())) {//待运营确认归还：WAITING_VERIFY_GIVEBACK
                        holder.tv_order_status.setText("待运营确认归还");
                        holder.view_line.setVisibility(View.VISIBLE);
                        holder.ll_end_address.setVisibility(View.VISIBLE);
                    } else if ("WAITING_USER_PAY".equals(listBean.getStatus())) {//待支付：WAITING_USER_PAY
                        holder.view_line.setVisibility(View.VISIBLE);
                        holder.ll_end_address.setVisibility(View.VISIBLE);
                        holder.tv_order_status.setText("待支付");
                    } else if ("COMPLETED".equals(listBean.getStatus())) {//已完成：COMPLETED
                        holder.view_line.setVisibility(View.VISIBLE);
                        holder.ll_end_address.setVisibility(View.VISIBLE);
                        holder.tv_order_status.setText("完成");
                    }
                }
            }
        }
    }

    /**
     * 得到条目的数量
     *
     * @return
     */
    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return list == null ? 0 : list.size();
    }

    /**
     * 用于初始化条目上的子View
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView tv_time;//预约时间
        private TextView tv_order_status;//订单状态
        private TextView tv_start_address;//开始地点
        private TextView tv_tv_end_address;//结束地点
        private TextView tv_money;//金额
        /**
         * Divider hidden and shown together with ll_end_address.
         */
        private View view_line;
        private LinearLayout ll_end_address;

        private CustomOnClickListener customOnClickListener;

        /**
         * The listener is kept per holder because onClick runs outside any bind call.
         */
        public ViewHolder(View itemView, CustomOnClickListener customOnClickListener) {
            super(itemView);
            this.customOnClickListener = customOnClickListener;
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_order_status = itemView.findViewById(R.id.tv_order_status);
            tv_start_address = itemView.findViewById(R.id.tv_start_address);
            tv_tv_end_address = itemView.findViewById(R.id.tv_tv_end_address);
            tv_money = itemView.findViewById(R.id.tv_money);
            view_line = itemView.findViewById(R.id.view_line);
            ll_end_address = itemView.findViewById(R.id.ll_end_address);

            // The whole row is the click target; the holder handles the click itself.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (customOnClickListener != null) {
                // getAdapterPosition may be RecyclerView.NO_POSITION (-1) during data changes; the
                // listener receives it unchanged.
                customOnClickListener.onClick(v, getAdapterPosition());
            }
        }
    }
}
