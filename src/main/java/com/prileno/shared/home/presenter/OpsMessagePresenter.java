/*
 * Declares one operation, opsMessage, with no parameters.
 */
package com.prileno.shared.home.presenter;

public interface OpsMessagePresenter {
    void opsMessage();
}
