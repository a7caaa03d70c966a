/*
 * Callback pair for a wallet info lookup: one method receives the result, the other an error
 * message.
 */
package com.prileno.shared.user.view;

import com.prileno.shared.base.BaseView;
import com.prileno.shared.user.dto.WalletInfoDto;

/**
 * 钱包信息
 */
public interface FindWalletInfoView extends BaseView {

    void findSuccess(WalletInfoDto walletInfoDto);

    void findFailure(String message);
}
