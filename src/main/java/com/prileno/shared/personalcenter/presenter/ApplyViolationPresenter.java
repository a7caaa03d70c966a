/*
 * Presenter contract for submitting a request about selected violation records.
 */
package com.prileno.shared.personalcenter.presenter;

public interface ApplyViolationPresenter {
    void applyViolation();
}
