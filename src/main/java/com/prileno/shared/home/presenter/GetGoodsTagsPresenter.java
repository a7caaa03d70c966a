/*
 * Declares requests for the tag list and for one tag's detail.
 */
package com.prileno.shared.home.presenter;

public interface GetGoodsTagsPresenter {
    void getGoodTags();
    void getGoodsTagsDetail();
}
