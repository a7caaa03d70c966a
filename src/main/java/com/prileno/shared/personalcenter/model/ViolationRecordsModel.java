/*
 * Contract for fetching violation records and reporting the outcome to a listener, returning a
 * cancellable subscription.
 */
package com.prileno.shared.personalcenter.model;

import com.prileno.shared.personalcenter.vo.IllegalVo;

import io.reactivex.disposables.Disposable;

public interface ViolationRecordsModel {
    Disposable violationRecords(IllegalVo illegalVo, ViolationRecordsModelImpl.ViolationRecordsListener listener);
}
