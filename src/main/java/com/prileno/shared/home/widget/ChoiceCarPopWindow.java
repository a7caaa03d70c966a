/*
 * Top popup that describes one service station: its name, address and usable car count, its
 * straight-line distance from the position in Constant.GEO, and a navigation button and a use-car
 * button. The constructor builds the view once, and notifyDateChange then fills it from a station
 * entity and rewires the click handlers each time it is called. The distance is measured to the
 * station's comma-separated geo string. The use-car button opens NearbyCarsActivity for the
 * station only when the station has usable cars and its status is OPENING.
 */
package com.prileno.shared.home.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.prileno.shared.Constant;
import com.prileno.shared.R;
import com.prileno.shared.home.activity.NearbyCarsActivity;
import com.prileno.shared.home.dto.ServiceStationEntity;
import com.prileno.shared.utils.DensityUtil;
import com.prileno.shared.utils.NavigationPopWindowUtil;

import java.text.DecimalFormat;

/**
 * 文件描述：选车pop
 *
 *    spot  服务站
 */

public class ChoiceCarPopWindow extends PopupWindow{

    private Activity activity;
    private View mView;
    private ServiceStationEntity entity;
    private TextView tvServiceName;
    private TextView tvLocation;
    private TextView tvCarNum;
    private TextView tvDistance;
    private TextView tvDistanceUnit;
    private Button btnSubmit;
    private ImageView ivNatvation;

    public ChoiceCarPopWindow(Activity activity){
        this.activity = activity;
        initView();
    }

    /**
     * Inflates the layout and looks up the child views only on the first call, so repeat calls
     * keep the same widgets; the popup spans the display width and is 170 dp tall.
     */
    public void initView(){
        if (mView == null) {
            mView = View.inflate(activity, R.layout.popwindow_go_user_car_layout, null);
            tvServiceName  = (TextView) mView.findViewById(R.id.tv_go_user_car_service_name);
            tvLocation = (TextView) mView.findViewById(R.id.tv_go_user_car_service_location);
            tvCarNum = (TextView) mView.findViewById(R.id.tv_car_size1);
            tvDistance = (TextView) mView.findViewById(R.id.tv_car_size2);
            tvDistanceUnit = (TextView) mView.findViewById(R.id.tv_car_size3);
            btnSubmit = (Button) mView.findViewById(R.id.btn_go_user_car_service);
            ivNatvation = (ImageView) mView.findViewById(R.id.iv_nearby_spot_distance);
        }
        setContentView(mView);
        setAnimationStyle(R.style.TopSelectAnimationShow);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setWidth(activity.getWindowManager().getDefaultDisplay().getWidth());
        setHeight(DensityUtil.dip2px(activity,170));
    }

    /**
     * If the entity is null or the view is not built, it is only stored; otherwise every widget in
     * the layout is refreshed from it.
     */
    public void notifyDateChange(final ServiceStationEntity entity){
        this.entity = entity;
        if (this.entity != null && mView != null) {
            tvServiceName.setText(entity.getSpotName());
            tvLocation.setText(entity.getAddress());
            tvCarNum.setText(String.valueOf(entity.getUsableCount()));
            // geo is split at the comma into two numbers that are passed to LatLng as latitude
            // then longitude; a missing comma or a part that is not a number throws instead of
            // rendering.
            String[] geoStr = entity.getGeo().split(",");
            // Constant.GEO supplies latitude at index 0 and longitude at index 1;
            // calculateLineDistance returns the straight-line distance in metres as a float.
            float distance = AMapUtils.calculateLineDistance(new LatLng(Constant.GEO[0],Constant.GEO[1]),new LatLng(Double.valueOf(geoStr[0]),Double.valueOf(geoStr[1])));
            // Above 1000 m the distance is shown in kilometres, otherwise in metres, both with two
            // decimals: 2345.6 m shows as 2.35 千米, while exactly 1000 m shows as 1000.00 米.
            if (distance > 1000) {
                DecimalFormat df = new DecimalFormat("######0.00");
                tvDistance.setText(String.valueOf(df.format(distance / 1000.0)));
                tvDistanceUnit.setText("千米");
            }else{
                DecimalFormat df = new DecimalFormat("######0.00");
                tvDistance.setText(String.valueOf(df.format(distance)));
                tvDistanceUnit.setText("米");
            }
            // The listener splits geo again at click time, using the final entity captured in this
            // call, so it always navigates to the station passed in this call.
            ivNatvation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String[] geoStr = entity.getGeo().split(",");
                    NavigationPopWindowUtil.to_go(Constant.GEO[0],Constant.GEO[1],Double.valueOf(geoStr[0]),Double.valueOf(geoStr[1]),entity.getAddress());
                }
            });
            // The button is disabled and greyed when there are no usable cars or the status is
            // anything other than OPENING, including a null status.
            if (!(entity.getUsableCount() > 0) || !"OPENING".equals(entity.getStatus())) {
                btnSubmit.setEnabled(false);
                btnSubmit.setBackgroundResource(R.drawable.grag_gradient_button_radius_shape);
            }else{
                btnSubmit.setEnabled(true);
                btnSubmit.setBackgroundResource(R.drawable.orange_gradient_button_radius_shape);
                // Each time a usable station is shown, a new listener replaces the earlier one;
                // when the button is disabled the old listener stays attached, but a disabled
                // button does not deliver clicks.
                btnSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the station name as TITLE and its id as spotId, then dismisses
                        // the popup after starting the activity.
                        Intent intent = new Intent(activity, NearbyCarsActivity.class);
                        intent.putExtra("TITLE",entity.getSpotName());
                        intent.putExtra("spotId",entity.getSpotId());
                        activity.startActivity(intent);
                        dismiss();
                    }
                });
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Sets the alpha of the whole activity window: 1.0 is opaque and 0.0 is fully transparent.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().setAttributes(lp);
    }

}
