/*
 * Declares the cart lookup contract: getCartInfo reports a cart URL and item count, or a failure
 * message, to OnCartListener.
 */
package com.prileno.shared.home.model;

import com.prileno.shared.base.BaseVo;

import io.reactivex.disposables.Disposable;

public interface CartModel {
    Disposable getCartInfo(BaseVo vo, OnCartListener onCartListener);
    
    interface OnCartListener {
        void onCartSuccess(String appCart, int cartCount);
        
        void onCartFailure(String msg);
    }
}
