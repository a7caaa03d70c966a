/*
 * Declares the view, presenter and model roles for requesting a partner order for a total fee
 * given as a String. The model reports back through GetPartnerOrderListener, whose callbacks
 * mirror View's, and returns a Disposable that can cancel the request.
 */
package com.prileno.shared.personalcenter.contract;

import com.prileno.shared.personalcenter.dto.PartnerOrderDto;

import io.reactivex.disposables.Disposable;

public interface PartnerContract {

    interface View {
        void getPartnerOrderSuccess(PartnerOrderDto partnerOrder);
        void getPartnerOrderFailure(String msg);
        String getTotalFee();
    }


    interface Presenter {
        void getPartnerOrder();
    }


    interface Model {
        Disposable getPartnerOrder(String totalFee, GetPartnerOrderListener getPartnerOrderListener);
    }

    interface GetPartnerOrderListener {
        void getPartnerOrderSuccess(PartnerOrderDto partnerOrder);
        void getPartnerOrderFailure(String msg);
    }

}
