/*
 * Carries the mall announcement list, where each entry is a title plus the link it opens.
 */
package com.prileno.shared.home.dto;

import java.io.Serializable;
import java.util.List;

/**
 * 商城公告(/shop31/index/announce.do)
 */
public class AnnounceDto implements Serializable {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Serializable like its outer class, so a single entry can also travel in a Bundle or Intent.
     */
    public static class ResultBean implements Serializable {

        private String title;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
