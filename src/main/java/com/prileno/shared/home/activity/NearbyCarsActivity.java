/*
 * Lists cars delivered by GetNearbyCarsPresenterImpl, which reads the spot id back from this view
 * through getSpotId. init builds the RecyclerView over carList, which the adapter shares by
 * reference, so the success and failure callbacks change carList in place and then notify.
 * onItemClick dispatches on the clicked child view's id to booking, navigation or dialing. The
 * activity registers itself in CSApplication's list so it can be closed together with other
 * screens.
 */
package com.prileno.shared.home.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.prileno.shared.CSApplication;
import com.prileno.shared.Constant;
import com.prileno.shared.R;
import com.prileno.shared.base.BaseActivity;
import com.prileno.shared.home.adapter.NearbyCarsAdapter;
import com.prileno.shared.home.contract.GetNearbyCarsContract;
import com.prileno.shared.home.dto.GetNearbyCarsDto;
import com.prileno.shared.home.dto.GetNearbyCarsEntity;
import com.prileno.shared.home.presenter.GetNearbyCarsPresenterImpl;
import com.prileno.shared.listener.CustomItemClickListener;
import com.prileno.shared.utils.EmptyUtils;
import com.prileno.shared.utils.NavigationPopWindowUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近可用车辆:带 spotId 时为该网点的车辆,否则为当前城市附近的车辆。
 * 预约成功或用车操作后由 CSApplication.clearSpecifyActivities 关闭。
 */
public class NearbyCarsActivity extends BaseActivity implements GetNearbyCarsContract.View, CustomItemClickListener {
    private RecyclerView recyclerView;
    private TextView tvNone;
    private NearbyCarsAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so it must be cleared and refilled, never
     * reassigned.
     */
    private List<GetNearbyCarsEntity> carList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering lets CSApplication.clearSpecifyActivities finish this screen; onDestroy
        // removes the entry again.
        CSApplication.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CSApplication.removeActivity(this);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_nearby_cars);
    }

    @Override
    protected void init() {
        setTitle(getIntent().getStringExtra("TITLE"));
        recyclerView = (RecyclerView) findViewById(R.id.rc_nearby_cars);
        tvNone = (TextView) findViewById(R.id.tv_nearby_cars_none);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NearbyCarsAdapter(this, this, carList);
        recyclerView.setAdapter(adapter);
        // One request per init; this screen has no refresh gesture.
        new GetNearbyCarsPresenterImpl(this).getNearbyCars();
    }

    @Override
    public Long getSpotId() {
        // A missing "spotId" extra gives -1, boxed to Long, so the result is never null.
        return getIntent().getLongExtra("spotId", -1);
    }

    @Override
    public void getNearbyCarsSuccess(GetNearbyCarsDto getNearbyCarsDto) {
        carList.clear();
        // Replaces the list rather than appending, so the screen always shows exactly the latest
        // result.
        carList.addAll(getNearbyCarsDto.getSharingCarList());
        adapter.notifyDataSetChanged();
        tvNone.setVisibility(View.GONE);
    }

    @Override
    public void getNearbyCarsFailure(String msg) {
        carList.clear();
        adapter.notifyDataSetChanged();
        // 列表为空时 presenter 传 "",显示默认提示
        tvNone.setText(EmptyUtils.isNotEmpty(msg) ? msg : "附近暂无可用车辆");
        tvNone.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(View view, int pos) {
        // Ignores stale positions: with 3 cars only 0..2 are valid, so pos 3 does nothing.
        if (pos < 0 || pos > carList.size() - 1) {
            return;
        }
        GetNearbyCarsEntity entity = carList.get(pos);
        switch (view.getId()) {
            case R.id.btn_nearby_car_user_car:
                Intent intent = new Intent(this, AppointmentCarActivity.class);
                intent.putExtra("GetNearbyCarsEntity", entity);
                startActivity(intent);
                break;
            case R.id.ll_nearby_spot_postion:
            case R.id.iv_nearby_spot_distance1:
            case R.id.tv_nearby_spot_distance1:
                // Geo strings are "latitude,longitude", e.g. "31.2,121.4" gives 31.2 and 121.4.
                // Constant.GEO holds the current {latitude, longitude}, so the route runs from
                // here to the car.
                String[] geo = entity.getGeo().split(",");
                NavigationPopWindowUtil.to_go(Constant.GEO[0], Constant.GEO[1], Double.valueOf(geo[0]), Double.valueOf(geo[1]), entity.getAddress());
                break;
            case R.id.iv_nearby_car_phone:
                if (EmptyUtils.isNotEmpty(entity.getPhone())) {
                    // ACTION_DIAL only opens the dialer with the number filled in; the user places
                    // the call.
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + entity.getPhone())));
                }
                break;
        }
    }

    @Override
    public void showProgress() {
        showProgressDialog("请稍后");
    }

    @Override
    public void hideProgress() {
        dismissProgressDialog();
    }
}
