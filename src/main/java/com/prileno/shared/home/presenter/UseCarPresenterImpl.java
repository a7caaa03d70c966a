/*
 * Starts using a car: useCar shows progress and builds a UseCarVo from the view's car id, pickup
 * option, order id and pay channel. It passes the UseCarVo to the model with this presenter as
 * listener, and either callback hides the progress again.
 */
package com.prileno.shared.home.presenter;

import com.prileno.shared.home.contract.UseCarContract;
import com.prileno.shared.home.dto.UseCarDto;
import com.prileno.shared.home.model.UseCarModelImpl;
import com.prileno.shared.home.vo.UseCarVo;

/**
 * 描述：调用接口，实际上是一个回调
 */

public class UseCarPresenterImpl implements UseCarContract.Presenter,UseCarContract.UseCarListener  {

    private UseCarContract.View view;

    private UseCarContract.Model model;

    public UseCarPresenterImpl(UseCarContract.View view) {

        this.view = view;

        model = new UseCarModelImpl();//多态
    }


    @Override
    public void useCar() {
        view.showProgress();
        model.useCar(new UseCarVo(view.getSharingCarId(),view.getPickupOps(),view.getOrderId(),view.getPayChannel()),this);
    }

    //使用车辆成功
    @Override
    public void useCarSuccess(UseCarDto useCarDto) {
        view.hideProgress();
        view.useCarSuccess(useCarDto);
    }

    //使用车辆失败
    @Override
    public void useCarFailure(String msg,int code) {
        view.hideProgress();
        // The failure code picks the view method. For example, code 1009 goes to
        // noVerificationIdentity, and 1010 calls isUseingCarAlert without the message. Any other
        // code falls through to useCarFailure.
        if(code == 1004){
            view.noPaidCashPledge(msg);
        }else if(code == 1009){
            view.noVerificationIdentity(msg);
        }else if(code == 1010){
            view.isUseingCarAlert();
        }else {
            view.useCarFailure(msg);
        }

    }
}
