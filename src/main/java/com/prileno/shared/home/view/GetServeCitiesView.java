/*
 * Supplies a city code for a serve-cities request and receives the returned city data or a failure
 * message.
 */
package com.prileno.shared.home.view;

import com.prileno.shared.base.BaseView;
import com.prileno.shared.home.dto.CityEntity;

public interface GetServeCitiesView extends BaseView {

    String cityCode();

    void getServeCitiesSuccess(CityEntity cityEntity);

    void getServeCitiesFailure(String msg);

}
