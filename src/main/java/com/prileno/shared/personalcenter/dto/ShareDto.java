/*
 * Holds the invite link, title, content text and image URL for sharing a partner invitation. It
 * exposes getters only and is Serializable.
 */
package com.prileno.shared.personalcenter.dto;

import java.io.Serializable;

/**
 * 合伙人邀请(copartner/copartnerInviteUrl)
 */
public class ShareDto implements Serializable {

    private String inviteUrl;
    private String title;
    private String content;
    private String imageUrl;

    public String getInviteUrl() {
        return inviteUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
