package com.prileno.shared.user.vo;

import com.prileno.shared.base.BaseVo;

/**
 * 银行卡列表 请求参数,只有公共参数
 */
public class GetBankCardVo extends BaseVo {
}
