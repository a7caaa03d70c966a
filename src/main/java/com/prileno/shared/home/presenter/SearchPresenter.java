/*
 * Declares getSearchInfo, the one call this presenter offers its screen.
 */
package com.prileno.shared.home.presenter;

/**
 * 描述：上位机方法定义
 */

public interface SearchPresenter {

    void getSearchInfo();
}
