package com.prileno.shared.home.view;

import com.prileno.shared.base.BaseView;

/**
 * Success carries both the cart page link and the cart item count.
 */
public interface CartView extends BaseView {
    void getCartInfoSuccess(String detailLink, int cartCount);

    void getCartInfoFailure(String msg);
}
