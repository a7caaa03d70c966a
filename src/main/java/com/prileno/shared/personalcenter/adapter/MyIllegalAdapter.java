/*
 * Lists violation summaries, one row per entry, showing a count whose meaning depends on the
 * listMode given at construction, plus the licence, points and fine. onCreateViewHolder passes the
 * shared click listener into each ViewHolder, which makes the whole row clickable and reports its
 * adapter position. onBindViewHolder fills the row from the entry at that position.
 */
package com.prileno.shared.personalcenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prileno.shared.R;
import com.prileno.shared.listener.CustomItemClickListener;
import com.prileno.shared.personalcenter.dto.VoilationLicensesDto;
import com.prileno.shared.utils.EmptyUtils;
import com.prileno.shared.utils.NumberUtils;
import com.prileno.shared.utils.StringUtils;

import java.util.List;

/**
 * 我的违章 adapter
 */

public class MyIllegalAdapter extends RecyclerView.Adapter<MyIllegalAdapter.ViewHolder> {

    /**
     * Stored as given; a null list counts as zero rows in getItemCount.
     */
    private List<VoilationLicensesDto.IllegalDto> list;
    private Context context;
    /**
     * May be null; clicks are then ignored in the ViewHolder.
     */
    private CustomItemClickListener customItemClickListener;
    /**
     * Fixed for the adapter's lifetime; only 0, 1 and 2 set the count, label and background.
     */
    private int listMode;

    public MyIllegalAdapter(Context context, CustomItemClickListener customItemClickListener,
                            List<VoilationLicensesDto.IllegalDto> list, int listMode) {
        this.context = context;
        this.customItemClickListener = customItemClickListener;
        this.list = list;
        this.listMode = listMode;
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
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_illegal_layout, parent, false);
        //创建ViewHolder并将View传入
        return new ViewHolder(inflate, customItemClickListener);
    }

    /**
     * 数据的绑定
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        VoilationLicensesDto.IllegalDto illegalDto = list.get(position);
        // A null entry binds nothing, leaving the row's views as they were.
        if (EmptyUtils.isNotEmpty(illegalDto)) {
            // listMode picks the count: 0 and 2 show the pending count with the same style, 1
            // shows the handled count; any other value leaves the count, label and background from
            // the recycled row.
            if (listMode == 0) {//未处理违章
                holder.tv_illegal_number.setText(illegalDto.getHandlingCount() + "");
                holder.tv_illegal_type.setText("未处理违章");
                holder.rl_illegal_type.setBackgroundResource(R.drawable.illegal_stay_shape);
            } else if (listMode == 1) {//已处理违章
                // The handled count is the total minus the pending ones, e.g. getCount 5 and
                // getHandlingCount 2 show 3.
                int count = illegalDto.getCount() - illegalDto.getHandlingCount();
                holder.tv_illegal_number.setText(count + "");
                holder.tv_illegal_type.setText("已处理");
                holder.rl_illegal_type.setBackgroundResource(R.drawable.illegal_already_shape);
            } else if (listMode == 2) {//待处理违章
                holder.tv_illegal_number.setText(illegalDto.getHandlingCount() + "");
                holder.tv_illegal_type.setText("未处理违章");
                holder.rl_illegal_type.setBackgroundResource(R.drawable.illegal_stay_shape);
            }

            if (StringUtils.hasLength(illegalDto.getLicense())) {
                holder.tv_license.setText(illegalDto.getLicense());
            } else {
                // An empty or null licence shows "未知" so a recycled row never keeps the previous
                // plate.
                holder.tv_license.setText("未知");
            }
            // The score is shown as received with the "分" suffix, e.g. 6 becomes "6分".
            holder.tv_points.setText(illegalDto.getTotalscore() + "分");
            // Fines are scaled down by 100 only when positive, e.g. 20000 becomes 200.0, which
            // goes to NumberUtils.dealNumber with 2 before the "元" suffix; zero or below shows
            // "0元".
            if (illegalDto.getTotalprice() > 0) {
                double price = illegalDto.getTotalprice() * 0.01;
                holder.tv_fine.setText(NumberUtils.dealNumber(2, price) + "元");
            } else {
                holder.tv_fine.setText("0元");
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
        return list == null ? 0 : list.size();
    }

    /**
     * 用于初始化条目上的子View
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView tv_license;//车牌号
        private TextView tv_orders_number;
        private TextView tv_illegal_number;//违章数量
        private RelativeLayout rl_illegal_type;
        private TextView tv_points;//(**分)
        private TextView tv_fine;//罚款(**元)
        private LinearLayout ll_details;
        private TextView tv_illegal_type;

        /**
         * Set once in the constructor from the adapter's listener.
         */
        private CustomItemClickListener customItemClickListener;

        public ViewHolder(View itemView, CustomItemClickListener customItemClickListener) {
            super(itemView);
            this.customItemClickListener = customItemClickListener;
            tv_license = itemView.findViewById(R.id.tv_license);
            tv_orders_number = itemView.findViewById(R.id.tv_orders_number);
            tv_illegal_number = itemView.findViewById(R.id.tv_illegal_number);
            rl_illegal_type = itemView.findViewById(R.id.rl_illegal_type);
            tv_points = itemView.findViewById(R.id.tv_points);
            tv_fine = itemView.findViewById(R.id.tv_fine);
            ll_details = itemView.findViewById(R.id.ll_details);
            tv_illegal_type = itemView.findViewById(R.id.tv_illegal_type);

            // The holder is its own click listener, so the whole row reacts to taps.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (customItemClickListener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the adapter's data
                // is changing; the value is passed on unchanged.
                customItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
