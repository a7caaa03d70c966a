/*
 * Carries the one announcement shown on the map page: its text, an avatar image and a link. The
 * fields have getters only.
 */
package com.prileno.shared.home.dto;

import java.io.Serializable;

/**
 * 地图页公告(sysSetting/announce)
 */
public class AnnounceEntity implements Serializable {

    private String announceText;
    private String avatar;
    private String url;

    public String getAnnounceText() {
        return announceText;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUrl() {
        return url;
    }
}
