/*
 * Contract for loading the user's bank cards. The Presenter's getBankCardList starts the load, and
 * the Model runs it from a GetBankCardVo and answers through GetBankCardListListener. The View is
 * then given either the MyBankCardDto list or a failure message.
 */
package com.prileno.shared.user.contract;

import com.prileno.shared.base.BaseView;
import com.prileno.shared.user.dto.MyBankCardDto;
import com.prileno.shared.user.vo.GetBankCardVo;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 *
 * 获取银行卡列表
 */
public interface GetBankCardListContract {

    interface View extends BaseView {
        void onGetBankCardListSuccess(List<MyBankCardDto> card);
        void onGetBankCardListFail(String msg);

    }
    interface Presenter {
        void  getBankCardList();

    }
    interface Model {
        /**
         * The returned Disposable lets the caller cancel the load before the listener is called.
         */
        Disposable getBankCardList(GetBankCardVo card, GetBankCardListListener listener);
    }

    interface GetBankCardListListener {
        void onGetBankCardListSuccess(List<MyBankCardDto> card);
        void onGetBankCardListFail(String msg);

    }
}
