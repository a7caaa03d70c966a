/*
 * Shows the user's orders whose status is returned by queryStat ("NOT_COMPLETE") in a
 * pull-to-refresh RecyclerView backed by MyOrderAdapter, and sends an analytics event when the
 * fragment is created. A GetUserOrderPresenter is given this fragment as its view and answers
 * through showProgress, hideProgress, getUserOrderSuccess and getUserOrderFailure. Refreshes are
 * requested when the fragment is both resumed and visible to the user, and on a pull-down.
 * getUserOrder is called when scrolling stops at the last row. A tapped order opens
 * MyOrderDetailsActivity.
 */
package com.prileno.shared.personalcenter.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.prileno.shared.CSApplication;
import com.prileno.shared.R;
import com.prileno.shared.base.BaseFragment;
import com.prileno.shared.listener.CustomOnClickListener;
import com.prileno.shared.personalcenter.activity.MyOrderDetailsActivity;
import com.prileno.shared.personalcenter.adapter.MyOrderAdapter;
import com.prileno.shared.personalcenter.dto.UserOrderDto;
import com.prileno.shared.personalcenter.presenter.GetUserOrderPresenter;
import com.prileno.shared.personalcenter.presenter.GetUserOrderPresenterImpl;
import com.prileno.shared.personalcenter.view.GetUserOrderView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class UndoneFragment extends BaseFragment implements GetUserOrderView, CustomOnClickListener {
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private RelativeLayout rlNone;
    /**
     * The adapter keeps a reference to this list, so it must only be cleared and refilled, never
     * replaced, once initView has run.
     */
    private List<UserOrderDto.OrderListBean> list;
    /**
     * The last visible row position, recorded in onScrolled and compared with the item count when
     * scrolling settles.
     */
    private int lastVisibleItem;
    private LinearLayoutManager layoutManager;
    private MyOrderAdapter adapter;
    private GetUserOrderPresenter getUserOrderPresenter = new GetUserOrderPresenterImpl(this);
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One Umeng event is recorded each time the fragment is created.
        MobclickAgent.onEvent(CSApplication.getInstance(),"app_um_data_point31");
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_undone, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.srl_undone);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_undone);
        rlNone = (RelativeLayout) view.findViewById(R.id.rl_none);
        list = new ArrayList<>();
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        adapter = new MyOrderAdapter(getActivity(), list, this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        //给RecyclerView设置监听，判断当前状态，如果停留时最后的条目可见，就进行上拉加载。
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The count must reach 10 and the last row must be in view: with 10 orders and row
                // 9 shown, 9 + 1 equals 10 and getUserOrder is called. A 6-order list never asks
                // for more.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisibleItem + 1) == adapter.getItemCount() && !mSwipeRefreshLayout.isRefreshing() && adapter.getItemCount() >= 10) {
                    getUserOrderPresenter.getUserOrder();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //布局管理器的该方法，获取到当前最后可见条目的位置
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                //只有第一个条目完全可见时才允许下拉刷新
                mSwipeRefreshLayout.setEnabled(layoutManager.findFirstCompletelyVisibleItemPosition() == 0);
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The success and failure callbacks both re-enable the gesture after the request
                // answers.
                mSwipeRefreshLayout.setEnabled(false);//设置为不可用
                getUserOrderPresenter.getUserOrderRefresh();
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // Covers a fragment that was already marked visible before it resumed.
        if (getUserVisibleHint()) onVisibilityChanged(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Requests are skipped until resumed, and a hint of false never triggers one.
        if (isResumed()) onVisibilityChanged(isVisibleToUser);
    }

    public void onVisibilityChanged(boolean visible) {
        if (visible) {
            getUserOrderPresenter.getUserOrderRefresh();
        }
    }
    @Override
    public void showProgress() {
        showProgressDialog("请稍后",getActivity());
    }

    @Override
    public void hideProgress() {
        dismissProgressDialog();
    }

    @Override
    public void getUserOrderSuccess(List<UserOrderDto.OrderListBean> successList) {
        mSwipeRefreshLayout.setEnabled(true);//设置为可用
        mSwipeRefreshLayout.setRefreshing(false);//停止刷新
        rlNone.setVisibility(View.GONE);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        if(list!=null){
            list.clear();
        }
        list.addAll(successList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getUserOrderFailure(String error) {
        mSwipeRefreshLayout.setEnabled(true);//设置为可用
        mSwipeRefreshLayout.setRefreshing(false);//停止刷新
        // The no-more-data message is only shown as a toast over the current orders; other errors
        // hide the list and show the empty layout.
        if("没有更多加载了".equals(error)){
            showToast(error);
        }else {
            mSwipeRefreshLayout.setVisibility(View.GONE);
            rlNone.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public String queryStat() {
        return "NOT_COMPLETE";//未完成
    }

    @Override
    public void onClick(View v, int position) {
        // The tapped position must index the list: with 4 orders, positions 0 to 3 proceed, and
        // anything else is dropped.
        if (position >= 0 && position <= list.size() - 1) {
            Intent intent = new Intent(getActivity(), MyOrderDetailsActivity.class);
            // The order is passed under the key "userOrder", and putExtra requires it to be
            // Serializable or Parcelable.
            intent.putExtra("userOrder", list.get(position));
            startActivity(intent);
        }
    }
}
