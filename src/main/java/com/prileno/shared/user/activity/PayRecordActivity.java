/*
 * Paged list of wallet records with a type filter. init sets the title, adds a "筛选" right title
 * that opens the filter panel, sets up the XRecyclerView, creates the presenter and asks the list
 * to refresh. onRefresh and onLoadMore set pageNo and refreshState and then call getWalletRecords
 * with the current type. Results arrive in findSuccess or findFailure, and hideProgress stops
 * whichever spinner refreshState names. Choosing a filter stores a new type and refreshes the list
 * again.
 */
package com.prileno.shared.user.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.prileno.shared.CSApplication;
import com.prileno.shared.Constant;
import com.prileno.shared.R;
import com.prileno.shared.base.BaseActivity;
import com.prileno.shared.user.adapter.PayRecordAdapter;
import com.prileno.shared.user.dto.WalletRecordDto;
import com.prileno.shared.user.presenter.WalletAboutPresenter;
import com.prileno.shared.user.presenter.WalletAboutPresenterImpl;
import com.prileno.shared.user.view.FindWalletRecordsView;
import com.prileno.shared.utils.EmptyUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 钱包明细
 */

public class PayRecordActivity extends BaseActivity implements View.OnClickListener, FindWalletRecordsView, XRecyclerView.LoadingListener {

    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    @BindView(R.id.layout_option_select)
    RelativeLayout layout_option_select;
    @BindView(R.id.layout_no_record)
    LinearLayout layoutNoRecord;
    private WalletAboutPresenter presenter;

    /**
     * null means all record types and is passed to the presenter as it is.
     */
    private WalletRecordDto.Type type;      //交易类型

    /**
     * Page number starting at 1: refresh resets it, load more increments it, and a failed later
     * page decrements it again.
     */
    private int pageNo = 1;
    //记录刷新的状态
    private int refreshState;
    private PayRecordAdapter adapter;
    private List<WalletRecordDto.RecordBean> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        setTitle("明细");
        setRightTitle("筛选",this);
        initUI();
        initData();
    }

    @OnClick({R.id.tv_all, R.id.tv_recharge, R.id.tv_pay, R.id.tv_return, R.id.layout_option_select})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_all:
            case R.id.tv_recharge:
            case R.id.tv_pay:
            case R.id.tv_return:
                optionClick(view.getId());
                break;
            case R.id.layout_option_select:
                // Tapping the panel's own background closes it without changing the filter.
                layout_option_select.setVisibility(View.GONE);
                break;

            default:
                layout_option_select.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void optionClick(int id) {
        layout_option_select.setVisibility(View.GONE);
        switch (id) {
            case R.id.tv_all:
                type = null;
                break;
            case R.id.tv_recharge:
                type = WalletRecordDto.Type.RECHARGE_IN;
                break;
            case R.id.tv_pay:
                type = WalletRecordDto.Type.CAR_SHARING_PAY;
                break;
            case R.id.tv_return:
                type = WalletRecordDto.Type.REFUND;
                break;
        }
        // A new filter refreshes the list from page 1 with the new type.
        recyclerView.setRefreshing(true);
        // Each filter choice also records an analytics event.
        MobclickAgent.onEvent(CSApplication.getInstance(), "app_um_data_point18");
    }

    private void initUI() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Load more stays off until findSuccess receives a non-empty page.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setNoMore(false);
        recyclerView.setLoadingMoreProgressStyle(7);
        recyclerView.setRefreshProgressStyle(5);
        recyclerView.setAdapter(adapter = new PayRecordAdapter(this));
        recyclerView.setLoadingListener(this);

    }

    private void initData() {
        presenter = new WalletAboutPresenterImpl(this);
        // Asks the list to refresh; no request is sent directly here.
        recyclerView.setRefreshing(true);
        list = new ArrayList<>();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_pay_record);
    }

    @Override
    public void findSuccess(WalletRecordDto walletRecordDto) {
        // Callbacks can arrive after the activity starts finishing; views are left alone then.
        if (isFinishing()) {
            return;
        }
        layoutNoRecord.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // For a non-empty page, page 1 replaces the list and later pages append to it; an empty
        // page goes through findFailure with an empty message.
        if (EmptyUtils.isNotEmpty(walletRecordDto.getRecordList())) {
            recyclerView.setLoadingMoreEnabled(true);
            recyclerView.setNoMore(false);
            if (pageNo == 1) {
                list.clear();
            }
            list.addAll(walletRecordDto.getRecordList());
            adapter.setData(list);
        } else {
            findFailure("");
        }
    }

    @Override
    public void findFailure(String message) {
        if (isFinishing()) {
            return;
        }
        // A failed later page undoes the increment so the next load-more asks for the same page
        // again; only an empty page (no message) marks no more.
        if (pageNo > 1) {
            pageNo--;
            recyclerView.setLoadingMoreEnabled(true);
            recyclerView.setNoMore(!EmptyUtils.isNotEmpty(message));
        } else {
            // A failed or empty first page shows the no-record layout and clears the adapter.
            layoutNoRecord.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            adapter.setData(null);
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {
        if (isFinishing()) {
            return;
        }
        // Any state other than PULL_REFRESH ends the load-more spinner.
        if (refreshState == Constant.PULL_REFRESH) {
            recyclerView.refreshComplete();
        } else {
            recyclerView.loadMoreComplete();
        }

    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        refreshState = Constant.PULL_REFRESH;
        presenter.getWalletRecords(pageNo, type);
    }

    @Override
    public void onLoadMore() {
        // For example, after pages 1 and 2 this asks for page 3; if that page is empty,
        // findFailure sets it back to 2 and marks no more.
        pageNo++;
        refreshState = Constant.LOAD_MORE;
        presenter.getWalletRecords(pageNo, type);
    }
}
