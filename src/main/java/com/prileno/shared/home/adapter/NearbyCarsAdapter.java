/*
 * Lists nearby shared cars in a RecyclerView, one row per entry. Each row shows station name and
 * address, car name, colour, licence and seats, charge level, per-kilometre and per-minute prices,
 * a picture and a phone number. When Constant.GEO holds a position, the row also shows the
 * straight-line distance from it to the entry's geo point. Row views are bound through ButterKnife
 * in the holder. Taps on the row or on its button, navigation, phone and distance views all go to
 * one CustomItemClickListener with the tapped view and the adapter position.
 */
package com.prileno.shared.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.prileno.shared.Constant;
import com.prileno.shared.R;
import com.prileno.shared.home.dto.GetNearbyCarsEntity;
import com.prileno.shared.listener.CustomItemClickListener;
import com.prileno.shared.utils.EmptyUtils;
import com.bumptech.glide.Glide;

import java.text.DecimalFormat;
import java.util.List;

public class NearbyCarsAdapter extends RecyclerView.Adapter<NearbyCarsAdapter.ViewHolder> {

   /**
    * The same list object the caller passed in, not a copy, so the caller must call a notify
    * method after changing it.
    */
   private List<GetNearbyCarsEntity> sharingCarList;

    private Context context;
    private CustomItemClickListener customItemClickListener;

    public NearbyCarsAdapter(CustomItemClickListener customItemClickListener, Context context, List<GetNearbyCarsEntity> sharingCarList) {
        this.customItemClickListener = customItemClickListener;
        this.context = context;
        this.sharingCarList = sharingCarList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.rc_nearby_car_layout, null);
        return new ViewHolder(view,customItemClickListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Guards against a null or empty list; getItemCount already returns 0 in both cases, so no
        // rows are bound then.
        if (sharingCarList != null && sharingCarList.size()>0){

            GetNearbyCarsEntity entity = sharingCarList.get(position);

            holder.tvServiceName.setText(entity.getSpotName());
            holder.tvLocation.setText(entity.getAddress());
            holder.tvCarName.setText(entity.getSharingCarName());
            holder.tvCarColor.setText(entity.getSharingCarColor());
            // For example, licence A123 with 5 seats shows "A123(5座)".
            holder.tvLicense.setText(entity.getLicense() + "(" + entity.getSeats() +"座)");
            holder.tvPower.setText(String.valueOf(entity.getEnergyQuantity()) + "%");
            // Rates are stored in hundredths: 250 becomes 2.5 and shows "2.5元", since plain double
            // formatting keeps no trailing zero.
            holder.tvKmRate.setText(entity.getKmRate()/100d + "元");
            holder.tvMinuteRate.setText(entity.getMinuteRate()/100d + "元");
            if (EmptyUtils.isNotEmpty(entity.getImg())) {
                Glide.with(context).load(entity.getImg()).placeholder(R.drawable.img_white_car).error(R.drawable.img_white_car).into(holder.carImg);
            } else {
                // Cancels any Glide request still pending for this recycled view, so a late load
                // cannot replace the default car image.
                Glide.clear(holder.carImg);
                holder.carImg.setImageResource(R.drawable.img_white_car);
            }
            if (EmptyUtils.isNotEmpty(Constant.GEO)){
                String geo = entity.getGeo();
                // The geo text is read as "latitude,longitude", matching the LatLng argument order
                // used for Constant.GEO[0] and [1].
                String[] split = geo.split(",");
                LatLng latLng = new LatLng(Constant.GEO[0], Constant.GEO[1]);
                LatLng latLng1 = new LatLng(Double.valueOf(split[0]), Double.valueOf(split[1]));

                // The straight-line distance between the two points, in metres.
                float distance = AMapUtils.calculateLineDistance(latLng, latLng1);

                // Above 1000 m the value shows in km with two decimals, so 2345.6 shows "2.35Km";
                // 1000 or less stays in metres, so 850 shows "850.00m".
                if (distance > 1000){
                    DecimalFormat df3 = new DecimalFormat("######0.00");
                    String s = df3.format(distance / 1000);
                    holder.tvDistance.setText(s + "Km");
                    holder.tvDistance1.setText(s + "Km");
                }else {
                    DecimalFormat df3 = new DecimalFormat("######0.00");
                    String s = df3.format(distance);
                    holder.tvDistance.setText(s + "m");
                    holder.tvDistance1.setText(s + "m");
                }
            }

            // Hides the phone view when the entry has no phone, and shows it again when a recycled
            // row gets one.
            if (EmptyUtils.isNotEmpty(entity.getPhone())) {
                holder.tvPhone.setVisibility(View.VISIBLE);
                holder.tvPhone.setText(entity.getPhone());
            }else {
                holder.tvPhone.setVisibility(View.GONE);
            }

        }


    }

    @Override
    public int getItemCount() {
        return sharingCarList != null ? sharingCarList.size() : 0;
    }

    /**
     * ButterKnife.bind in the constructor fills the annotated fields, and the binding class clears
     * them on unbind.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private CustomItemClickListener customItemClickListener;

        @BindView(R.id.tv_nearby_car_service_name)  TextView tvServiceName;                               //服务站名称
        @BindView(R.id.tv_nearby_car_location)      TextView tvLocation;                                  //定位
        @BindView(R.id.tv_nearby_car_name)          TextView tvCarName;                                   //V4
        @BindView(R.id.tv_nearby_car_color)         TextView tvCarColor;                                  //蓝色
        @BindView(R.id.tv_nearby_car_license)       TextView tvLicense;                                   //车牌
        @BindView(R.id.tv_nearby_car_power_size)    TextView tvPower;                                     //80%
        @BindView(R.id.tv_nearby_car_price_size1)   TextView tvKmRate;                                    //￥24
        @BindView(R.id.tv_nearby_car_price_size3)   TextView tvMinuteRate;                                    //￥24
        @BindView(R.id.tv_nearby_spot_distance)     TextView tvDistance;                                  //2.1KM
        @BindView(R.id.tv_nearby_spot_distance1)    TextView tvDistance1;                                  //2.1KM
        @BindView(R.id.btn_nearby_car_user_car)     Button btnUserCar;                                    //使用这台车按钮
        @BindView(R.id.ll_nearby_spot_postion)      LinearLayout llNatvation;//导航
        @BindView(R.id.iv_nearby_car_img)           ImageView carImg;//图片
        @BindView(R.id.tv_spot_phone)               TextView tvPhone;//联系方式
        @BindView(R.id.iv_nearby_car_phone)         ImageView ivPhone;//打电话
        @BindView(R.id.iv_nearby_spot_distance1)    ImageView ivNatvation;//导航


        public ViewHolder(View itemView, CustomItemClickListener customItemClickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The whole row and five child views share this holder as click handler, so the
            // listener tells them apart by the view it receives.
            itemView.setOnClickListener(this);
            this.customItemClickListener = customItemClickListener;
            btnUserCar.setOnClickListener(this);
            llNatvation.setOnClickListener(this);
            ivPhone.setOnClickListener(this);
            ivNatvation.setOnClickListener(this);
            tvDistance1.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the adapter has
            // pending changes, so the listener must cope with -1.
            customItemClickListener.onItemClick(view, getAdapterPosition());
        }
    }
}
