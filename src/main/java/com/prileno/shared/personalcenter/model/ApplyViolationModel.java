/*
 * Declares the violation-application request, taking a record and a listener and returning a
 * Disposable that cancels it.
 */
package com.prileno.shared.personalcenter.model;

import com.prileno.shared.personalcenter.vo.ViolationRecordVo;

import io.reactivex.disposables.Disposable;

public interface ApplyViolationModel {
    Disposable applyViolation(ViolationRecordVo vo, ApplyViolationModelImpl.ApplyViolationListener listener);
}
