/*
 * Connects the login screen to LoginModel. It shows progress, gathers the login name, password,
 * SMS code and device and channel details from the view into a LoginVo, and starts the login. The
 * password is hashed with MD5Encrypt only when it has length. Both listener callbacks hide
 * progress before passing the result to the view.
 */
package com.prileno.shared.login.presenter;

import com.prileno.shared.login.dto.LoginDto;
import com.prileno.shared.login.model.LoginModel;
import com.prileno.shared.login.model.LoginModelImpl;
import com.prileno.shared.login.view.LoginView;
import com.prileno.shared.login.vo.LoginVo;
import com.prileno.shared.utils.MD5Encrypt;
import com.prileno.shared.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

/**
 * 業務層 - 登錄 Presenter實現類
 */

public class LoginPresenterImpl implements LoginPresenter {

    /** 業務層 - 登錄 - View層 */
    private LoginView loginView;

    /** 業務層 - 登錄 - Model層 */
    private LoginModel loginModel;

    public LoginPresenterImpl(LoginView loginView) {
        this.loginView = loginView;
        this.loginModel = new LoginModelImpl();
    }


    @Override
    public void login() {

        loginView.showProgress();

        LoginVo params = null;

        // The choice rests on StringUtils.hasLength, e.g. a typed password is sent as its digest
        // while an empty one skips hashing.
        if(StringUtils.hasLength(loginView.loginPasswd())) {
            try {
                params = new LoginVo(loginView.loginName(), MD5Encrypt.getDigest(loginView.loginPasswd()), loginView.loginSmscode(),loginView.deviceDesc(), loginView.registrationId(), loginView.loginChannel(), loginView.apiVersion());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        } else {
            // Here the password value is passed unchanged, so a login without a password still
            // sends the SMS code and the other fields.
            params = new LoginVo(loginView.loginName(), loginView.loginPasswd(), loginView.loginSmscode(),loginView.deviceDesc(), loginView.registrationId(), loginView.loginChannel(), loginView.apiVersion());
        }

        loginModel.login(params, new LoginModelImpl.LoginListener() {
            @Override
            public void loginSuccess(LoginDto loginDto) {
                // On success the view gets the full LoginDto, after the model has already stored
                // the user id and token.
                loginView.hideProgress();
                loginView.loginSuccess(loginDto);
            }

            @Override
            public void loginFailure(String msg) {
                loginView.hideProgress();
                loginView.loginFailure(msg);
            }
        });
    }
}
