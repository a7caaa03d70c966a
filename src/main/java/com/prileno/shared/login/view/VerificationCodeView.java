/*
 * Supplies the mobile number, validity in seconds and business type for an SMS code request,
 * matching VerificationCodeVo. It receives the resulting VerificationCodeDto or an error message.
 */
package com.prileno.shared.login.view;

import com.prileno.shared.base.BaseView;
import com.prileno.shared.login.dto.VerificationCodeDto;

/**
 * 業務層 - 驗證碼 View接口
 */
public interface VerificationCodeView extends BaseView {

    String getVerificationCodemobile();

    int getVerificationCodeexpiration();

    String getVerificationCodebizType();

    void getVerificationCodeSuccess(VerificationCodeDto verificationCodeDto);

    void getVerificationCodeFailure(String msg);
}
