/*
 * View for paged violation records. violationRecordsSuccess receives the presenter's whole
 * gathered list, and violationRecordsFailure also reports an empty page.
 */
package com.prileno.shared.personalcenter.view;

import com.prileno.shared.base.BaseView;
import com.prileno.shared.personalcenter.dto.VoilationLicensesDto;

import java.util.List;

public interface ViolationRecordsView extends BaseView {

    String queryStat();

    void violationRecordsSuccess(List<VoilationLicensesDto.IllegalDto> list);

    void violationRecordsFailure(String msg);

}
