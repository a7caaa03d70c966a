/*
 * Declares the search-info request, whose successful result is reduced to a single URL string for
 * the listener.
 */
package com.prileno.shared.home.model;

import com.prileno.shared.base.BaseVo;

import io.reactivex.disposables.Disposable;

public interface SearchModel {
    /**
     * Success carries a URL string rather than a DTO; failure carries a display message.
     */
    interface OnSearchListener {
        void onSearchSuccess(String url);

        void onSearchFailure(String msg);
    }

    Disposable getSearchInfo(BaseVo vo, SearchModel.OnSearchListener listener);
}
