/*
 * Requests the user's unfinished orders with a new, empty GetUnfinishedOrdersVo. This object is
 * the model's listener, and each result goes straight to the view: the UnfinishedOrdersDto on
 * success, the message on failure.
 */
package com.prileno.shared.home.presenter;

import com.prileno.shared.home.contract.GetUserCarInfoContract;
import com.prileno.shared.home.dto.UnfinishedOrdersDto;
import com.prileno.shared.home.model.GetUserCarInfoModelImpl;
import com.prileno.shared.home.vo.GetUnfinishedOrdersVo;

public class GetUserCarInfoPresenterImpl implements GetUserCarInfoContract.Presenter, GetUserCarInfoContract.GetUserCarInfoListener{

    private GetUserCarInfoContract.View view;
    private GetUserCarInfoContract.Model model;
    public GetUserCarInfoPresenterImpl(GetUserCarInfoContract.View view){
        this.view = view;
        this.model = new GetUserCarInfoModelImpl();
    }
    @Override
    public void getUserCarInfo() {
        // The Vo is built with no arguments, so any request fields come from GetUnfinishedOrdersVo
        // itself.
        model.getUserCarInfo(new GetUnfinishedOrdersVo(),this);
    }

    @Override
    public void getUserCarInfoSuccess(UnfinishedOrdersDto unfinishedOrdersDto) {
        view.getUserCarInfoSuccess(unfinishedOrdersDto);
    }

    @Override
    public void getUserCarInfoFailure(String msg) {
        view.getUserCarInfoFailure(msg);
    }
}
