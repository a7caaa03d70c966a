/*
 * Declares the user-info fetch. The listener receives a UserDto or a failure message, but the View
 * has only a success callback, which carries no data, and no failure callback.
 */
package com.prileno.shared.home.contract;

import com.prileno.shared.base.BaseVo;
import com.prileno.shared.personalcenter.dto.UserDto;

import io.reactivex.disposables.Disposable;

public interface GetUserInfoContract {

    interface View {
        void getUserInfoSuccss();
    }

    interface Model {
        Disposable getUserInfo(BaseVo baseVo,GetUserInfoListener getUserInfoListener);
    }

    interface GetUserInfoListener {
        void getUserInfoSuccess(UserDto userDto);
        void getUserInfoFailure(String msg);
    }

    interface Presenter {

        void getUserInfo();
    }
}
