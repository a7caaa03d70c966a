/*
 * Declares the nearby-car lookup. The Model takes a GetNearbyCarsVo and a listener whose two
 * callbacks match the View's, and returns a Disposable so the request can be cancelled.
 */
package com.prileno.shared.home.contract;

import com.prileno.shared.base.BaseView;
import com.prileno.shared.home.dto.GetNearbyCarsDto;
import com.prileno.shared.home.vo.GetNearbyCarsVo;

import io.reactivex.disposables.Disposable;

public interface GetNearbyCarsContract {

    interface View extends BaseView {
        /**
         * Boxed Long, so it may return null, and unboxing it without a check would throw a
         * NullPointerException.
         */
        Long getSpotId();
        void getNearbyCarsSuccess(GetNearbyCarsDto getNearbyCarsDto);
        void getNearbyCarsFailure(String msg);
    }

    interface Model {
        Disposable getNearbyCars(GetNearbyCarsVo getNearbyCarsVo,GetNearbyCarsListener getNearbyCarsListener);
    }

    interface Presenter {
        void getNearbyCars();
    }

    interface GetNearbyCarsListener {
        void getNearbyCarsSuccess(GetNearbyCarsDto getNearbyCarsDto);
        void getNearbyCarsFailure(String msg);
    }

}
