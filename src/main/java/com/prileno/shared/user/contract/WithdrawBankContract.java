/*
 * Contract for withdrawing to a bank card. The View supplies the amount as an int and the chosen
 * card's id, and Presenter.withdrawBank starts the request. The Model sends a WithDrawBankVo and
 * reports a message through GetWithDrawBankListener.
 */
package com.prileno.shared.user.contract;

import com.prileno.shared.base.BaseView;
import com.prileno.shared.user.vo.WithDrawBankVo;

import io.reactivex.disposables.Disposable;

public interface WithdrawBankContract {

    interface View extends BaseView {

        void onGetWithDrawBankSuccess(String msg);

        void onGetWithDrawBankFail(String msg);

        int getWithdrawAmount();

        /**
         * The id of the chosen bank card; it is passed through as a long.
         */
        long getId();

    }
    interface Presenter {
        void  withdrawBank();
    }
    interface Model {
        /**
         * Returns a Disposable so the pending withdrawal request can be cancelled.
         */
        Disposable withdrawBank(WithDrawBankVo card,GetWithDrawBankListener listener);
    }

    interface GetWithDrawBankListener {
        void onGetWithDrawBankSuccess(String msg);
        void onGetWithDrawBankFail(String msg);

    }
}
