/*
 * Holds the mall home page ad list, where each entry pairs a banner image with the link opened on
 * tap.
 */
package com.prileno.shared.home.dto;

import java.io.Serializable;
import java.util.List;

/**
 * 商城首页广告(/shop31/index/adv.do)
 */
public class AdvDto implements Serializable {

    private List<AdvListBean> advList;

    public List<AdvListBean> getAdvList() {
        return advList;
    }

    /**
     * Serializable so that BannerFragment.newInstance can put a single entry into a fragment
     * arguments Bundle.
     */
    public static class AdvListBean implements Serializable {

        /** 点击跳转链接 */
        private String url;
        /** 广告图片 */
        private String img;

        public String getUrl() {
            return url;
        }

        public String getImg() {
            return img;
        }
    }
}
