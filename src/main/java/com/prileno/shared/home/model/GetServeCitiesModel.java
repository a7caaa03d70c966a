/*
 * Declares the served-cities lookup, whose listener type is nested in GetServeCitiesModelImpl
 * rather than in this interface.
 */
package com.prileno.shared.home.model;

import com.prileno.shared.home.vo.GetServeCitiesVo;

import io.reactivex.disposables.Disposable;

public interface GetServeCitiesModel {
    Disposable getServeCities(GetServeCitiesVo getServeCitiesVo, GetServeCitiesModelImpl.GetServeCitiesListener
            getServeCitiesListener);
}
