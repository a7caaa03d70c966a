/*
 * Describes one quick category. Because photo may be a relative path, a caller must prefix a host
 * before loading it, as BannerFragment does for ad images.
 */
package com.prileno.shared.home.dto;

import java.io.Serializable;

public class QuickCateEntity implements Serializable {

    /** 图标,相对路径或完整地址 */
    private String photo;
    private String name;
    private String url;

    public String getPhoto() {
        return photo;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
