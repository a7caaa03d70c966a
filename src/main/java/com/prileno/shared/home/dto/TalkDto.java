package com.prileno.shared.home.dto;

import java.io.Serializable;

/**
 * 融云 user/getToken.json 的返回(无BaseDto包装),app未读取其字段
 */
public class TalkDto implements Serializable {
}
