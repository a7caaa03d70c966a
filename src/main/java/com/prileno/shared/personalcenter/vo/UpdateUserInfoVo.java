/*
 * Request that holds an avatar path and a nickname, both fixed by the constructor; either may be
 * null.
 */
package com.prileno.shared.personalcenter.vo;

import com.prileno.shared.base.BaseVo;

/**
 * 修改用户信息 请求参数,为null的字段不修改
 */
public class UpdateUserInfoVo extends BaseVo {

    /** 头像在OSS中的路径 */
    private String avatar;

    private String nickname;

    public UpdateUserInfoVo(String avatar, String nickname) {
        this.avatar = avatar;
        this.nickname = nickname;
    }
}
