package com.prileno.shared.home.view;

import com.prileno.shared.base.BaseView;

/**
 * Success carries both a message and the cart item count.
 */
public interface CartView extends BaseView {
    void getCartInfoSuccess(String msg, int cartNums);

    void getCartInfoFailure(String msg);
}
