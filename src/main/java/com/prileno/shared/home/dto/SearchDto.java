/*
 * Carries only the link of the mall search page.
 */
package com.prileno.shared.home.dto;

import java.io.Serializable;

/**
 * 商城搜索页(/shop31/index/search.do)
 */
public class SearchDto implements Serializable {

    private String url;

    public String getUrl() {
        return url;
    }
}
