/*
 * Fetches the recharge configuration and reports it to a GetRechargeConfigView. The constructor
 * stores the view and creates its own model, so each presenter has a separate model instance.
 * getRechargeConfig shows progress and calls the model with a new BaseVo. Its listener hides
 * progress before passing the view either the list of RechargeConfigDto entries or a failure
 * message.
 */
package com.prileno.shared.user.presenter;

import com.prileno.shared.base.BaseVo;
import com.prileno.shared.user.dto.RechargeConfigBean;
import com.prileno.shared.user.model.GetRechargeConfigModel;
import com.prileno.shared.user.model.GetRechargeConfigModelImpl;
import com.prileno.shared.user.view.GetRechargeConfigView;

import java.util.List;

public class GetRechargeConfigPresenterImpl implements GetRechargeConfigPresenter{
    private GetRechargeConfigView getRechargeConfigView;
    private GetRechargeConfigModel getRechargeConfigModel;
    public GetRechargeConfigPresenterImpl(GetRechargeConfigView getRechargeConfigView) {
        this.getRechargeConfigView=getRechargeConfigView;
        getRechargeConfigModel=new GetRechargeConfigModelImpl();
    }

    @Override
    public void getRechargeConfig() {
        getRechargeConfigView.showProgress();
        getRechargeConfigModel.getRechargeConfig(new BaseVo(), new GetRechargeConfigModelImpl.GetRechargeConfigListener() {
            @Override
            public void getRechargeConfigSucccess(List<RechargeConfigBean.RechargeConfigDto> recharges) {
                // Progress is hidden before the data is delivered, so the view's success handler
                // runs with the indicator already gone.
                getRechargeConfigView.hideProgress();
                getRechargeConfigView.getRechargeConfigSucccess(recharges);
            }

            @Override
            public void getRechargeConfigFailure(String message) {
                getRechargeConfigView.hideProgress();
                getRechargeConfigView.getRechargeConfigFailure(message);
            }
        });
    }
}
