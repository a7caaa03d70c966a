/*
 * Shows a list of PrivateViewDto items in a RecyclerView, with each row inflated from
 * item_on_sale_layout and showing an icon loaded by Glide, a staff name and a price. The caller
 * fills the adapter through setOnSaleList, which replaces the adapter's own list and redraws every
 * row. getItemCount reads that same list, so the row count always matches the data. A row click
 * goes to the listener given to setItemClickListener, along with the position the row was bound
 * at.
 */
package com.prileno.shared.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prileno.shared.R;
import com.prileno.shared.home.dto.PrivateViewDto;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class OnSaleAdapter extends RecyclerView.Adapter<OnSaleAdapter.ViewHolder> {
    /**
     * The adapter owns this list, and setOnSaleList copies items into it, so later changes to the
     * caller's list do not show until set is called again.
     */
    List<PrivateViewDto> onSaleList = new ArrayList<>();
    private Context context;


    public OnSaleAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns the live list, not a copy, so edits made through it need a notify call before the
     * rows change.
     */
    public List<PrivateViewDto> getOnSaleList() {
        return onSaleList;
    }

    /**
     * Clearing and then copying means an empty argument empties the view; the argument must not be
     * null, since addAll reads it.
     */
    public void setOnSaleList(List<PrivateViewDto> list) {
        onSaleList.clear();
        onSaleList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed with attachToRoot false so the row gets layout params from the
        // RecyclerView without being attached here.
        View view = LayoutInflater.from(context).inflate(R.layout.item_on_sale_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (onSaleList.size() > 0) {
            // The same white shape is shown while loading and on error, so a recycled row never
            // keeps the previous item's picture.
            Glide.with(context).load(onSaleList.get(position).getIconUrl()).placeholder(R.drawable.rectangle_white_shape).error(R.drawable.rectangle_white_shape).into(holder.mIvPrivatePic);
            holder.mTvPrivateName.setText(onSaleList.get(position).getStaffName());
            holder.mPrivatePrice.setText(onSaleList.get(position).getStaffPrice());
            // Each bind replaces the row's click listener, and the position is captured at bind
            // time; a row bound at 3 reports 3 until it is bound again.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks that happen before a listener is set are ignored.
                    if (listener != null) {
                        listener.onItemClick(position, v);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return this.onSaleList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mIvPrivatePic;
        private TextView mTvPrivateName;
        private TextView mPrivatePrice;

        ViewHolder(View itemView) {
            super(itemView);
            mIvPrivatePic = (ImageView) itemView.findViewById(R.id.iv_private_pic);
            mTvPrivateName = (TextView) itemView.findViewById(R.id.tv_private_name);
            mPrivatePrice = (TextView) itemView.findViewById(R.id.private_price);
        }
    }

    /**
     * 点击监听存储变量
     */
    private OnItemClickListener listener;

    /**
     * 设置条目的监听器
     */
    public void setItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 点击监听对外接口
     */
    public interface OnItemClickListener {
        /**
         * Position comes first here, while the listeners of PrivateViewAdapter and SortViewAdapter
         * take the view first.
         */
        public void onItemClick(int position, View view);
    }
}
