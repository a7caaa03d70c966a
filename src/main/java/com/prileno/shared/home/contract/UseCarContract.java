/*
 * Declares the use-car action. The View supplies the order id, pickup ops, pay channel and sharing
 * car id, and it shows and hides progress. The listener's failure carries an int code along with
 * the message. The View has separate callbacks for the in-use alert, the unpaid cash pledge and
 * the unverified identity, besides useCarFailure.
 */
package com.prileno.shared.home.contract;

import com.prileno.shared.home.dto.UseCarDto;
import com.prileno.shared.home.vo.UseCarVo;

import io.reactivex.disposables.Disposable;

public interface UseCarContract {

    interface View {
        String getPickupOps();
        Long getOrderId();
        String getPayChannel();
        long getSharingCarId();
        void useCarFailure(String msg);
        void useCarSuccess(UseCarDto useCarDto);
        void isUseingCarAlert();
        void noPaidCashPledge(String msg);
        void noVerificationIdentity(String msg);
        void showProgress();
        void hideProgress();
    }

    interface Model {
        Disposable useCar(UseCarVo useCarVo, UseCarListener useCarListener);
    }

    interface UseCarListener {
        void useCarSuccess(UseCarDto useCarDto);
        void useCarFailure(String msg,int code);
    }

    interface Presenter {
        void useCar();
    }
}
