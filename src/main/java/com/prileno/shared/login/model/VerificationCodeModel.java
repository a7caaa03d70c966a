/*
 * Declares the verification code request, which reports to a listener and returns a cancellable
 * subscription.
 */
package com.prileno.shared.login.model;

import com.prileno.shared.login.vo.VerificationCodeVo;

import io.reactivex.disposables.Disposable;

/**
 * 業務層 - 驗證碼 Model實現接口
 */

public interface VerificationCodeModel {

    Disposable getVerificationCode(final VerificationCodeVo params, final VerificationCodeModelImpl.VerificationCodeListener listener);

}
