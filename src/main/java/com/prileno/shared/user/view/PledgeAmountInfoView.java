/*
 * Receives the deposit details object when the query succeeds, or a message when it fails.
 */
package com.prileno.shared.user.view;

import com.prileno.shared.base.BaseView;
import com.prileno.shared.user.dto.PledgeAmountInfoDto;

/**
 * 押金信息
 */
public interface PledgeAmountInfoView extends BaseView {

    void pledgeAmountInfoSuccess(PledgeAmountInfoDto dto);

    void pledgeAmountInfoFailure(String msg);
}
