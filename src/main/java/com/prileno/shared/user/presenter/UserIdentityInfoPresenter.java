/*
 * Contract for loading identity information and for submitting it together with the local image
 * files it needs.
 */
package com.prileno.shared.user.presenter;

import com.prileno.shared.user.vo.UserIdentityInfoVo;

import java.util.List;

public interface UserIdentityInfoPresenter {
    void findIdentityInfo();
    void putUserIdentityInfo(UserIdentityInfoVo putInfoVo, List<String> filePaths);
}
