/*
 * Supplies the user name and community number for an announcement request, then receives its
 * result or a failure message.
 */
package com.prileno.shared.home.view;

import com.prileno.shared.base.BaseView;
import com.prileno.shared.home.dto.AnnounceDto;

public interface AnnounceView extends BaseView {
    String getShoppingUserName();

    String getCommunityNumber();

    void announceSuccess(AnnounceDto announceDto);

    void announceFailure(String msg);
}
