/*
 * Loads service stations page by page and adds each non-empty page to one list, which is handed to
 * the view after every success. pageNo is the next page to ask for: the refresh and keyword
 * searches reset it to 1, and each non-empty reply adds 1 to it. An empty reply on the first page
 * is reported as a failure, and on a later page as "no more". A null or empty DTO produces no view
 * call at all.
 */
package com.prileno.shared.home.presenter;

import com.prileno.shared.Constant;
import com.prileno.shared.home.contract.GetServiceStationInfoContract;
import com.prileno.shared.home.dto.ServiceStationEntity;
import com.prileno.shared.home.dto.ServiceStationListDto;
import com.prileno.shared.home.model.GetServiceStationInfoModelImpl;
import com.prileno.shared.home.vo.GetServiceStationVo;
import com.prileno.shared.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class GetServiceStationInfoPresenterImpl implements GetServiceStationInfoContract.Presenter,GetServiceStationInfoContract.GetServiceStationInfoListener {

    /**
     * Holds the stations from every page loaded so far. The same list object is passed to the view
     * each time.
     */
    private List<ServiceStationEntity> serviceStationEntities = new ArrayList<>();
    /**
     * The page number to request next. It starts at 1 and goes up only after a page with entries
     * arrives.
     */
    private int pageNo;
    private GetServiceStationInfoContract.View view;
    private GetServiceStationInfoContract.Model model;

    public GetServiceStationInfoPresenterImpl(GetServiceStationInfoContract.View view) {
        pageNo = 1;
        this.view = view;
        model = new GetServiceStationInfoModelImpl();
    }

    @Override
    public void getServiceStationInfo(double lat, double lon) {
        // The keyword search sends no page number, but it still resets pageNo so its reply clears
        // the list and starts again.
        pageNo = 1;
        if( !EmptyUtils.isNotEmpty(view.getKeyWord()))
            model.getServiceStationInfo(new GetServiceStationVo(lat + "," + lon,null),this);
        else
            model.getServiceStationInfo(new GetServiceStationVo(lat + "," + lon,null,view.getKeyWord()),this);
    }

    @Override
    public void getServiceStationInfoWithPageNo() {
        // Requests the current pageNo at GEO in the view's city. If GEO is null, nothing is sent.
        if (Constant.GEO != null)
            model.getServiceStationInfo(new GetServiceStationVo(Constant.GEO[0] + "," + Constant.GEO[1], view.getCityCode(), pageNo),this);
    }

    @Override
    public void refreshServiceStationInfoWithPage() {
        pageNo = 1;
        if (Constant.GEO != null)
            model.getServiceStationInfo(new GetServiceStationVo(Constant.GEO[0] + "," + Constant.GEO[1], view.getCityCode(), pageNo),this);
    }

    @Override
    public void getServiceStationSuccess(ServiceStationListDto serviceStationListDto) {
       if(EmptyUtils.isNotEmpty(serviceStationListDto)) {
            if (EmptyUtils.isNotEmpty(serviceStationListDto.getSharingSpotList())) {
                // Worked example: the first page returns 10 stations, so the list is cleared,
                // pageNo becomes 2 and the view gets 10. Page 2 returns 5, so pageNo becomes 3 and
                // the view gets the full 15. Page 3 then returns none, and because pageNo is 3 the
                // view gets getServiceStationNoMore.
                if (pageNo == 1) {
                    serviceStationEntities.clear();
                }
                pageNo++;
                serviceStationEntities.addAll(serviceStationListDto.getSharingSpotList());
                view.getServiceStationSuccess(serviceStationEntities);
            } else {
                // An empty first page means nothing was found at all, so it is reported as a
                // failure rather than as the end of the list.
                if (pageNo == 1)
                    view.getServiceStationFailure("未获取到相关信息，请稍后再试");
                else {
                    view.getServiceStationNoMore("没有更多加载了");
                }
            }
        }
    }

    @Override
    public void getServiceStationFailure(String msg) {
        view.getServiceStationFailure(msg);
    }
}
