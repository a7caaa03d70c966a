package com.prileno.shared.home.vo;

import com.prileno.shared.base.BaseVo;

/**
 * 获取用户未完成用车订单
 */

public class GetUnfinishedOrdersVo extends BaseVo {
}
