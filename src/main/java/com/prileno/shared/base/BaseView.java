/*
 * Contract for views that show and hide a progress indicator.
 */
package com.prileno.shared.base;

/**
 * Description:view 基类<br>
 */
public interface BaseView {
	void showProgress();

	void hideProgress();
}
