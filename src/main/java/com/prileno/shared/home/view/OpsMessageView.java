/*
 * Supplies message ids and a status for a message operation, then receives its success or failure
 * text.
 */
package com.prileno.shared.home.view;

import com.prileno.shared.base.BaseView;

public interface OpsMessageView extends BaseView{

     void opsMessageSuccess(String msg);

     void opsMessageFailure(String failure);

    String opsIds();

    String opsMsgStatus();

}
