/*
 * Lists CityDto names in a RecyclerView, using the list and click listener given to the
 * constructor. Unlike the other home adapters, it keeps a reference to the caller's list rather
 * than a copy. Changes to that list therefore appear once the caller notifies the adapter. Each
 * holder binds its TextView with ButterKnife and handles its own clicks, sending the view and its
 * current adapter position to the shared CustomItemClickListener.
 */
package com.prileno.shared.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prileno.shared.R;
import com.prileno.shared.home.dto.CityDto;
import com.prileno.shared.listener.CustomItemClickListener;
import com.prileno.shared.utils.EmptyUtils;
import com.prileno.shared.utils.StringUtils;

import java.util.List;

public class SelectCityAdapter extends RecyclerView.Adapter<SelectCityAdapter.ViewHolder> {
    private CustomItemClickListener customItemClickListener;
    private Context context;
    private List<CityDto> cityList;

    public SelectCityAdapter(CustomItemClickListener customItemClickListener, Context context, List<CityDto> cityList) {
        this.customItemClickListener = customItemClickListener;
        this.context = context;
        this.cityList = cityList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.rc_select_city_layout, null);
        return new ViewHolder(view, customItemClickListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CityDto cityDto = cityList.get(position);
        // When EmptyUtils.isNotEmpty rejects the entry, no text is set, so a recycled row keeps
        // its previous city name.
        if (EmptyUtils.isNotEmpty(cityDto)) {
            if (StringUtils.hasLength(cityDto.getName())) {
                holder.tvCityName.setText(cityDto.getName());
            } else {
                // A name with no length gets a fixed fallback label instead of a blank row.
                holder.tvCityName.setText("未知");
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of failing.
        return cityList != null ? cityList.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_select_city_name)
        TextView tvCityName;
        private CustomItemClickListener customItemClickListener;

        public ViewHolder(View itemView, CustomItemClickListener customItemClickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            this.customItemClickListener = customItemClickListener;
        }

        @Override
        public void onClick(View v) {
            if (customItemClickListener != null) {
                // The position is read at click time, so it follows moves made since binding; it
                // can be RecyclerView.NO_POSITION while the adapter is updating.
                customItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
