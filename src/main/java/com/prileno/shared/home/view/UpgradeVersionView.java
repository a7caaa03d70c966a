/*
 * Receives an upgrade-version result or a failure message; unlike the other views here, it does
 * not extend BaseView.
 */
package com.prileno.shared.home.view;

import com.prileno.shared.home.dto.UpgradeVersionDto;

public interface UpgradeVersionView {

    void upgradeVersionSuccess(UpgradeVersionDto dto);

    void upgradeVersionFailure(String msg);

}
