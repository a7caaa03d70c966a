/*
 * Presenter contract for fetching share content.
 */
package com.prileno.shared.personalcenter.presenter;

public interface GetSharePresenter {
    void getShare();
}
