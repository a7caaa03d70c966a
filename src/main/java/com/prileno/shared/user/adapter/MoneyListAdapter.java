/*
 * Feeds a list of amount strings to an AdapterView as single-choice tiles. getView reuses a row's
 * ViewHolder through the view tag, writes the amount, and colors the tile by whether its position
 * is the selected one. It also sets a click handler that records the new selection, redraws every
 * row and tells the listener. The selection lives only in the select field.
 */
package com.prileno.shared.user.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prileno.shared.R;
import com.prileno.shared.base.AbstractRecyclerViewAdapter;

import java.util.List;

public class MoneyListAdapter extends BaseAdapter {

    /**
     * -1 means no tile is selected, because no position ever equals it.
     */
    private int select = -1;
    private List<String> moneys;
    private AbstractRecyclerViewAdapter.OnItemViewClickListener listener;

    public MoneyListAdapter(List<String> moneys, AbstractRecyclerViewAdapter.OnItemViewClickListener listener) {
        this.moneys = moneys;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return moneys == null ? 0 : moneys.size();
    }

    @Override
    public String getItem(int i) {
        return moneys.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row view stores its holder as the tag, and a recycled view reads it back, so the
        // view lookups run once per row view.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_recharge_item, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.bindData(getItem(position));
        // Both branches set both colors, because a recycled view may have been the highlighted
        // tile.
        if (select == position) {
            holder.layoutItem.setBackgroundColor(Color.parseColor("#fc8045"));
            holder.tvMoney.setTextColor(Color.parseColor("#ffffff"));
        } else {
            holder.layoutItem.setBackgroundColor(Color.parseColor("#f4f5f9"));
            holder.tvMoney.setTextColor(Color.parseColor("#232323"));
        }

        // A new listener is set on every call, because the captured position changes when the view
        // is reused for another row.
        holder.layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                select = position;
                // Redrawing all rows is what removes the highlight from the previously selected
                // tile.
                notifyDataSetChanged();
                if (listener != null) listener.onViewClick(view, position);
            }
        });

        if ("1000元".equals(getItem(position))) {

        }
        return view;
    }

    class ViewHolder {
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_gift)
        TextView tvGift;
        @BindView(R.id.layout_item)
        RelativeLayout layoutItem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        void bindData(String money) {
            tvMoney.setText(money);
        }
    }
}
