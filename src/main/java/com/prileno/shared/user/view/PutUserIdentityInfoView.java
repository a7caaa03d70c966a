/*
 * Both outcomes carry a code and a message, so the receiver can branch on the code either way;
 * success also passes back the identity info.
 */
package com.prileno.shared.user.view;

import com.prileno.shared.base.BaseView;
import com.prileno.shared.user.dto.UserIdentityInfoDto;

/**
 * 提交身份认证资料
 */
public interface PutUserIdentityInfoView extends BaseView {

    void putUserIdentityInfoSuccess(int code, String msg, UserIdentityInfoDto userIdentityInfoDto);

    /**
     * @param code 服务端返回码,-1为本地错误
     */
    void putUserIdentityInfoFailure(int code, String msg);
}
