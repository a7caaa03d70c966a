/*
 * Asks for one page of user messages by page number.
 */
package com.prileno.shared.home.vo;

import com.prileno.shared.base.BaseVo;

/**
 * 用户消息 请求参数
 */
public class MessageVo extends BaseVo {

    private int pageNo;

    public MessageVo(int pageNo) {
        this.pageNo = pageNo;
    }
}
