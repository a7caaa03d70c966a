/*
 * Loads service stations around a given lat/lon pair for the map, with an optional keyword taken
 * from the view. Unlike the paged list presenter, this class keeps no state between calls. Each
 * success hands the view only the spot list from the reply, and a failure passes the model's
 * message on.
 */
package com.prileno.shared.home.presenter;

import com.prileno.shared.home.contract.GetServiceStationInfoOnMapContract;
import com.prileno.shared.home.dto.ServiceStationListDto;
import com.prileno.shared.home.model.GetServiceStationInfoOnMapModelImpl;
import com.prileno.shared.home.vo.GetServiceStationVo;
import com.prileno.shared.utils.EmptyUtils;

public class GetServiceStationInfoOnMapPresenterImpl implements GetServiceStationInfoOnMapContract.Presenter,GetServiceStationInfoOnMapContract.GetServiceStationInfoListener {
    private GetServiceStationInfoOnMapContract.View view;
    private GetServiceStationInfoOnMapContract.Model model;

    public GetServiceStationInfoOnMapPresenterImpl(GetServiceStationInfoOnMapContract.View view) {
        this.view = view;
        model = new GetServiceStationInfoOnMapModelImpl();


    }
    @Override
    public void getServiceStationInfo(double lat, double lon) {
        // A keyword that is null or empty gives the two-argument request with no keyword.
        // Otherwise the keyword is added as a third argument. The second argument is always null.
        if( !EmptyUtils.isNotEmpty(view.getKeyWord()))
            model.getServiceStationInfo(new GetServiceStationVo(lat + "," + lon,null),this);
        else
            model.getServiceStationInfo(new GetServiceStationVo(lat + "," + lon,null,view.getKeyWord()),this);
    }

    @Override
    public void getServiceStationSuccess(ServiceStationListDto serviceStationListDto) {
        // Only getSharingSpotList is passed to the view; the rest of the DTO is dropped.
        view.getServiceStationSuccess(serviceStationListDto.getSharingSpotList());
    }

    @Override
    public void getServiceStationFailure(String msg) {
        view.getServiceStationFailure(msg);
    }
}
