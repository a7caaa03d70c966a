/*
 * Declares the user identity lookup and update operations, each reporting back through its own
 * two-method listener.
 */
package com.prileno.shared.user.model;

import com.prileno.shared.base.BaseVo;
import com.prileno.shared.user.dto.UserIdentityInfoDto;

public interface UserIdentityInfoModel {

    /**
     * 查询用户信息接口
     *
     * @param baseVo   参数
     * @param listener 这边写了两个方法，分别对应成功和失败的回调
     */
    void findUserIdentityInfo(BaseVo baseVo, FindIdentityInfoListener listener);

    /**
     * 修改用户信息接口
     *
     * @param baseVo   参数
     * @param listener 这边写了两个方法，分别对应成功和失败的回调,需要对错误码code做不同的处理，
     */
    void putUserIdentityInfo(BaseVo baseVo, PutUserIdentityInfoListener listener);

    interface FindIdentityInfoListener {

        void findUserIdentityInfoFailure(String msg);

        void findUserIdentityInfoSuccess(UserIdentityInfoDto dto);

    }

    /**
     * Both callbacks carry a code. The implementation passes the server code on a non-200 response
     * and -1 for local failures, so callers can tell them apart.
     */
    interface PutUserIdentityInfoListener {

        void putUserIdentitySuccess(int code, String userTip, UserIdentityInfoDto dto);

        void putUserIdentityFailure(int code, String userTip);
    }

}
