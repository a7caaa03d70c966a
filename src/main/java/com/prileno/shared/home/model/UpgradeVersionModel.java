/*
 * Declares the version-check request, with the result reported through UpgradeVersionModelImpl's
 * nested listener.
 */
package com.prileno.shared.home.model;

import com.prileno.shared.home.vo.UpgradeVersionVo;

import io.reactivex.disposables.Disposable;

public interface UpgradeVersionModel {
    Disposable upgradeVersion(UpgradeVersionVo vo, UpgradeVersionModelImpl.UpgradeVersionListener listener);
}
