/*
 * Loads the served cities for a GetServeCitiesVo through ApiManager.getServiceCity on the io
 * scheduler and reports on the main thread through the nested GetServeCitiesListener. Success
 * needs code 200 and a CityEntity that passes EmptyUtils.isNotEmpty. A 200 reply without usable
 * data and any non-timeout error share one fixed message, while other codes pass on the server's
 * message.
 */
package com.prileno.shared.home.model;

import com.prileno.shared.api.ApiManager;
import com.prileno.shared.base.BaseDto;
import com.prileno.shared.home.dto.CityEntity;
import com.prileno.shared.home.vo.GetServeCitiesVo;
import com.prileno.shared.utils.EmptyUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;

public class GetServeCitiesModelImpl implements GetServeCitiesModel {
    @Override
    public Disposable getServeCities(GetServeCitiesVo vo, final GetServeCitiesListener listener) {
        return ApiManager.getServiceCity(vo)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDto<CityEntity>>() {
                    @Override
                    public void accept(BaseDto<CityEntity> cityEntityBaseDto) throws Exception {
                        if (cityEntityBaseDto.getCode() == 200) {
                            // The data is checked only after the code, so a 200 reply with empty
                            // data gets the fixed message instead of the server's message.
                            if (EmptyUtils.isNotEmpty(cityEntityBaseDto.getData())) {
                                listener.getServeCitiesSuccess(cityEntityBaseDto.getData());
                            } else {
                                listener.getServeCitiesFailure("未获取到相关信息,请稍候再试");
                            }
                        } else {
                            // A non-200 reply reports the server's own message, which may differ
                            // from the fixed texts used elsewhere in this method.
                            listener.getServeCitiesFailure(cityEntityBaseDto.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof SocketTimeoutException) {
                            listener.getServeCitiesFailure("请求超时,请稍候再试");
                        } else {
                            // Non-timeout errors reuse the empty-data message rather than a
                            // separate generic one, so the listener cannot tell these two cases
                            // apart by text.
                            listener.getServeCitiesFailure("未获取到相关信息,请稍候再试");
                        }
                        throwable.printStackTrace();
                    }
                });
    }
    
    /**
     * Because the listener is declared in the implementation, the interface and its callers depend
     * on this class for the listener type.
     */
    public interface GetServeCitiesListener {
        void getServeCitiesSuccess(CityEntity cityEntity);
        
        void getServeCitiesFailure(String msg);
    }
    
}
