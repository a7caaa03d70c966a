/*
 * Connects an AnnounceView to an AnnounceModelImpl that this class creates itself. getAnnounce
 * starts the request with an empty BaseVo. The model's result comes back through the listener
 * methods below, and each one hands its argument straight to the view.
 */
package com.prileno.shared.home.presenter;

import com.prileno.shared.base.BaseVo;
import com.prileno.shared.home.dto.AnnounceDto;
import com.prileno.shared.home.model.AnnounceModel;
import com.prileno.shared.home.model.AnnounceModelImpl;
import com.prileno.shared.home.view.AnnounceView;

public class AnnouncePresenterImpl implements AnnouncePresenter, AnnounceModel.AnnounceModelListener {

    private AnnounceView mAnnounceView;
    private AnnounceModel mAnnounceModel;

    public AnnouncePresenterImpl(AnnounceView announceView) {
        this.mAnnounceView = announceView;
        this.mAnnounceModel = new AnnounceModelImpl();
    }

    @Override
    public void getAnnounce() {
        // This object is passed as the listener, so the model's reply arrives at announceSuccess
        // or announceFailure below.
        mAnnounceModel.announce(new BaseVo(), this);
    }

    @Override
    public void announceSuccess(AnnounceDto announceDto) {
        mAnnounceView.announceSuccess(announceDto);
    }

    @Override
    public void announceFailure(String msg) {
        mAnnounceView.announceFailure(msg);
    }
}
