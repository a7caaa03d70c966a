/*
 * Shows the served cities in a list and returns the user's choice to the caller. onCreate sets up
 * the list over cityList and asks the presenter for cities. getServeCitiesSuccess fills cityList
 * and the current city. Either the current-city row or a list item then finishes the activity with
 * result code 0 and a "bundle" extra holding CityCode and Name.
 */
package com.prileno.shared.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.prileno.shared.Constant;
import com.prileno.shared.R;
import com.prileno.shared.base.BaseActivity;
import com.prileno.shared.home.adapter.SelectCityAdapter;
import com.prileno.shared.home.dto.CityDto;
import com.prileno.shared.home.dto.CityEntity;
import com.prileno.shared.home.presenter.GetServeCitiesPresenter;
import com.prileno.shared.home.presenter.GetServeCitiesPresenterImpl;
import com.prileno.shared.home.view.GetServeCitiesView;
import com.prileno.shared.listener.CustomItemClickListener;
import com.prileno.shared.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectCityActivity extends BaseActivity implements CustomItemClickListener, GetServeCitiesView {
    @BindView(R.id.rc_select_city)
    RecyclerView recyclerView;
    @BindView(R.id.sr_select_city)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_city)
    TextView tv_city;

    private SelectCityAdapter selectCityAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * The same list object is given to SelectCityAdapter, so changing its contents and notifying
     * the adapter updates the display.
     */
    private List<CityDto> cityList;
    //当前城市对象
    private CityDto defaultCity;

    /**
     * Built in a field initializer with this activity as its view, before onCreate runs.
     */
    private GetServeCitiesPresenter citiesPresenter = new GetServeCitiesPresenterImpl(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择城市");
        cityList = new ArrayList<>();

        // Pull-to-refresh is turned off; the list is loaded once in onCreate.
        swipeRefreshLayout.setEnabled(false);
        selectCityAdapter = new SelectCityAdapter(this, this, cityList);
        recyclerView.setAdapter(selectCityAdapter);

        mLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        //当前定位城市
        findViewById(R.id.ll_current_position).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before a default city arrives, the tap only closes the page and sets no result.
                if(null != defaultCity){
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("CityCode", defaultCity.getCityCode());
                    bundle.putString("Name", defaultCity.getName());
                    intent.putExtra("bundle", bundle);
                    SelectCityActivity.this.setResult(0, intent);
                }
                finish();
            }
        });
        citiesPresenter.getServeCities();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_select_city);
    }

    @Override
    protected void init() {
    }

    @Override
    public void onItemClick(View view, int postion) {
        // Ignores positions outside 0..size-1; with 5 cities listed, positions 0 to 4 are accepted
        // and 5 is rejected.
        if (postion < 0 || postion > cityList.size() - 1) {
            return;
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("CityCode", cityList.get(postion).getCityCode());
        bundle.putString("Name", cityList.get(postion).getName());
        intent.putExtra("bundle", bundle);
        // Same result shape as the current-city row: extra "bundle" with CityCode and Name.
        SelectCityActivity.this.setResult(0, intent);
        finish();
    }

    @Override
    public void showProgress() {
        showProgressDialog("请稍后");
    }

    @Override
    public void hideProgress() {
        dismissProgressDialog();
    }

    @Override
    public void getServeCitiesSuccess(CityEntity cityEntity) {
        // The label changes only when the response has a default city with a non-empty name;
        // otherwise the previous label stays.
        if (cityEntity.getDefaultCity() != null) {
            defaultCity = cityEntity.getDefaultCity();
            if (StringUtils.hasLength(defaultCity.getName())) {
                tv_city.setText(defaultCity.getName());
            }
        }
        if (cityList != null) {
            // Refills the list in place rather than replacing it, so the adapter keeps seeing the
            // list it was given.
            cityList.clear();
        }
        cityList.addAll(cityEntity.getCities());
        selectCityAdapter.notifyDataSetChanged();
    }

    @Override
    public void getServeCitiesFailure(String msg) {

    }

    @Override
    public String cityCode() {
        return Constant.CITY_CODE;
    }
}
