/*
 * Returns the token issued on a successful login.
 */
package com.prileno.shared.login.dto;

import java.io.Serializable;

/**
 * 業務層 - 登錄 Dto
 */
public class LoginDto implements Serializable {

    private String token;

    public String getToken() {
        return token;
    }
}
