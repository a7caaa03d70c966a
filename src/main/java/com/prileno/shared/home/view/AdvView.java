/*
 * Callbacks a view implements to receive an ad result or a failure message.
 */
package com.prileno.shared.home.view;

import com.prileno.shared.base.BaseView;
import com.prileno.shared.home.dto.AdvDto;

public interface AdvView extends BaseView{

    void advSuccess(AdvDto dto);

    void advFailure(String msg);

}
