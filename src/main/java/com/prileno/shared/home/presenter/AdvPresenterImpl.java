/*
 * Connects an AdvView to an AdvModelImpl that this class creates itself. getAdv sends an empty
 * BaseVo to the model and passes this object as the listener. The model's success or failure
 * callback then comes back here and goes to the view unchanged. The view is fixed once, at
 * construction.
 */
package com.prileno.shared.home.presenter;

import com.prileno.shared.base.BaseVo;
import com.prileno.shared.home.dto.AdvDto;
import com.prileno.shared.home.model.AdvModel;
import com.prileno.shared.home.model.AdvModelImpl;
import com.prileno.shared.home.view.AdvView;

public class AdvPresenterImpl implements AdvPresenter, AdvModel.AdvListener {

    private AdvView mAdvView;
    private AdvModel mAdvModel;

    public AdvPresenterImpl(AdvView advView) {
        this.mAdvView = advView;
        this.mAdvModel = new AdvModelImpl();
    }
    @Override
    public void getAdv() {
        mAdvModel.adv(new BaseVo(), this);
    }

    @Override
    public void advSuccess(AdvDto advDto) {
        mAdvView.advSuccess(advDto);
    }

    @Override
    public void advFailure(String msg) {
        mAdvView.advFailure(msg);
    }
}
