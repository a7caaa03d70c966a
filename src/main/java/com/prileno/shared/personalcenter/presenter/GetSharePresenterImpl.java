/*
 * Fetches share content for a GetShareView. The presenter shows progress, calls its own
 * GetShareModel with a freshly built BaseVo, and forwards the resulting ShareDto or error message.
 * Each outcome hides progress first.
 */
package com.prileno.shared.personalcenter.presenter;

import com.prileno.shared.base.BaseVo;
import com.prileno.shared.personalcenter.dto.ShareDto;
import com.prileno.shared.personalcenter.model.GetShareModel;
import com.prileno.shared.personalcenter.model.GetShareModelImpl;
import com.prileno.shared.personalcenter.view.GetShareView;

public class GetSharePresenterImpl implements GetSharePresenter {
    private GetShareView getShareView;
    private GetShareModel getShareModel;

    public GetSharePresenterImpl(GetShareView getShareView) {
        this.getShareView = getShareView;
        getShareModel = new GetShareModelImpl();
    }

    @Override
    public void getShare() {
        getShareView.showProgress();
        // No view input is read, so every call sends the same kind of request.
        getShareModel.getShare(new BaseVo(), new GetShareModelImpl.GetShareListener() {
            @Override
            public void getShareSuccess(ShareDto dto) {
                getShareView.hideProgress();
                getShareView.getShareSuccess(dto);
            }

            @Override
            public void getShareFailure(String s) {
                getShareView.hideProgress();
                getShareView.getShareFailure(s);
            }
        });
    }
}
