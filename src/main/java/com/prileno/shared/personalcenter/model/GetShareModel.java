/*
 * Declares the share-data request, taking a BaseVo and returning a cancellable Disposable.
 */
package com.prileno.shared.personalcenter.model;

import com.prileno.shared.base.BaseVo;

import io.reactivex.disposables.Disposable;

public interface GetShareModel {
    Disposable getShare(BaseVo vo, GetShareModelImpl.GetShareListener listener);
}
