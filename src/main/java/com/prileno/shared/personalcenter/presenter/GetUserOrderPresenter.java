/*
 * Presenter contract for paged user orders: load the next page or restart from the first.
 */
package com.prileno.shared.personalcenter.presenter;

public interface GetUserOrderPresenter {
    void getUserOrder();//加载
    void getUserOrderRefresh();//刷新
}
