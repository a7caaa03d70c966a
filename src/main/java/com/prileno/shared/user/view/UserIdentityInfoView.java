/*
 * Result of reading the saved identity verification data: the info object on success, or a message
 * string on failure.
 */
package com.prileno.shared.user.view;

import com.prileno.shared.base.BaseView;
import com.prileno.shared.user.dto.UserIdentityInfoDto;

/**
 * 查询身份认证资料
 */
public interface UserIdentityInfoView extends BaseView {

    void findUserIdentityInfoSuccess(UserIdentityInfoDto userIdentityInfoDto);

    void findUserIdentityInfoFailure(String msg);
}
