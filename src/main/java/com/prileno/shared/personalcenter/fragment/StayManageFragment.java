/*
 * Lists violation records for the status returned by queryStat ("WAITING_HANDLE") in a
 * pull-to-refresh RecyclerView, and records an analytics event when the fragment is created. A
 * ViolationRecordsPresenter holds this fragment as its view and reports back through the progress,
 * success and failure callbacks. A full refresh runs whenever the fragment is resumed while
 * visible, becomes visible while resumed, or is pulled down. Stopping a scroll at the last row
 * asks for more. Tapping a row opens StayManageDetailsActivity with that record.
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
import com.prileno.shared.listener.CustomItemClickListener;
import com.prileno.shared.personalcenter.activity.StayManageDetailsActivity;
import com.prileno.shared.personalcenter.adapter.MyIllegalAdapter;
import com.prileno.shared.personalcenter.dto.VoilationLicensesDto;
import com.prileno.shared.personalcenter.presenter.ViolationRecordsPresenter;
import com.prileno.shared.personalcenter.presenter.ViolationRecordsPresenterImpl;
import com.prileno.shared.personalcenter.view.ViolationRecordsView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class StayManageFragment extends BaseFragment implements ViolationRecordsView, CustomItemClickListener {
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private RelativeLayout rlNone;
    /**
     * This list is shared by reference with MyIllegalAdapter, so the callbacks mutate it and then
     * notify the adapter.
     */
    private List<VoilationLicensesDto.IllegalDto> list;
    private LinearLayoutManager linearLayoutManager;
    private MyIllegalAdapter adapter;
    private int lastVisibleItem;
    /**
     * It is created in the field initializer, before onCreateView inflates the layout that the
     * callbacks touch.
     */
    private ViolationRecordsPresenter violationRecordsPresenter = new ViolationRecordsPresenterImpl(this);
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Umeng event is sent once for each creation of the fragment, not each time it becomes
        // visible.
        MobclickAgent.onEvent(CSApplication.getInstance(),"app_um_data_point34");
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stay_manage, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.srl_stay_manage);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_stay_manage);
        rlNone = (RelativeLayout) view.findViewById(R.id.rl_none);
        list = new ArrayList<>();
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        adapter = new MyIllegalAdapter(getActivity(), this, list,0);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(adapter);
        //给RecyclerView设置监听，判断当前状态，如果停留时最后的条目可见，就进行上拉加载。
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // All four conditions must hold: the scroll has settled, the last visible position
                // is the final row, no refresh is running, and there are 10 or more rows. For
                // example, 12 rows with position 11 visible calls getIllega, but 9 rows never can.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisibleItem + 1) == adapter.getItemCount() && !mSwipeRefreshLayout.isRefreshing() && adapter.getItemCount() >= 10) {
                    violationRecordsPresenter.getIllega();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //布局管理器的该方法，获取到当前最后可见条目的位置
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                //只有第一个条目完全可见时才允许下拉刷新
                mSwipeRefreshLayout.setEnabled(linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0);
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Stays disabled until violationRecordsSuccess or violationRecordsFailure enables
                // it.
                mSwipeRefreshLayout.setEnabled(false);//设置为不可用
                violationRecordsPresenter.getIllegaRefresh();
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // Together with setUserVisibleHint, this ensures a refresh happens once the fragment is
        // both visible and resumed, whichever becomes true last.
        if (getUserVisibleHint()) onVisibilityChanged(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) onVisibilityChanged(isVisibleToUser);
    }

    public void onVisibilityChanged(boolean visible) {
        if (visible) {
            violationRecordsPresenter.getIllegaRefresh();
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
    public void violationRecordsSuccess(List<VoilationLicensesDto.IllegalDto> illegalDtoList){
        mSwipeRefreshLayout.setEnabled(true);//设置为可用
        mSwipeRefreshLayout.setRefreshing(false);//停止刷新
        rlNone.setVisibility(View.GONE);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        if(list!=null){
            list.clear();
        }
        list.addAll(illegalDtoList);
        adapter.notifyDataSetChanged();
    };
    @Override
    public void violationRecordsFailure(String error){
        mSwipeRefreshLayout.setEnabled(true);//设置为可用
        mSwipeRefreshLayout.setRefreshing(false);//停止刷新
        // Only the no-more-data message keeps the existing rows on screen; every other error swaps
        // the list for the empty layout.
        if("没有更多加载了".equals(error)){
            showToast(error);
        }else {
            mSwipeRefreshLayout.setVisibility(View.GONE);
            rlNone.setVisibility(View.VISIBLE);
        }
    };

    @Override
    public String queryStat() {
        return "WAITING_HANDLE";//待处理
    }

    @Override
    public void onItemClick(View v, int position) {
        // Positions outside 0 to size - 1 are ignored, so with 5 rows, position 5 or -1 starts
        // nothing.
        if (position >= 0 && position <= list.size() - 1) {
            Intent intent = new Intent(getActivity(), StayManageDetailsActivity.class);
            // The details screen reads the record from the extra key "IllegalDto", and putExtra
            // requires it to be Serializable or Parcelable.
            intent.putExtra("IllegalDto", list.get(position));
            startActivity(intent);
        }
    }
}
