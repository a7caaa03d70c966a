/*
 * Shows service spots in an XRecyclerView in one of two modes, chosen by whether the keyword box
 * is empty: a paged listing for cityCode, or a single unpaged search around Constant.GEO. The
 * presenter reads its inputs back through getCityCode and getKeyWord and reports through the
 * success, failure and no-more callbacks. refreshState records whether the current request is a
 * pull refresh or a load more, so loadComplete stops the right indicator and a failure is shown in
 * the right place. A city chosen in SelectCityActivity returns through onActivityResult and
 * restarts the listing.
 */
package com.prileno.shared.home.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.prileno.shared.Constant;
import com.prileno.shared.R;
import com.prileno.shared.base.BaseActivity;
import com.prileno.shared.home.adapter.NearbySpotsAdapter;
import com.prileno.shared.home.contract.GetServiceStationInfoContract;
import com.prileno.shared.home.dto.ServiceStationEntity;
import com.prileno.shared.home.presenter.GetServiceStationInfoPresenterImpl;
import com.prileno.shared.listener.CustomItemClickListener;
import com.prileno.shared.utils.EmptyUtils;
import com.prileno.shared.utils.NavigationPopWindowUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 网点查询:按城市分页列出网点,或按关键字搜索附近网点。
 * 点网点进入该网点的车辆列表;从满意度调查进入(isSatisfactionSurvey)时,以结果码 0 带回 TITLE 和 spotId。
 */
public class NearbySpotActivity extends BaseActivity implements GetServiceStationInfoContract.View,
        CustomItemClickListener, XRecyclerView.LoadingListener, View.OnClickListener {
    /**
     * Request code for SelectCityActivity; only results carrying this code are read.
     */
    private static final int REQUEST_SELECT_CITY = 1;

    private XRecyclerView recyclerView;
    private EditText etKeyWord;
    private TextView tvCity;
    private TextView tvNone;
    private NearbySpotsAdapter adapter;
    private List<ServiceStationEntity> spotList = new ArrayList<>();
    /**
     * Created with this activity as its view when the activity object is constructed, before init
     * runs.
     */
    private GetServiceStationInfoContract.Presenter presenter = new GetServiceStationInfoPresenterImpl(this);
    private boolean isSatisfactionSurvey;
    //选择的城市,默认为定位城市
    private String cityCode = Constant.CITY_CODE;
    //记录刷新的状态
    private int refreshState;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_nearby_spot);
    }

    @Override
    protected void init() {
        setTitle("网点查询");
        isSatisfactionSurvey = getIntent().getBooleanExtra("isSatisfactionSurvey", false);
        recyclerView = (XRecyclerView) findViewById(R.id.xrv_nearby_spot);
        etKeyWord = (EditText) findViewById(R.id.et_nearby_spot_keyword);
        tvCity = (TextView) findViewById(R.id.tv_nearby_spot_city);
        tvNone = (TextView) findViewById(R.id.tv_nearby_spot_none);
        tvCity.setOnClickListener(this);
        findViewById(R.id.tv_nearby_spot_search).setOnClickListener(this);
        etKeyWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action triggers a reload. Returning true consumes it; any
                // other action returns false and is left to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onRefresh();
                    return true;
                }
                return false;
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NearbySpotsAdapter(this, this, spotList);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(this);
        // The keyword box is empty at this point, so the first load is the city listing for
        // cityCode.
        onRefresh();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_nearby_spot_city:
                startActivityForResult(new Intent(this, SelectCityActivity.class), REQUEST_SELECT_CITY);
                break;
            case R.id.tv_nearby_spot_search:
                onRefresh();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SelectCityActivity 以结果码 0 返回,城市放在 "bundle" 里;直接返回时 data 为 null
        if (requestCode == REQUEST_SELECT_CITY && resultCode == 0 && data != null) {
            Bundle bundle = data.getBundleExtra("bundle");
            if (bundle != null) {
                // onRefresh then reloads. If a keyword is still in the box, it runs the keyword
                // search instead of the city listing.
                cityCode = bundle.getString("CityCode");
                tvCity.setText(bundle.getString("Name"));
                onRefresh();
            }
        }
    }

    /**
     * 无关键字时按城市从第一页加载;有关键字时搜索当前位置附近的网点(不分页)
     */
    @Override
    public void onRefresh() {
        refreshState = Constant.PULL_REFRESH;
        // Clears an earlier no-more state so paging can continue after a refresh.
        recyclerView.setNoMore(false);
        if (EmptyUtils.isNotEmpty(getKeyWord())) {
            // The keyword is not passed here; the presenter reads it through getKeyWord.
            presenter.getServiceStationInfo(Constant.GEO[0], Constant.GEO[1]);
        } else {
            presenter.refreshServiceStationInfoWithPage();
        }
    }

    @Override
    public void onLoadMore() {
        refreshState = Constant.LOAD_MORE;
        if (EmptyUtils.isNotEmpty(getKeyWord())) {
            // Keyword results are not paged, so a load more ends at once and is marked as no more.
            recyclerView.loadMoreComplete();
            recyclerView.setNoMore(true);
        } else {
            presenter.getServiceStationInfoWithPageNo();
        }
    }

    /**
     * Must run on every result, or the header or footer spinner keeps spinning.
     */
    private void loadComplete() {
        if (refreshState == Constant.PULL_REFRESH) {
            recyclerView.refreshComplete();
        } else {
            recyclerView.loadMoreComplete();
        }
    }

    @Override
    public void getServiceStationSuccess(List<ServiceStationEntity> serviceStationEntityList) {
        loadComplete();
        // Both refresh and load more replace the whole list with what the presenter passes, so
        // pages look appended only if it passes every row loaded so far.
        spotList.clear();
        spotList.addAll(serviceStationEntityList);
        adapter.notifyDataSetChanged();
        tvNone.setVisibility(View.GONE);
    }

    @Override
    public void getServiceStationFailure(String msg) {
        loadComplete();
        // A failed refresh empties the list and shows msg in tvNone; a failed load more keeps the
        // rows already shown and shows msg as a toast.
        if (refreshState == Constant.PULL_REFRESH) {
            spotList.clear();
            adapter.notifyDataSetChanged();
            tvNone.setText(msg);
            tvNone.setVisibility(View.VISIBLE);
        } else {
            showToast(msg);
        }
    }

    @Override
    public void getServiceStationNoMore(String msg) {
        // msg is not shown; the footer switches to its no-more state.
        recyclerView.loadMoreComplete();
        recyclerView.setNoMore(true);
    }

    @Override
    public String getCityCode() {
        return cityCode;
    }

    @Override
    public String getKeyWord() {
        // Trimmed, so a keyword of only spaces counts as empty and selects the city listing.
        return etKeyWord.getText().toString().trim();
    }

    @Override
    public void onItemClick(View view, int pos) {
        // XRecyclerView 包装适配器时,位置 0 是它的刷新头
        int index = recyclerView.getAdapter() == adapter ? pos : pos - 1;
        if (index < 0 || index > spotList.size() - 1) {
            return;
        }
        ServiceStationEntity entity = spotList.get(index);
        switch (view.getId()) {
            case R.id.iv_nearby_spot_phone:
                if (EmptyUtils.isNotEmpty(entity.getPhone())) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + entity.getPhone())));
                }
                break;
            case R.id.ll_spot_location:
                // Same "latitude,longitude" split as in NearbyCarsActivity, routed from
                // Constant.GEO to the spot.
                String[] geo = entity.getGeo().split(",");
                NavigationPopWindowUtil.to_go(Constant.GEO[0], Constant.GEO[1], Double.valueOf(geo[0]), Double.valueOf(geo[1]), entity.getAddress());
                break;
            // Any other clicked view id selects the spot.
            default:
                Intent intent = new Intent();
                intent.putExtra("TITLE", entity.getSpotName());
                // NearbyCarsActivity reads this extra with getLongExtra, so it has to be stored as
                // a long.
                intent.putExtra("spotId", entity.getSpotId());
                if (isSatisfactionSurvey) {
                    // Result code 0 is numerically Activity.RESULT_CANCELED, so the caller must
                    // test for 0, not RESULT_OK.
                    setResult(0, intent);
                    finish();
                } else {
                    intent.setClass(this, NearbyCarsActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }
}
