/*
 * Loads the served-city data for the city code the view supplies. A progress indicator is shown
 * before the request and hidden in both outcomes. The model's reply comes through an anonymous
 * listener rather than through this class, and it forwards the CityEntity or the error message to
 * the view.
 */
package com.prileno.shared.home.presenter;

import com.prileno.shared.home.dto.CityEntity;
import com.prileno.shared.home.model.GetServeCitiesModel;
import com.prileno.shared.home.model.GetServeCitiesModelImpl;
import com.prileno.shared.home.view.GetServeCitiesView;
import com.prileno.shared.home.vo.GetServeCitiesVo;

public class GetServeCitiesPresenterImpl implements GetServeCitiesPresenter {

    private GetServeCitiesView getServeCitiesView;
    private GetServeCitiesModel getServeCitiesModel;

    public GetServeCitiesPresenterImpl(GetServeCitiesView getServeCitiesView) {
        this.getServeCitiesView = getServeCitiesView;
        getServeCitiesModel = new GetServeCitiesModelImpl();
    }

    @Override
    public void getServeCities() {
        // Progress is shown before the request, so each callback below must hide it.
        getServeCitiesView.showProgress();
        // The city code is read from the view each time this method is called.
        GetServeCitiesVo getServeCitiesVo = new GetServeCitiesVo(getServeCitiesView.cityCode());
        getServeCitiesModel.getServeCities(getServeCitiesVo, new GetServeCitiesModelImpl.GetServeCitiesListener() {
            @Override
            public void getServeCitiesSuccess(CityEntity cityEntity) {
                // hideProgress comes before the result call, so the view drops the indicator
                // before it handles the data.
                getServeCitiesView.hideProgress();
                getServeCitiesView.getServeCitiesSuccess(cityEntity);
            }

            @Override
            public void getServeCitiesFailure(String msg) {
                getServeCitiesView.hideProgress();
                getServeCitiesView.getServeCitiesFailure(msg);
            }
        });
    }
}
