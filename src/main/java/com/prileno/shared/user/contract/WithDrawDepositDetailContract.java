/*
 * Contract for listing withdrawal records. The Presenter's queryWithdrawRecord loads records and
 * withdrawRecordRefresh reloads them, while the Model queries with a QueryWithdrawRecordVo. The
 * View is told of the records, of a failure, or that there is nothing more to show.
 */
package com.prileno.shared.user.contract;

import com.prileno.shared.base.BaseView;
import com.prileno.shared.user.dto.QueryWithdrawRecordDto;
import com.prileno.shared.user.dto.QueryWithdrawRecordEntity;
import com.prileno.shared.user.vo.QueryWithdrawRecordVo;

import io.reactivex.disposables.Disposable;

import java.util.List;

public interface WithDrawDepositDetailContract {
    interface View extends BaseView {
        void queryWithdrawRecordSuccess(List<QueryWithdrawRecordEntity> records);

        void queryWithdrawRecordFailure(String message);

        void queryWithdrawRecordNoMore(String message);
    }

    interface Presenter {
        void queryWithdrawRecord();

        //记录刷新
        void withdrawRecordRefresh();
    }

    interface Model {
        Disposable queryWithdrawRecord(QueryWithdrawRecordVo queryWithdrawRecordVo, GetWithDrawDepositDetailListener listener);
    }

    interface GetWithDrawDepositDetailListener {
        /**
         * The listener receives the whole QueryWithdrawRecordDto, while the View takes a list of
         * QueryWithdrawRecordEntity, so that list has to be taken out of the Dto through
         * getWithdrawRecord on the way.
         */
        void getWithDrawDepositDetailSuccess(QueryWithdrawRecordDto recordDto);

        void getWithDrawDepositDetailFail(String msg);
    }
}
