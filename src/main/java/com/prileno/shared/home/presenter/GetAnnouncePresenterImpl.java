/*
 * Requests announcements for the current location held in the shared Constant.GEO array. A
 * successful reply goes on to the view. getAnnounceFail has no body, so the view hears nothing
 * when the request fails.
 */
package com.prileno.shared.home.presenter;

import com.prileno.shared.Constant;
import com.prileno.shared.home.contract.GetAnnounceContract;
import com.prileno.shared.home.dto.AnnounceEntity;
import com.prileno.shared.home.model.GetAnnounceModelImpl;

public class GetAnnouncePresenterImpl implements GetAnnounceContract.Presenter, GetAnnounceContract.GetAnnounceListener {

    private GetAnnounceContract.View mView;
    private GetAnnounceContract.Model mModel;

    public GetAnnouncePresenterImpl(GetAnnounceContract.View view) {
        this.mView = view;
        this.mModel = new GetAnnounceModelImpl();
    }

    @Override
    public void getAnnounce() {
        // The request is sent even when no location is known; the model then gets an empty string
        // instead of the "first,second" GEO pair.
        if (Constant.GEO != null) {
            mModel.getAnnounce(Constant.GEO[0] + "," + Constant.GEO[1], this);
        } else {
            mModel.getAnnounce("", this);
        }
    }

    @Override
    public void getAnnounceSuccess(AnnounceEntity announceEntity) {
        mView.getAnnounceSuccess(announceEntity);
    }

    @Override
    public void getAnnounceFail(String msg) {

    }
}
