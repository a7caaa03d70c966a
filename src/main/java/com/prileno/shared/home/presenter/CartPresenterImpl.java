/*
 * Connects a CartView to a CartModelImpl. getCartInfo sends an empty BaseVo, and onCartSuccess
 * passes the detail link and the cart count on to the view's getCartInfoSuccess. onCartFailure
 * passes its message on to getCartInfoFailure.
 */
package com.prileno.shared.home.presenter;

import com.prileno.shared.base.BaseVo;
import com.prileno.shared.home.model.CartModel;
import com.prileno.shared.home.model.CartModelImpl;
import com.prileno.shared.home.view.CartView;

public class CartPresenterImpl implements CartPresenter, CartModel.OnCartListener {

    private CartView view;
    private final CartModel model;

    public CartPresenterImpl(CartView view) {
        this.view = view;
        this.model = new CartModelImpl();
    }

    @Override
    public void onCartSuccess(String detailLink, int cartCount) {
        view.getCartInfoSuccess(detailLink, cartCount);
    }

    @Override
    public void onCartFailure(String message) {
        view.getCartInfoFailure(message);
    }

    @Override
    public void getCartInfo() {
        model.getCartInfo(new BaseVo(), this);
    }
}
