/*
 * Shows a pull-to-refresh list of violation records for the status returned by queryStat
 * ("HANDLE_ING"). A ViolationRecordsPresenter is built with this fragment as its view and calls
 * back into showProgress, hideProgress and the success and failure methods. A full reload is
 * requested when the fragment is both resumed and visible to the user, and on a pull-down gesture.
 * A further load is requested when scrolling stops with the last row on screen. Success replaces
 * the list the adapter reads from, and tapping a row opens the record's details.
 */
package com.prileno.shared.personalcenter.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.prileno.shared.R;
import com.prileno.shared.base.BaseFragment;
import com.prileno.shared.listener.CustomItemClickListener;
import com.prileno.shared.personalcenter.activity.MyIllegalDetailsActivity;
import com.prileno.shared.personalcenter.adapter.MyIllegalAdapter;
import com.prileno.shared.personalcenter.dto.VoilationLicensesDto;
import com.prileno.shared.personalcenter.presenter.ViolationRecordsPresenter;
import com.prileno.shared.personalcenter.presenter.ViolationRecordsPresenterImpl;
import com.prileno.shared.personalcenter.view.ViolationRecordsView;

import java.util.ArrayList;
import java.util.List;

public class ProcessingManageFragment extends BaseFragment implements ViolationRecordsView, CustomItemClickListener {
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private RelativeLayout rlNone;
    /**
     * The adapter holds this same list object, so it is changed in place and followed by
     * notifyDataSetChanged rather than being reassigned.
     */
    private List<VoilationLicensesDto.IllegalDto> list;
    private LinearLayoutManager linearLayoutManager;
    private MyIllegalAdapter adapter;
    /**
     * Updated on every scroll and read when scrolling stops; it is 0 until the first scroll.
     */
    private int lastVisibleItem;
    private ViolationRecordsPresenter violationRecordsPresenter = new ViolationRecordsPresenterImpl(this);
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
        adapter = new MyIllegalAdapter(getActivity(), this, list,2);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(adapter);
        //给RecyclerView设置监听，判断当前状态，如果停留时最后的条目可见，就进行上拉加载。
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Requests more only when idle, with the last row visible, no refresh running and
                // at least 10 rows. With 10 rows and lastVisibleItem 9, 9 + 1 == 10 calls
                // getIllega, while a list of 7 rows never does.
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
                // This blocks a second pull while a refresh runs; both result callbacks enable it
                // again.
                mSwipeRefreshLayout.setEnabled(false);//设置为不可用
                violationRecordsPresenter.getIllegaRefresh();
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // Handles a visibility hint that was set before the fragment resumed, which
        // setUserVisibleHint skipped.
        if (getUserVisibleHint()) onVisibilityChanged(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint of false only updates the stored hint and triggers no request.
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
        // The no-more-data message only shows a toast and keeps the current rows; any other error
        // hides the list and shows the empty layout.
        if("没有更多加载了".equals(error)){
            showToast(error);
        }else {
            mSwipeRefreshLayout.setVisibility(View.GONE);
            rlNone.setVisibility(View.VISIBLE);
        }
    };

    @Override
    public String queryStat() {
        return "HANDLE_ING";//处理中
    }

    @Override
    public void onItemClick(View v, int position) {
        // Only indexes inside the list are accepted: with 3 rows, positions 0 to 2 open details,
        // while -1 or 3 do nothing.
        if (position >= 0 && position <= list.size() - 1) {
            Intent intent = new Intent(getActivity(), MyIllegalDetailsActivity.class);
            // putExtra needs the record to be Serializable or Parcelable.
            intent.putExtra("IllegalDto", list.get(position));
            startActivity(intent);
        }
    }
}
