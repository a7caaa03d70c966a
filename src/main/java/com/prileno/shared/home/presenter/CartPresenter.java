/*
 * Declares the one request that loads cart details.
 */
package com.prileno.shared.home.presenter;

public interface CartPresenter {
    void getCartInfo();
}
