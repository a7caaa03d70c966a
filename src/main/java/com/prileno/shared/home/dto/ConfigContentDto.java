/*
 * Carries the app configuration text together with the secret that marks whether that text is
 * encrypted. The class holds the two strings and does no decoding itself.
 */
package com.prileno.shared.home.dto;

import java.io.Serializable;

/**
 * app配置(sysSetting/getAppConf): appConfigSecret非空时configContent为DES加密后的Base64
 */
public class ConfigContentDto implements Serializable {

    private String configContent;
    private String appConfigSecret;

    public String getConfigContent() {
        return configContent;
    }

    public String getAppConfigSecret() {
        return appConfigSecret;
    }
}
