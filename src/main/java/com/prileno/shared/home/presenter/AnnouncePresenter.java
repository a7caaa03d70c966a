/*
 * Declares the one request that starts an announcement fetch.
 */
package com.prileno.shared.home.presenter;

public interface AnnouncePresenter {
    void getAnnounce();
}
