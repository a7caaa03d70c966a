/*
 * Declares only the failure callback, which receives the message to show.
 */
package com.prileno.shared.user.view;

import com.prileno.shared.base.BaseView;

/**
 * 第三方支付(支付宝、微信),实现类须为Activity
 */
public interface PayView extends BaseView {

    void payFailure(String msg);
}
