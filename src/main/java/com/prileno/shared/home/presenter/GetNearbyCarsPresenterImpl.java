/*
 * Requests the cars near the user, either around one spot or around the current GEO location
 * within Constant.CITY_CODE. A success is forwarded to the view only when the car list is
 * non-empty. An empty list is reported to the view as a failure with an empty message.
 */
package com.prileno.shared.home.presenter;

import com.prileno.shared.Constant;
import com.prileno.shared.home.contract.GetNearbyCarsContract;
import com.prileno.shared.home.dto.GetNearbyCarsDto;
import com.prileno.shared.home.model.GetNearbyCarsModelImpl;
import com.prileno.shared.home.vo.GetNearbyCarsVo;

public class GetNearbyCarsPresenterImpl implements GetNearbyCarsContract.Presenter,GetNearbyCarsContract.GetNearbyCarsListener{
    private GetNearbyCarsContract.View view;
    private GetNearbyCarsContract.Model model;
    public GetNearbyCarsPresenterImpl(GetNearbyCarsContract.View view){
        this.view = view;
        model = new GetNearbyCarsModelImpl();
    }
    @Override
    public void getNearbyCars() {
        // A spot id is used only when it is non-null and not -1, and only when GEO is also set.
        // Without GEO neither branch runs and no request is sent, even if a spot id is present.
        if(view.getSpotId() != null && view.getSpotId() != -1 && Constant.GEO != null){
            model.getNearbyCars(new GetNearbyCarsVo(view.getSpotId(),Constant.GEO[0] + "," + Constant.GEO[1]),this);
        }else if(Constant.GEO != null){
            model.getNearbyCars(new GetNearbyCarsVo(Constant.GEO[0] + "," + Constant.GEO[1],Constant.CITY_CODE),this);
        }
    }

    @Override
    public void getNearbyCarsSuccess(GetNearbyCarsDto getNearbyCarsDto) {
        // A reply with zero cars goes to getNearbyCarsFailure with an empty message, not to the
        // success path.
        if (getNearbyCarsDto.getSharingCarList().size()>0) {
            view.getNearbyCarsSuccess(getNearbyCarsDto);
        } else {
            view.getNearbyCarsFailure("");
        }
    }

    @Override
    public void getNearbyCarsFailure(String msg) {
        view.getNearbyCarsFailure(msg);
    }
}
