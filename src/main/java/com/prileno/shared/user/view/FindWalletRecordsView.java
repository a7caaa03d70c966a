/*
 * A screen implementing this receives either the loaded wallet records or a failure message.
 */
package com.prileno.shared.user.view;

import com.prileno.shared.base.BaseView;
import com.prileno.shared.user.dto.WalletRecordDto;

/**
 * 钱包交易记录
 */
public interface FindWalletRecordsView extends BaseView {

    void findSuccess(WalletRecordDto walletRecordDto);

    void findFailure(String message);
}
