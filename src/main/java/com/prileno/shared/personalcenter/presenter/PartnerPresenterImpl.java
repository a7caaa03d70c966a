/*
 * Fetches a partner order for the total fee the view supplies, and passes the resulting
 * PartnerOrderDto or error message straight back to the view.
 */
package com.prileno.shared.personalcenter.presenter;

import com.prileno.shared.personalcenter.contract.PartnerContract;
import com.prileno.shared.personalcenter.dto.PartnerOrderDto;
import com.prileno.shared.personalcenter.model.PartnerModelImpl;

public class PartnerPresenterImpl implements PartnerContract.Presenter,PartnerContract.GetPartnerOrderListener {
    private PartnerContract.View mView;
    private PartnerContract.Model mModel;
    public PartnerPresenterImpl(PartnerContract.View view) {
        this.mView = view;
        this.mModel = new PartnerModelImpl();
    }
    @Override
    public void getPartnerOrder() {
        // Unlike the other presenters here, no progress indicator is shown or hidden, and this
        // presenter itself serves as the listener.
        mModel.getPartnerOrder(mView.getTotalFee(),this);
    }

    @Override
    public void getPartnerOrderSuccess(PartnerOrderDto dto) {
        mView.getPartnerOrderSuccess(dto);
    }

    @Override
    public void getPartnerOrderFailure(String s) {
        mView.getPartnerOrderFailure(s);
    }
}
