/*
 * View that receives share data, or a failure message, when a share request finishes.
 */
package com.prileno.shared.personalcenter.view;

import com.prileno.shared.base.BaseView;
import com.prileno.shared.personalcenter.dto.ShareDto;

public interface GetShareView extends BaseView {

    void getShareSuccess(ShareDto data);

    void getShareFailure(String string);

}
