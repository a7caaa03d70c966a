/*
 * Connects an ApplyViolationView to an ApplyViolationModel for one action. The selected record IDs
 * are read from the view, wrapped in a ViolationRecordVo and sent. Both outcomes hide the progress
 * indicator before forwarding the result, so the spinner shown at the start is always cleared when
 * the model reports back.
 */
package com.prileno.shared.personalcenter.presenter;

import com.prileno.shared.personalcenter.model.ApplyViolationModel;
import com.prileno.shared.personalcenter.model.ApplyViolationModelImpl;
import com.prileno.shared.personalcenter.view.ApplyViolationView;
import com.prileno.shared.personalcenter.vo.ViolationRecordVo;

public class ApplyViolationPresenterImpl implements ApplyViolationPresenter {
    private ApplyViolationView applyViolationView;
    private ApplyViolationModel applyViolationModel;

    public ApplyViolationPresenterImpl(ApplyViolationView applyViolationView) {
        this.applyViolationView = applyViolationView;
        // The presenter builds its own model, so the view only needs to supply itself.
        applyViolationModel = new ApplyViolationModelImpl();

    }

    @Override
    public void applyViolation() {
        applyViolationView.showProgress();
        // The IDs are read at call time, so each call sends the view's current selection.
        ViolationRecordVo violationRecordVo = new ViolationRecordVo(applyViolationView.violationRecordIds());
        // The listener is a fresh anonymous instance per call and captures the view, which keeps
        // overlapping calls independent.
        applyViolationModel.applyViolation(violationRecordVo,new ApplyViolationModelImpl.ApplyViolationListener() {

            @Override
            public void applyViolationSucess(String applyViolationResponse) {
                applyViolationView.hideProgress();
                applyViolationView.applyViolationSucess(applyViolationResponse);
            }

            @Override
            public void applyViolationFailure(String msg) {
                applyViolationView.hideProgress();
                applyViolationView.applyViolationFailure(msg);
            }
        });
    }
}
