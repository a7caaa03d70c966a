/*
 * Binds PrivateViewDto items into grid cells from item_private_layout, showing a Glide-loaded
 * icon, a staff name and a price. setPrivateList replaces the list the adapter owns and redraws
 * all cells, and getItemCount reads that same list. During binding, the last cell gets an end
 * margin and every other cell has its end margin set to 0. This keeps the spacing on whichever
 * item is currently last, even as views are recycled. Cell clicks go to the stored listener, with
 * the view and the position the cell was bound at.
 */
package com.prileno.shared.home.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prileno.shared.R;
import com.prileno.shared.home.dto.PrivateViewDto;
import com.prileno.shared.utils.DensityUtil;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class PrivateViewAdapter extends RecyclerView.Adapter<PrivateViewAdapter.ViewHolder> {
    /**
     * Items are copied in by setPrivateList, so the adapter never holds the caller's list itself.
     */
    private ArrayList<PrivateViewDto> privateList = new ArrayList<>();
    private Context context;

    public PrivateViewAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns the live list; changing it directly needs a notify call before the grid updates.
     */
    public ArrayList<PrivateViewDto> getPrivateList() {
        return privateList;
    }

    /**
     * The list must not be null, because addAll reads it; an empty list leaves the grid empty.
     */
    public void setPrivateList(List<PrivateViewDto> list) {
        privateList.clear();
        privateList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_private_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (privateList.size() > 0) {
            Glide.with(context).load(privateList.get(position).getIconUrl()).placeholder(R.drawable.rectangle_white_shape).error(R.drawable.rectangle_white_shape).into(holder.mIvPrivatePic);
            holder.mTvPrivateName.setText(privateList.get(position).getStaffName());
            holder.mPrivatePrice.setText(privateList.get(position).getStaffPrice());
            // The handler is replaced on every bind and captures the position the cell was bound
            // at.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v, position);
                }
            });
            // With 5 items, only position 4 takes this branch, and its margin is the value
            // DensityUtil.dip2px returns for 10.
            if (position == privateList.size() - 1) {
                // The cast requires the RecyclerView to use a GridLayoutManager, whose cells carry
                // GridLayoutManager.LayoutParams.
                GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
                params.setMarginEnd(DensityUtil.dip2px(context, 10));
                // Setting the params again makes the view lay out once more with the new margin.
                holder.itemView.setLayoutParams(params);
            } else {
                // A recycled view that once held the last item gets its margin reset.
                ((GridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setMarginEnd(0);
            }
        }
    }

    @Override
    public int getItemCount() {
        return privateList.size();
    }

    /**
     * Looks up the same ids as the OnSaleAdapter holder, so the item layout must define
     * iv_private_pic, tv_private_name and private_price.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mIvPrivatePic;
        private TextView mTvPrivateName;
        private TextView mPrivatePrice;

        public ViewHolder(View itemView) {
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
         * The view comes first and the position second, the reverse of OnSaleAdapter's listener.
         */
        public void onItemClick(View view, int position);

    }
}
