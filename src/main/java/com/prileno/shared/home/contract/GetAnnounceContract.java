/*
 * Declares the announcement fetch. The Model takes a geo string and a listener and returns an
 * RxJava Disposable, so the request can be cancelled. The listener's success and failure callbacks
 * mirror the View's.
 */
package com.prileno.shared.home.contract;

import com.prileno.shared.home.dto.AnnounceEntity;

import io.reactivex.disposables.Disposable;

public interface GetAnnounceContract {

    interface View {
        void getAnnounceSuccess(AnnounceEntity announceEntity);
        void getAnnounceFail(String msg);
    }

    interface Model {
        Disposable getAnnounce(String geo,GetAnnounceListener getAnnounceListener);
    }

    interface GetAnnounceListener {
        void getAnnounceSuccess(AnnounceEntity announceEntity);
        void getAnnounceFail(String msg);
    }

    interface Presenter {
        void getAnnounce();
    }

}
