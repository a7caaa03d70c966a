/*
 * Lists the individual violation records of one entry, one item_illegal_details_layout row each.
 * onBindViewHolder reads the record at the position and sets the city, a handling label, points,
 * fine, time, description and address. Empty text fields show "未知" instead. getItemCount treats a
 * null list as empty.
 */
package com.prileno.shared.personalcenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prileno.shared.R;
import com.prileno.shared.personalcenter.dto.VoilationLicensesDto;
import com.prileno.shared.utils.EmptyUtils;
import com.prileno.shared.utils.NumberUtils;
import com.prileno.shared.utils.StringUtils;

import java.util.List;

/**
 * 违章详情适配器
 */

public class MyIllegalDetailsAdapter extends RecyclerView.Adapter<MyIllegalDetailsAdapter.ViewHolder> {

    /**
     * The caller's list is used directly; a null one yields zero rows.
     */
    private List<VoilationLicensesDto.IllegalDto.VoilationRecordDto> voilationRecord;
    private Context context;

    public MyIllegalDetailsAdapter(Context context,
                                   List<VoilationLicensesDto.IllegalDto.VoilationRecordDto> voilationRecord) {
        this.context = context;
        this.voilationRecord = voilationRecord;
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
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_illegal_details_layout, parent, false);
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
        VoilationLicensesDto.IllegalDto.VoilationRecordDto dto = voilationRecord.get(position);
        // A null record binds nothing, so the row keeps what it showed before.
        if (EmptyUtils.isNotEmpty(dto)) {
            if (StringUtils.hasLength(dto.getCity())) {
                holder.tv_city.setText(dto.getCity());
            } else {
                // The "未知" fallbacks also overwrite text left by a recycled row.
                holder.tv_city.setText("未知");
            }
            // Only the codes WAITING_HANDLE and HANDLE_OVER set a label; any other or empty value
            // leaves tv_illegal_type untouched.
            if (StringUtils.hasLength(dto.getCanhandle())) {
                if ("WAITING_HANDLE".equals(dto.getCanhandle())) {
                    holder.tv_illegal_type.setText("待处理");
                } else if ("HANDLE_OVER".equals(dto.getCanhandle())) {
                    holder.tv_illegal_type.setText("已处理");
                }
            }
            // The score is appended with "分", e.g. 3 becomes "3分".
            holder.tv_points.setText(dto.getScore() + "分");
            // A positive price is scaled down by 100, e.g. 5000 becomes 50.0, then formatted by
            // NumberUtils.dealNumber with 2 and suffixed with "元"; zero or less shows "0元".
            if (dto.getPrice() > 0) {
                double price = dto.getPrice() * 0.01;
                holder.tv_fine.setText(NumberUtils.dealNumber(2, price) + "元");
            } else {
                holder.tv_fine.setText("0元");
            }
            // The time is shown exactly as received, with no parsing or trimming.
            if (StringUtils.hasLength(dto.getTime())) {
                holder.tv_time.setText(dto.getTime());
            } else {
                holder.tv_time.setText("未知");
            }
            if (StringUtils.hasLength(dto.getContent())) {
                holder.tv_describe.setText(dto.getContent());
            } else {
                holder.tv_describe.setText("未知");
            }
            if (StringUtils.hasLength(dto.getAddress())) {
                holder.tv_address.setText(dto.getAddress());
            } else {
                holder.tv_address.setText("未知");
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
        // A null list gives zero rows, so onBindViewHolder never indexes it.
        return voilationRecord == null ? 0 : voilationRecord.size();
    }

    /**
     * 用于初始化条目上的子View
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_city;//城市
        private TextView tv_illegal_type;//待处理【/已处理】
        private TextView tv_points;//(**分)
        private TextView tv_fine;//罚款(**元)
        private TextView tv_time;//时间
        private TextView tv_describe;//描述
        private TextView tv_address;//地址

        /**
         * Each child view is found once per inflated row.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tv_city = itemView.findViewById(R.id.tv_city);
            tv_illegal_type = itemView.findViewById(R.id.tv_illegal_type);
            tv_points = itemView.findViewById(R.id.tv_points);
            tv_fine = itemView.findViewById(R.id.tv_fine);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_describe = itemView.findViewById(R.id.tv_describe);
            tv_address = itemView.findViewById(R.id.tv_address);
        }
    }
}
