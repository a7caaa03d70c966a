/*
 * Declares the user car-info fetch. The Model sends a GetUnfinishedOrdersVo request and reports an
 * UnfinishedOrdersDto or a message through its listener, whose callbacks match the View's.
 * Presenter.getUserCarInfo takes no arguments, and the View exposes no inputs.
 */
package com.prileno.shared.home.contract;

import com.prileno.shared.home.dto.UnfinishedOrdersDto;
import com.prileno.shared.home.vo.GetUnfinishedOrdersVo;

import io.reactivex.disposables.Disposable;

public interface GetUserCarInfoContract {

    interface View {
        void getUserCarInfoSuccess(UnfinishedOrdersDto unfinishedOrdersDto);
        void getUserCarInfoFailure(String msg);
    }

    interface Model {
        Disposable getUserCarInfo(GetUnfinishedOrdersVo getUnfinishedOrdersVo,
                                  GetUserCarInfoListener getUserCarInfoListener);
    }

    interface GetUserCarInfoListener {
        void getUserCarInfoSuccess(UnfinishedOrdersDto unfinishedOrdersDto);
        void getUserCarInfoFailure(String msg);
    }

    interface Presenter {

        void getUserCarInfo();
    }

}
