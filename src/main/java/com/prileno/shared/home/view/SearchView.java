/*
 * Supplies the user name and community number for a search request, then receives a detail link or
 * a failure message.
 */
package com.prileno.shared.home.view;

import com.prileno.shared.base.BaseView;

public interface SearchView extends BaseView {
    String getShoppingUserName();

    String getCommunityNumber();

    void getSearchInfoSuccess(String detailLink);

    void getSearchInfoFailure(String msg);

}
