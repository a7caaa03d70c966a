/*
 * Lists nearby service stations in a RecyclerView with name, address, a distance taken from each
 * entry and an optional phone number. The list is held by reference from the constructor, and rows
 * are bound through ButterKnife in the holder. Taps on the row, the phone icon or the navigation
 * area go to one CustomItemClickListener with the tapped view and adapter position.
 */
package com.prileno.shared.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prileno.shared.R;
import com.prileno.shared.home.dto.ServiceStationEntity;
import com.prileno.shared.listener.CustomItemClickListener;
import com.prileno.shared.utils.EmptyUtils;

import java.text.DecimalFormat;
import java.util.List;

public class NearbySpotsAdapter extends RecyclerView.Adapter<NearbySpotsAdapter.ViewHolder> {

    private List<ServiceStationEntity> serviceStationListDtos;
    private Context context;
    private CustomItemClickListener customItemClickListener;

    public NearbySpotsAdapter(CustomItemClickListener customItemClickListener, Context context, List<ServiceStationEntity> serviceStationListDtos) {
        this.customItemClickListener = customItemClickListener;
        this.context = context;
        this.serviceStationListDtos = serviceStationListDtos;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.new_rc_nearby_spot_layout, null);
        return new ViewHolder(view, customItemClickListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Guards against a null or empty list; getItemCount returns 0 in both cases, so binding is
        // not reached then.
        if (serviceStationListDtos != null && serviceStationListDtos.size() > 0){

            ServiceStationEntity entity = serviceStationListDtos.get(position);

            holder.tvServiceName.setText(entity.getSpotName());
            holder.tvLocation.setText(entity.getAddress());

            // The pattern keeps at least one integer digit and exactly two decimals; exactly 1 km
            // takes the metre branch and shows "1000.00m", while 2.5 shows "2.50km".
            DecimalFormat df3 = new DecimalFormat("######0.00");
            // The distance comes in km: over 1 it shows in "km", otherwise in "m", so 0.5 shows as "500.00m".
            if (entity.getDistance() > 1){
                holder.tvDistance.setText(df3.format(entity.getDistance()) + "km");
            }else {
                holder.tvDistance.setText(df3.format(entity.getDistance() * 1000) + "m");
            }

            // Visibility is set in both branches because a recycled row may carry the previous
            // entry's state.
            if (EmptyUtils.isNotEmpty(entity.getPhone())){

                holder.tvPhone.setVisibility(View.VISIBLE);
                holder.tvPhone.setText(entity.getPhone());

            }else {

                holder.tvPhone.setVisibility(View.GONE);

            }

        }

    }

    @Override
    public int getItemCount() {
        return serviceStationListDtos != null ? serviceStationListDtos.size() : 0;
    }

    /**
     * ButterKnife fills the annotated fields in the constructor, and the binding class clears them
     * on unbind.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        @BindView(R.id.tv_nearby_car_service_name)       TextView tvServiceName;                               //服务站名称
        @BindView(R.id.tv_nearby_car_location)           TextView tvLocation;                                  //定位
        @BindView(R.id.tv_nearby_spot_distance)          TextView tvDistance;                                  //2.1KM
        @BindView(R.id.tv_spot_phone)                    TextView tvPhone;//联系方式
        @BindView(R.id.iv_nearby_spot_phone)             ImageView ivPhone;//打电话
        @BindView(R.id.ll_spot_location)                 LinearLayout llNavitaion;//导航

        private CustomItemClickListener customItemClickListener;
        public ViewHolder(View itemView, CustomItemClickListener customItemClickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The row, phone icon and navigation layout share one handler, so the listener tells
            // them apart by the view passed in.
            itemView.setOnClickListener(this);
            this.customItemClickListener = customItemClickListener;
            ivPhone.setOnClickListener(this);
            llNavitaion.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position may be RecyclerView.NO_POSITION (-1) while adapter updates are pending.
            customItemClickListener.onItemClick(view, getAdapterPosition());
        }
    }
}
