/*
 * Generic response envelope that the Gson converter fills through its private fields. It has no
 * setters, and T is the payload type named in each ApiManager signature.
 */
package com.prileno.shared.base;

import java.io.Serializable;

/**
 * Description: 响应根实体 {code, msg, data},code为200表示成功
 */
public class BaseDto<T> implements Serializable {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
