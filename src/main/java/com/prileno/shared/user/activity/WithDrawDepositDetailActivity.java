/*
 * Lists the user's withdrawal records in a RecyclerView with pull-to-refresh and a load-more
 * trigger at the end of the list. The presenter is queried on every resume, when an idle scroll
 * reaches the last item, and through a refresh call when the user pulls down. Its three callbacks
 * each re-enable pull-to-refresh and stop the spinner. A successful result replaces the whole list
 * and shows it, while a failure swaps in the empty view.
 */
package com.prileno.shared.user.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.prileno.shared.CSApplication;
import com.prileno.shared.R;
import com.prileno.shared.base.BaseActivity;
import com.prileno.shared.user.adapter.WithDrawDepositDetailAdapter;
import com.prileno.shared.user.contract.WithDrawDepositDetailContract;
import com.prileno.shared.user.dto.QueryWithdrawRecordEntity;
import com.prileno.shared.user.presenter.WithDrawDepositDetailPresenterImpl;
import com.prileno.shared.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class WithDrawDepositDetailActivity extends BaseActivity implements WithDrawDepositDetailContract.View {
    @BindView(R.id.rv_wallet)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl_wallet)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rl_none)
    RelativeLayout rlNone;
    private WithDrawDepositDetailAdapter adapter;
    private List<QueryWithdrawRecordEntity> list = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    /**
     * Position of the last visible row, updated on every scroll and read when scrolling stops.
     */
    private int lastVisibleItem;
    private WithDrawDepositDetailContract.Presenter presenter = new WithDrawDepositDetailPresenterImpl(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        interceptorUserLogin(WithDrawDepositDetailActivity.class,savedInstanceState);
        CSApplication.addActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen comes back into view, so the list is fetched again after
        // returning from another screen, not only on first open.
        presenter.queryWithdrawRecord();
    }

    @Override
    protected void init() {
        setTitle("明细");
        // This list instance is the one passed to the adapter below and later refilled in place by
        // queryWithdrawRecordSuccess.
        list = new ArrayList<>();
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        adapter = new WithDrawDepositDetailAdapter(this, list);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more only when all four conditions hold. With 10 rows and row 9 as the
                // last visible item, 9 + 1 equals 10 and a query starts; lists under 10 rows never
                // trigger it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisibleItem + 1) == adapter.getItemCount() && !mSwipeRefreshLayout.isRefreshing() && adapter.getItemCount() >= 10) {
                    presenter.queryWithdrawRecord();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // Pull-to-refresh is allowed only while the first row is fully visible, so a
                // downward drag in the middle of the list scrolls instead of refreshing.
                mSwipeRefreshLayout.setEnabled(layoutManager.findFirstCompletelyVisibleItemPosition() == 0);
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Stays disabled until one of the query callbacks re-enables it, so a second pull
                // cannot start another refresh in the meantime.
                mSwipeRefreshLayout.setEnabled(false);
                presenter.withdrawRecordRefresh();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CSApplication.removeActivity(this);
    }

    @Override
    public void showProgress() {
        showProgressDialog("");
    }

    @Override
    public void hideProgress() {
        dismissProgressDialog();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_with_draw_deposit_detail);

    }
    @Override
    public void queryWithdrawRecordSuccess(List<QueryWithdrawRecordEntity> list) {
        mSwipeRefreshLayout.setEnabled(true);
        mSwipeRefreshLayout.setRefreshing(false);
        rlNone.setVisibility(View.GONE);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        // Replaces the contents with the delivered list rather than appending to it.
        if(this.list != null){
            this.list.clear();
        }
        this.list.addAll(list);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void queryWithdrawRecordNoMore(String msg) {
        // Keeps the current rows and only reports the message.
        mSwipeRefreshLayout.setEnabled(true);
        mSwipeRefreshLayout.setRefreshing(false);
        ToastUtils.showToast(msg);
    }

    @Override
    public void queryWithdrawRecordFailure(String msg) {
        // On failure the list is hidden and the empty view is shown; the refresh spinner stops and
        // pull-to-refresh is enabled again.
        mSwipeRefreshLayout.setEnabled(true);
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setVisibility(View.GONE);
        rlNone.setVisibility(View.VISIBLE);
    }

}
