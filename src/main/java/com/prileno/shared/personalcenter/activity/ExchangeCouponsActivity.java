/*
 * Lists the signed-in user's unused coupons in a pull-to-refresh, load-more list and lets the user
 * redeem a code. Two presenters drive the screen, and the activity answers usageStatus and exCode
 * for them. Pages, failures and exchange results come back through the view callbacks.
 * refreshState is set before each record request and decides how a failure is shown and which list
 * completion call hideProgress makes. Both presenters share showProgress and hideProgress.
 */
package com.prileno.shared.personalcenter.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.prileno.shared.CSApplication;
import com.prileno.shared.Constant;
import com.prileno.shared.R;
import com.prileno.shared.base.BaseActivity;
import com.prileno.shared.personalcenter.adapter.CouponsAdapter;
import com.prileno.shared.personalcenter.dto.CouponRecordDto;
import com.prileno.shared.personalcenter.presenter.CouponCodeExchangePresenter;
import com.prileno.shared.personalcenter.presenter.CouponCodeExchangePresenterImpl;
import com.prileno.shared.personalcenter.presenter.CouponRecordPresenter;
import com.prileno.shared.personalcenter.presenter.CouponRecordPresenterImpl;
import com.prileno.shared.personalcenter.view.CouponCodeExchangeView;
import com.prileno.shared.personalcenter.view.CouponRecordView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券: the user's unused coupons, pulled to refresh and paged, and a code to exchange for
 * new coupons. After an exchange the list reloads from page 1.
 */
public class ExchangeCouponsActivity extends BaseActivity implements CouponRecordView, CouponCodeExchangeView,
        XRecyclerView.LoadingListener, View.OnClickListener {

    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.btn_exchange)
    Button btn_exchange;
    @BindView(R.id.rv_coupons)
    XRecyclerView rv_coupons;
    @BindView(R.id.tv_none)
    TextView tv_none;

    private CouponRecordPresenter couponRecordPresenter = new CouponRecordPresenterImpl(this);
    private CouponCodeExchangePresenter couponCodeExchangePresenter = new CouponCodeExchangePresenterImpl(this);
    /**
     * The adapter's own list. The presenter hands the same growing list on every page, so its rows
     * are copied here rather than that list kept.
     */
    private List<CouponRecordDto> list = new ArrayList<>();
    private CouponsAdapter adapter;
    //记录刷新的状态
    private int refreshState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        interceptorUserLogin(ExchangeCouponsActivity.class, savedInstanceState);
        // Registration with CSApplication here is undone in onDestroy, so keep the two calls
        // paired.
        CSApplication.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CSApplication.removeActivity(this);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_exchange_coupons);
    }

    @Override
    protected void init() {
        setTitle("我的优惠券");
        btn_exchange.setOnClickListener(this);
        adapter = new CouponsAdapter(this, list);
        rv_coupons.setLayoutManager(new LinearLayoutManager(this));
        rv_coupons.setAdapter(adapter);
        rv_coupons.setLoadingListener(this);
        // The first page is loaded through the same path as a pull, so refreshState starts as
        // PULL_REFRESH.
        onRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_exchange:
                // The code is not checked here. exCode supplies it trimmed, and the outcome
                // returns through couponCodeExchangeSuccess or couponCodeExchangeFailure.
                couponCodeExchangePresenter.couponCodeExchange();
                break;
        }
    }

    @Override
    public void onRefresh() {
        refreshState = Constant.PULL_REFRESH;
        // Clears the no-more flag that couponRecordNoMore sets, so after a refresh the list can
        // page again.
        rv_coupons.setNoMore(false);
        couponRecordPresenter.couponRecordRefresh();
    }

    @Override
    public void onLoadMore() {
        refreshState = Constant.LOAD_MORE;
        // No page number is passed, so which page comes next is up to the presenter.
        couponRecordPresenter.couponRecord();
    }

    @Override
    public String usageStatus() {
        return "UNUSED";//未使用
    }

    @Override
    public void couponRecordSuccess(List<CouponRecordDto> data) {
        // Every successful page hides the empty-state text, even a page with no rows, and replaces
        // the adapter's rows with the data given.
        tv_none.setVisibility(View.GONE);
        list.clear();
        list.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void couponRecordFailure(String string) {
        // A failed first page empties the list and shows the reason in its place; a failed later
        // page keeps the rows.
        if (refreshState == Constant.PULL_REFRESH) {
            list.clear();
            adapter.notifyDataSetChanged();
            tv_none.setText(string);
            tv_none.setVisibility(View.VISIBLE);
        } else {
            showToast(string);
        }
    }

    @Override
    public void couponRecordNoMore(String string) {
        rv_coupons.setNoMore(true);
        showToast(string);
    }

    @Override
    public String exCode() {
        // The text is trimmed, so " ab12 " is sent as "ab12" and a code of only spaces becomes
        // empty.
        return et_code.getText().toString().trim();
    }

    @Override
    public void couponCodeExchangeSuccess(List<CouponRecordDto> data) {
        showToast("兑换成功");
        et_code.setText("");
        // The returned coupons are not added from data. The list reloads from the first page
        // instead, which also sets refreshState back to PULL_REFRESH.
        onRefresh();
    }

    @Override
    public void couponCodeExchangeFailure(String string) {
        showToast(string);
    }

    @Override
    public void showProgress() {
        showProgressDialog("请稍后");
    }

    @Override
    public void hideProgress() {
        dismissProgressDialog();
        // XRecyclerView has separate completion calls for a refresh and a load-more, and
        // refreshState picks one. This also runs after an exchange request, using whatever state
        // the last record request left.
        if (refreshState == Constant.PULL_REFRESH) {
            rv_coupons.refreshComplete();
        } else {
            rv_coupons.loadMoreComplete();
        }
    }
}
