/*
 * Connects the verification code screen to VerificationCodeModel. It shows progress, reads the
 * mobile number, expiration and business type from the view into a VerificationCodeVo, and
 * requests a code. Both callbacks hide progress, then pass the issued data or the failure message
 * to the view.
 */
package com.prileno.shared.login.presenter;

import com.prileno.shared.login.dto.VerificationCodeDto;
import com.prileno.shared.login.model.VerificationCodeModel;
import com.prileno.shared.login.model.VerificationCodeModelImpl;
import com.prileno.shared.login.view.VerificationCodeView;
import com.prileno.shared.login.vo.VerificationCodeVo;

/**
 * 業務層 - 驗證碼 由Model層和View層均調
 */

public class VerificationCodePresenterImpl implements VerificationCodePresenter {

    /** 業務層 - 驗證碼 - View層 */
    private VerificationCodeView verificationCodeView;

    /** 業務層 - 驗證碼 - Model層 */
    private VerificationCodeModel verificationCodeModel;

    public VerificationCodePresenterImpl(VerificationCodeView verificationCodeView) {
        this.verificationCodeView = verificationCodeView;
        this.verificationCodeModel = new VerificationCodeModelImpl();
    }

    @Override
    public void getVerificationCode() {

        verificationCodeView.showProgress();

        // No value is hashed or checked here; the three view values go to the request as read.
        VerificationCodeVo params = new VerificationCodeVo(verificationCodeView.getVerificationCodemobile(),
                verificationCodeView.getVerificationCodeexpiration(), verificationCodeView.getVerificationCodebizType());

        verificationCodeModel.getVerificationCode(params, new VerificationCodeModelImpl.VerificationCodeListener() {
            @Override
            public void getVerificationCodeSuccess(VerificationCodeDto issuedDto) {
                verificationCodeView.hideProgress();
                // The view receives the reply's VerificationCodeDto exactly as the model delivered
                // it.
                verificationCodeView.getVerificationCodeSuccess(issuedDto);
            }

            @Override
            public void getVerificationCodeFailure(String msg) {
                verificationCodeView.hideProgress();
                verificationCodeView.getVerificationCodeFailure(msg);
            }
        });
    }
}
