/*
 * Sends a bank withdrawal: it reads the target id and amount from the view, passes them to
 * WithdrawBankModelImpl, and returns the server message to the view after hiding progress.
 */
package com.prileno.shared.user.presenter;

import com.prileno.shared.user.contract.WithdrawBankContract;
import com.prileno.shared.user.model.WithdrawBankModelImpl;
import com.prileno.shared.user.vo.WithDrawBankVo;

public class WithdrawBankPresenterImpl implements WithdrawBankContract.Presenter {
    private WithdrawBankContract.View view;
    private WithdrawBankContract.Model model;

    public WithdrawBankPresenterImpl(WithdrawBankContract.View view) {
        this.view = view;
        this.model = new WithdrawBankModelImpl();
    }

    @Override
    public void withdrawBank() {
        view.showProgress();

        // The id and amount are read from the view at call time, so they hold whatever the screen
        // shows when withdrawBank runs.
        model.withdrawBank(new WithDrawBankVo(view.getId(), view.getWithdrawAmount()), new WithdrawBankContract.GetWithDrawBankListener() {
            @Override
            public void onGetWithDrawBankSuccess(String msg) {
                view.hideProgress();
                view.onGetWithDrawBankSuccess(msg);
            }

            @Override
            public void onGetWithDrawBankFail(String msg) {
                view.hideProgress();
                view.onGetWithDrawBankFail(msg);
            }
        });
    }

}
