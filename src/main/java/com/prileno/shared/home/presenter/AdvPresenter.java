/*
 * Declares the one request that starts an advert fetch.
 */
package com.prileno.shared.home.presenter;

public interface AdvPresenter {
    void getAdv();
}
