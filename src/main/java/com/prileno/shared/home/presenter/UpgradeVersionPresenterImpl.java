/*
 * Checks for a newer app version: upgradeVersion builds a request for the Android platform and
 * passes it to the model. An anonymous listener forwards the returned UpgradeVersionDto or error
 * message straight to the view. No progress handling or filtering happens here.
 */
package com.prileno.shared.home.presenter;

import com.prileno.shared.home.dto.UpgradeVersionDto;
import com.prileno.shared.home.model.UpgradeVersionModel;
import com.prileno.shared.home.model.UpgradeVersionModelImpl;
import com.prileno.shared.home.view.UpgradeVersionView;
import com.prileno.shared.home.vo.UpgradeVersionVo;

/**
 * 描述：App升级上位机方法实现
 */

public class UpgradeVersionPresenterImpl implements UpgradeVersionPresenter {

    private UpgradeVersionView upgradeVersionView;
    private UpgradeVersionModel upgradeVersionModel;

    public UpgradeVersionPresenterImpl(UpgradeVersionView upgradeVersionView) {
        this.upgradeVersionView = upgradeVersionView;
        upgradeVersionModel = new UpgradeVersionModelImpl();
    }
    @Override
    public void upgradeVersion() {
        // The platform value is a constant, so the model always asks about the Android build.
        UpgradeVersionVo vo = new UpgradeVersionVo("ANDROID");
        upgradeVersionModel.upgradeVersion(vo, new UpgradeVersionModelImpl.UpgradeVersionListener() {
            @Override
            public void upgradeVersionSuccess(UpgradeVersionDto dto) {
                upgradeVersionView.upgradeVersionSuccess(dto);
            }

            @Override
            public void upgradeVersionFailure(String msg) {
                upgradeVersionView.upgradeVersionFailure(msg);
            }
        });
    }
}
