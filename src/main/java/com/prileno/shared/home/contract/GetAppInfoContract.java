/*
 * Declares the app basic-info fetch. The View only supplies the city code and geo that
 * Model.getAppBasicInfo takes. Its listener receives a ConfigContentDto or a failure message, and
 * the returned Disposable allows cancelling.
 */
package com.prileno.shared.home.contract;

import com.prileno.shared.home.dto.ConfigContentDto;

import io.reactivex.disposables.Disposable;

public interface GetAppInfoContract {

    interface View {
        String getCityCode();
        String getGeo();
    }

    interface Model {
        Disposable getAppBasicInfo(String geo, String cityCode, GetAppInfoListener getAppInfoListener);
    }

    interface GetAppInfoListener {
        void getAppInfoSuccess(ConfigContentDto configContentDto);
        void getAppInfoFailure(String msg);
    }

    interface Presenter {
        void getAppBasicInfo();
    }
}
