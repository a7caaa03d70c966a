/*
 * Fetches the current user's profile and stores it with SharedPreferencesUtil rather than handing
 * it to the view. The view only hears that the fetch succeeded. Its code has to read the stored
 * UserDto back to use it.
 */
package com.prileno.shared.home.presenter;

import com.prileno.shared.base.BaseVo;
import com.prileno.shared.home.contract.GetUserInfoContract;
import com.prileno.shared.home.model.GetUserInfoModelImpl;
import com.prileno.shared.personalcenter.dto.UserDto;
import com.prileno.shared.utils.SharedPreferencesUtil;

public class GetUserInfoPresenterImpl implements GetUserInfoContract.Presenter, GetUserInfoContract.GetUserInfoListener{
    private GetUserInfoContract.Model model = new GetUserInfoModelImpl();
    private GetUserInfoContract.View view;
    public GetUserInfoPresenterImpl(GetUserInfoContract.View view){
        this.view = view;
    }

    @Override
    public void getUserInfo() {
        model.getUserInfo(new BaseVo(),this);
    }

    @Override
    public void getUserInfoSuccess(UserDto userDto) {
        // The storage name is built from the mobile number, for example "user_" followed by the
        // number. Each mobile number therefore gets its own entry under the key userInfo.
        SharedPreferencesUtil.write("user_" + userDto.getMobile(), "userInfo", userDto);
        view.getUserInfoSuccss();
    }

    @Override
    public void getUserInfoFailure(String msg) {

    }
}
