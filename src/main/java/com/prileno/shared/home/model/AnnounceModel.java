/*
 * Declares the contract for fetching announcement data from a BaseVo: the result or a failure
 * message goes to AnnounceModelListener, and the returned Disposable cancels the call.
 */
package com.prileno.shared.home.model;

import com.prileno.shared.base.BaseVo;
import com.prileno.shared.home.dto.AnnounceDto;

import io.reactivex.disposables.Disposable;

public interface AnnounceModel {
    Disposable announce(BaseVo vo, AnnounceModelListener announceListener);
    
    interface AnnounceModelListener {
        void announceSuccess(AnnounceDto announceDto);
        
        void announceFailure(String msg);
    }
}
