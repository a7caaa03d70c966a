/*
 * Contract for binding a bank card, split into view, presenter and model roles. The View hands
 * over the card and holder fields through its getters, and the Presenter's argument-less
 * addBankCard starts the request. The Model submits an AddBankCardVo and reports back through
 * AddBankCardListener.
 */
package com.prileno.shared.user.contract;

import com.prileno.shared.base.BaseView;
import com.prileno.shared.user.vo.AddBankCardVo;

import io.reactivex.disposables.Disposable;

/**
 * 绑定银行卡
 */
public interface AddBankCardContract {

    interface View extends BaseView {

        void onAddBankCardSuccess(String msg);

        void onAddBankCardFail(String msg);

        String bankName();

        String bankNumber();

        String bankMobile();

        String bankType();

        String bankPlace();

        String verificationCode();

        String realName();

        String idNumber();

    }
    interface Presenter {
        void  addBankCard();
    }
    interface Model {
        /**
         * Returns a Disposable so the caller can cancel the pending request. The result reaches
         * the caller through the listener's success or fail callback, each with a message string.
         */
        Disposable addBankCard(AddBankCardVo card,AddBankCardListener listener);
    }

    interface AddBankCardListener {
        void onAddBankCardSuccess(String msg);
        void onAddBankCardFail(String msg);

    }
}
