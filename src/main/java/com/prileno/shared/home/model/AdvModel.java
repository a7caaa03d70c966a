/*
 * Declares the contract for an asynchronous advert request: adv starts a call, reports through
 * AdvListener, and returns a Disposable for cancelling.
 */
package com.prileno.shared.home.model;

import com.prileno.shared.base.BaseVo;
import com.prileno.shared.home.dto.AdvDto;

import io.reactivex.disposables.Disposable;

public interface AdvModel {
    Disposable adv(BaseVo vo, AdvListener advListener);
    
    interface AdvListener {
        void advSuccess(AdvDto advDto);
        
        void advFailure(String msg);
    }
}
