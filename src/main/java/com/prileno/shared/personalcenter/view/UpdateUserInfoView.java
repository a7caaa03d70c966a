/*
 * View for editing the profile. UpdateUserInfoPresenterImpl treats a non-null avatar name as a new
 * image to upload from the path given by getImageFile.
 */
package com.prileno.shared.personalcenter.view;

import com.prileno.shared.base.BaseView;
import com.prileno.shared.personalcenter.dto.UserDto;

public interface UpdateUserInfoView extends BaseView {

    String getUpdateUserInfoAvatar();

    String getUpdateUserInfoNickname();

    String getImageFile();

    void getUpdateUserInfoSuccess(UserDto data);

    void getUpdateUserInfoFailure(String msg);

}
