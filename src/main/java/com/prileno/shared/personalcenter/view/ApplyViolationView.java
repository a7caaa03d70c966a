/*
 * View for applying on violation records: it supplies record ids and shows result messages.
 */
package com.prileno.shared.personalcenter.view;

import com.prileno.shared.base.BaseView;

public interface ApplyViolationView extends BaseView {

    String violationRecordIds();

    void applyViolationSucess(String msg);

    void applyViolationFailure(String msg);

}
