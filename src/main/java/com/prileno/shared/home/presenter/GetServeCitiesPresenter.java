/*
 * Declares the one request that loads the cities being served.
 */
package com.prileno.shared.home.presenter;

public interface GetServeCitiesPresenter {

    void getServeCities();
}
