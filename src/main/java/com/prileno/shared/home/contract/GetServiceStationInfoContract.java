/*
 * Declares the paged service-station search. The View supplies the city code and keyword. The
 * Presenter starts a search from a latitude and longitude and also offers two page-based calls.
 * The Model reports through a listener that receives the whole ServiceStationListDto rather than a
 * bare list.
 */
package com.prileno.shared.home.contract;

import com.prileno.shared.home.dto.ServiceStationEntity;
import com.prileno.shared.home.dto.ServiceStationListDto;
import com.prileno.shared.home.vo.GetServiceStationVo;

import io.reactivex.disposables.Disposable;

import java.util.List;

public interface GetServiceStationInfoContract {

    interface View {
        void getServiceStationSuccess(List<ServiceStationEntity> serviceStationEntityList);
        void getServiceStationFailure(String msg);
        String getCityCode();
        String getKeyWord();
        /**
         * A third outcome beside success and failure, for when there are no further results to
         * show.
         */
        void getServiceStationNoMore(String msg);
    }

    interface Model {
        Disposable getServiceStationInfo(GetServiceStationVo getServiceStationVo,
                                         GetServiceStationInfoListener getServiceStationInfoListener);
    }

    interface GetServiceStationInfoListener {
        void getServiceStationSuccess(ServiceStationListDto serviceStationEntityList);
        void getServiceStationFailure(String msg);
    }

    interface Presenter {
        void getServiceStationInfo(double latitude, double longitude);
        void refreshServiceStationInfoWithPage();
        void getServiceStationInfoWithPageNo();
    }
}
