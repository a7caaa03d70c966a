/*
 * Pages through withdrawal records. queryWithdrawRecord asks the model for the current page with
 * this presenter as the callback, and withdrawRecordRefresh starts again at page 1. The success
 * callback adds each page to one list and hands the whole list to the view every time.
 */
package com.prileno.shared.user.presenter;

import com.prileno.shared.user.contract.WithDrawDepositDetailContract;
import com.prileno.shared.user.dto.QueryWithdrawRecordDto;
import com.prileno.shared.user.dto.QueryWithdrawRecordEntity;
import com.prileno.shared.user.model.WithDrawDepositDetailModelImpl;
import com.prileno.shared.user.vo.QueryWithdrawRecordVo;
import com.prileno.shared.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class WithDrawDepositDetailPresenterImpl implements WithDrawDepositDetailContract.Presenter, WithDrawDepositDetailContract.GetWithDrawDepositDetailListener {
    private WithDrawDepositDetailContract.View view;
    private WithDrawDepositDetailContract.Model model;

    public WithDrawDepositDetailPresenterImpl(WithDrawDepositDetailContract.View view) {
        this.view = view;
        this.model = new WithDrawDepositDetailModelImpl();
    }

    /**
     * Next page to request; it advances only after a non-empty page arrives, so a failed or empty
     * load asks for the same page again.
     */
    private int pageNo = 1;

    /**
     * The same list instance is passed to the view after every successful page.
     */
    private List<QueryWithdrawRecordEntity> list = new ArrayList<>();

    @Override
    public void queryWithdrawRecord() {
        view.showProgress();
        QueryWithdrawRecordVo vo =new QueryWithdrawRecordVo(pageNo);
        model.queryWithdrawRecord(vo, this);
    }

    @Override
    public void withdrawRecordRefresh() {
        pageNo = 1;
        view.showProgress();

        QueryWithdrawRecordVo vo =new QueryWithdrawRecordVo(pageNo);
        model.queryWithdrawRecord(vo, this);
    }

    @Override
    public void getWithDrawDepositDetailSuccess(QueryWithdrawRecordDto dto) {

        view.hideProgress();

        if (EmptyUtils.isNotEmpty(dto)) {
            if (EmptyUtils.isNotEmpty(dto.getWithdrawRecord())) {
                if (pageNo == 1) {
                    list.clear();
                }
                // Example: page 1 returns 10 records, so the list holds 10 and pageNo becomes 2;
                // page 2 is then appended, and the view receives 20 entries.
                pageNo++;

                list.addAll(dto.getWithdrawRecord());

                view.queryWithdrawRecordSuccess(list);

            } else {
                // An empty first page is reported as a failure, while an empty later page means
                // there are no more records.
                if (pageNo == 1) {
                    view.queryWithdrawRecordFailure("未获取到相关数据，请稍后再试");
                } else {
                    view.queryWithdrawRecordNoMore("没有更多加载了");
                }
            }
        } else {
            view.queryWithdrawRecordFailure("未获取到相关数据，请稍后再试");
        }
    }

    @Override
    public void getWithDrawDepositDetailFail(String msg) {
        view.hideProgress();
        view.queryWithdrawRecordFailure(msg);
    }
}
