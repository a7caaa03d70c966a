/*
 * Shows QuickCateEntity categories as cells from item_sort_view_layout, each with an icon and a
 * name. setSortDtoList copies the given items into the adapter's own list and redraws all cells.
 * While binding, formatImgUrl turns each photo path into a full URL before Glide loads it. Taps
 * go, with the view and the bound position, to the listener set through setItemClickListener, if
 * there is one.
 */
package com.prileno.shared.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prileno.shared.Constant;
import com.prileno.shared.R;
import com.prileno.shared.home.dto.QuickCateEntity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class SortViewAdapter extends RecyclerView.Adapter<SortViewAdapter.ViewHolder> {
    /**
     * Owned by the adapter; filled only by copying in setSortDtoList.
     */
    private List<QuickCateEntity> sortDtoList = new ArrayList<>();
    private Context context;

    public SortViewAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns the live list; edits made through it need a notify call before the cells change.
     */
    public List<QuickCateEntity> getSortDtoList() {
        return sortDtoList;
    }

    /**
     * The argument must not be null, because addAll reads it; an empty list clears the view.
     */
    public void setSortDtoList(List<QuickCateEntity> list) {
        sortDtoList.clear();
        sortDtoList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sort_view_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (sortDtoList.size() > 0) {
            // A white shape is shown while loading and on error, so recycled cells drop the
            // previous icon.
            Glide.with(context).load(formatImgUrl(sortDtoList.get(position).getPhoto())).placeholder(R.drawable.rectangle_white_shape).error(R.drawable.rectangle_white_shape).into(holder.ivIcon);
            holder.tvName.setText(sortDtoList.get(position).getName());
            // The click handler is replaced on each bind and carries the position the cell was
            // bound at.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(view, position);
                    }
                }
            });
        }
    }


    /**
     * Paths that start with http are returned unchanged, and any other path is appended to
     * Constant.Gateway.FileUrl; for example, "img/a.png" becomes FileUrl followed by img/a.png.
     * The path must not be null, since startsWith is called on it.
     */
    private String formatImgUrl(String imgUrl) {
        if (imgUrl.startsWith("http") || imgUrl.startsWith("https")) {
            return imgUrl;
        } else {
            return Constant.Gateway.FileUrl + imgUrl;
        }
    }

    @Override
    public int getItemCount() {
        return sortDtoList.size();
    }

    /**
     * Holds the icon and title views, looked up once per inflated cell.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView ivIcon;
        private final TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            ivIcon = (ImageView) itemView.findViewById(R.id.view_icon);
            tvName = (TextView) itemView.findViewById(R.id.tv_title_name);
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
         * Called only when a listener has been set, with the tapped view and the position it was
         * bound at.
         */
        public void onItemClick(View view, int position);

    }
}
