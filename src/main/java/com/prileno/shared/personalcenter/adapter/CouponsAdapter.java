/*
 * Shows a list of coupon records in a RecyclerView, one inflated item_coupons_layout row per
 * record. onCreateViewHolder inflates a row, and its ViewHolder finds the child views once.
 * onBindViewHolder then fills them from the record at that position: a rounded background in the
 * record's colour, the name, a date range, the usage condition and the amount scaled down by 100.
 * getItemCount treats a null list as empty.
 */
package com.prileno.shared.personalcenter.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prileno.shared.R;
import com.prileno.shared.personalcenter.dto.CouponRecordDto;
import com.prileno.shared.utils.EmptyUtils;
import com.prileno.shared.utils.NumberUtils;
import com.prileno.shared.utils.StringUtils;

import java.util.List;

/**
 * 优惠券列表的适配器
 */

public class CouponsAdapter extends RecyclerView.Adapter<CouponsAdapter.ViewHolder> {

    /** 布局里卡片的默认背景色 */
    private static final int DEFAULT_BGCOLOR = 0xFFFB8852;

    /**
     * The caller's list is stored as given, not copied, so rows reflect its contents at the time
     * each is bound.
     */
    private List<CouponRecordDto> list;
    private Context context;

    public CouponsAdapter(Context context, List<CouponRecordDto> list) {
        this.context = context;
        this.list = list;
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
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_coupons_layout, parent, false);
        //创建ViewHolder并将View传入
        return new ViewHolder(inflate);
    }

    /**
     * 数据的绑定
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A bad colour string takes the default colour and a short date is shown whole, so every
        // field of the row is bound.
        CouponRecordDto dto = list.get(position);
        // Any other exception while binding is printed and dropped, so one bad record leaves its
        // row partly filled rather than stopping the app.
        try {
            if (EmptyUtils.isNotEmpty(dto)) {
                // With no bgcolor a recycled row gets the layout's default background back.
                if (StringUtils.hasLength(dto.getBgcolor())) {
                    // Eight radii, an x and y pair for each of the four corners starting top-left,
                    // all 12 pixels; the null inner arguments give a plain filled rounded
                    // rectangle with no inset hole.
                    float[] dimensions = new float[]{12f, 12f, 12f, 12f, 12f, 12f, 12f, 12f};
                    RoundRectShape roundRectShape = new RoundRectShape(dimensions, null, null);
                    ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
                    // Color.parseColor accepts forms such as "#RRGGBB" and throws
                    // IllegalArgumentException otherwise.
                    try {
                        shapeDrawable.getPaint().setColor(Color.parseColor(dto.getBgcolor()));//颜色
                    } catch (IllegalArgumentException e) {
                        shapeDrawable.getPaint().setColor(DEFAULT_BGCOLOR);//无效的颜色用默认颜色
                    }
                    shapeDrawable.getPaint().setStyle(Paint.Style.FILL);//设置填充
                    //给背景布局设置shape样式
                    holder.rlBackground.setBackground(shapeDrawable);
                } else {
                    // Setting a plain colour replaces any rounded ShapeDrawable left by an earlier
                    // record, so this row has square corners.
                    holder.rlBackground.setBackgroundColor(DEFAULT_BGCOLOR);
                }
                if (StringUtils.hasLength(dto.getName())) {
                    holder.tv_coupons_name.setText(dto.getName());
                } else {
                    // Empty strings are set explicitly so a recycled row never keeps an earlier
                    // record's text.
                    holder.tv_coupons_name.setText("");
                }
                if (StringUtils.hasLength(dto.getStartDate()) && StringUtils.hasLength(dto.getEndDate())) {
                    // Keeps the first 10 characters, for example "2018-05-01 10:00:00" becomes
                    // "2018-05-01"; a shorter string is kept whole.
                    String start = dto.getStartDate().substring(0, Math.min(10, dto.getStartDate().length()));
                    String end = dto.getEndDate().substring(0, Math.min(10, dto.getEndDate().length()));
                    holder.tv_coupons_time.setText(start + " 至 " + end);

                } else {
                    holder.tv_coupons_time.setText("");
                }
                if (StringUtils.hasLength(dto.getUsageConditionText())) {
                    holder.tv_coupons_conditions.setText(dto.getUsageConditionText());
                } else {
                    holder.tv_coupons_conditions.setText("");
                }
                // getDiscountAmount is scaled down by 100 before display, e.g. 1250 becomes 12.5,
                // which NumberUtils.dealNumber receives with 2 as its first argument.
                double amount = dto.getDiscountAmount() * 0.01;
                holder.tv_price.setText(NumberUtils.dealNumber(2, amount));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 得到条目的数量
     *
     * @return
     */
    @Override
    public int getItemCount() {
        // A null list counts as no rows, so onBindViewHolder is never asked to read it.
        return list == null ? 0 : list.size();
    }

    /**
     * 用于初始化条目上的子View
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rlBackground;
        private TextView tv_coupons_name;
        private TextView tv_coupons_time;
        private TextView tv_coupons_conditions;
        private TextView tv_price;
        private TextView tv_can_pay;


        /**
         * Child views are looked up once per inflated row here, so each bind only sets their
         * content.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            rlBackground = itemView.findViewById(R.id.rl_coupons_background);
            tv_coupons_name = itemView.findViewById(R.id.tv_coupons_name);
            tv_coupons_time = itemView.findViewById(R.id.tv_coupons_time);
            tv_coupons_conditions = itemView.findViewById(R.id.tv_coupons_conditions);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_can_pay = itemView.findViewById(R.id.tv_can_pay);
        }
    }
}
