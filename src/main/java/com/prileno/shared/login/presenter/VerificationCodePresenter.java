package com.prileno.shared.login.presenter;

/**
 * 業務層 - 驗證碼 由Model層和View層均調
 */

public interface VerificationCodePresenter {

    /**
     * Reads mobile, expiration and business type from the view and requests a code.
     */
    void getVerificationCode();

}
