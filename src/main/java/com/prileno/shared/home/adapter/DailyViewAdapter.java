/*
 * Feeds a RecyclerView grid with daily entries, each showing a Glide-loaded picture, a staff name,
 * a weekday text and a status mask. The adapter owns its list: setDailyList replaces the contents
 * and redraws. Binding reads each entry's status to decide both the mask text and what a click
 * does. Clicks go to one OnItemClickListener set from outside, and no click reacts until one is
 * set.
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
import android.widget.Toast;

import com.prileno.shared.R;
import com.prileno.shared.home.dto.DailyNewDto;
import com.prileno.shared.utils.DensityUtil;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class DailyViewAdapter extends RecyclerView.Adapter<DailyViewAdapter.ViewHolder> {

    private Context context;

    public DailyViewAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns the adapter's own list, so changes made through it are not followed by
     * notifyDataSetChanged.
     */
    public ArrayList<DailyNewDto> getDailyList() {
        return dailyList;
    }

    /**
     * Copies the given entries into the owned list, so later changes to the caller's list do not
     * reach the adapter; a null argument fails in addAll.
     */
    public void setDailyList(List<DailyNewDto> dailyList) {
        this.dailyList.clear();
        this.dailyList.addAll(dailyList);
        notifyDataSetChanged();
    }

    private ArrayList<DailyNewDto> dailyList = new ArrayList<>();

    @Override
    public DailyViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_daily_new_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final DailyViewAdapter.ViewHolder holder, final int position) {
        // Skips binding for an empty list; getItemCount returns the list size, so rows only exist
        // when it has entries.
        if (dailyList.size() > 0) {
            Glide
                    .with(context).load(dailyList.get(position).getIconUrl())
                    .placeholder(R.drawable.rectangle_white_shape)
                    .error(R.drawable.rectangle_white_shape)
                    .into(holder.mIvDailyPic);
            holder.mTvDailyStaffName.setText(dailyList.get(position).getStaffName());
            holder.mTvDailyWeek.setText(dailyList.get(position).getNowWeek());
            // Status 0 hides the mask; -1 shows "已结束" and any other value, such as 1, shows
            // "明天预告".
            holder.viewMask.setVisibility(dailyList.get(position).getStatus() != 0 ? View.VISIBLE : View.GONE);
            if (holder.viewMask.getVisibility() == View.VISIBLE) {
                if (dailyList.get(position).getStatus() == -1) {
                    holder.viewMask.setText("已结束");
                } else {
                    holder.viewMask.setText("明天预告");
                }
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Status -1 and 1 only show a toast; every other status, including 0,
                        // reaches the listener with the bound position.
                        if (dailyList.get(position).getStatus() == -1) {
                            Toast.makeText(context, "已结束", Toast.LENGTH_SHORT).show();
                        } else if (dailyList.get(position).getStatus() == 1) {
                            Toast.makeText(context, "敬请期待", Toast.LENGTH_SHORT).show();
                        } else {
                            listener.onItemClick(v, position);
                        }
                    }
                }
            });
            // Only the last item gets a 10 dp end margin; a recycled view bound to another position
            // gets its margin reset.
            if (position == dailyList.size() - 1) {
                // The cast needs the RecyclerView to use a GridLayoutManager, and dip2px turns 10
                // dp into pixels for the screen density.
                GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
                layoutParams.setMarginEnd(DensityUtil.dip2px(context, 10));
                holder.itemView.setLayoutParams(layoutParams);
            } else {
                ((GridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setMarginEnd(0);
            }
        }
    }

    @Override
    public int getItemCount() {
        return dailyList.size();
    }

    /**
     * Holds the four views of item_daily_new_layout, looked up once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mIvDailyPic;
        private TextView mTvDailyStaffName;
        private TextView mTvDailyWeek;
        private final TextView viewMask;

        public ViewHolder(View itemView) {
            super(itemView);
            mIvDailyPic = (ImageView) itemView.findViewById(R.id.iv_daily_pic);
            mTvDailyWeek = (TextView) itemView.findViewById(R.id.tv_daily_week);
            mTvDailyStaffName = (TextView) itemView.findViewById(R.id.tv_daily_staff_name);
            viewMask = (TextView) itemView.findViewById(R.id.view_mask);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    /**
     * The single receiver of row clicks; while it is null, clicks do nothing, not even the status
     * toasts.
     */
    private OnItemClickListener listener;

    public void setItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
