/*
 * Connects the password reset screen to ForgetModel. It shows progress, reads the mobile number,
 * password and SMS code from the view, hashes the password with MD5Encrypt and starts the request.
 * Either listener callback hides progress first and then forwards the message to the view.
 */
package com.prileno.shared.login.presenter;

import com.prileno.shared.login.model.ForgetModel;
import com.prileno.shared.login.model.ForgetModelImpl;
import com.prileno.shared.login.view.ForgetView;
import com.prileno.shared.login.vo.ForgetVo;
import com.prileno.shared.utils.MD5Encrypt;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

/**
 * 业务层 - 忘记密码 Presenter实现类
 */

public class ForgetPresenterImpl implements ForgetPresenter{

    /** 业务层 - 忘记密码 - View层 */
    private ForgetView forgetView;

    /** 业务层 - 忘记密码 - Model层 */
    private ForgetModel forgetModel;

    public ForgetPresenterImpl(ForgetView forgetView) {
        this.forgetView = forgetView;
        // Each presenter builds its own model, so the view only has to supply itself.
        this.forgetModel = new ForgetModelImpl();
    }

    /**
     * 忘记密码
     */
    @Override
    public void forget() {

        forgetView.showProgress();

        ForgetVo params = null;
        try {
            // The password is sent as its digest; the mobile number and SMS code go as read from
            // the view.
            params = new ForgetVo(forgetView.mobile(), MD5Encrypt.getDigest(forgetView.passwd()), forgetView.smscode());
        }  catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        forgetModel.forget(params, new ForgetModelImpl.ForgetListener() {
            @Override
            public void getForgetSuccess(String msg) {
                // Progress is hidden before the result is shown, on both success and failure.
                forgetView.hideProgress();
                forgetView.getForgetSuccess(msg);
            }

            @Override
            public void getForgetFailure(String msg) {
                forgetView.hideProgress();
                forgetView.getForgetFailure(msg);
            }
        });

    }
}
