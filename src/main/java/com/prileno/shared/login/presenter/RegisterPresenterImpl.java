/*
 * Connects the registration screen to RegisterModel. It shows progress, builds a RegisterVo from
 * the mobile number, the MD5-hashed password, the SMS code and an optional promote value, and then
 * starts the request. Both callbacks hide progress before handing the message to the view.
 */
package com.prileno.shared.login.presenter;

import com.prileno.shared.login.model.RegisterModel;
import com.prileno.shared.login.model.RegisterModelImpl;
import com.prileno.shared.login.view.RegisterView;
import com.prileno.shared.login.vo.RegisterVo;
import com.prileno.shared.utils.MD5Encrypt;
import com.prileno.shared.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

/**
 * 業務層 - 註冊 Presenter實現類
 */

public class RegisterPresenterImpl implements RegisterPresenter {

    /** 業務層 - 註冊 - View層 */
    private RegisterView registerView;

    /** 業務層 - 註冊 - Model層 */
    private RegisterModel registerModel;

    public RegisterPresenterImpl(RegisterView registerView) {
        this.registerView = registerView;
        this.registerModel = new RegisterModelImpl();
    }

    /**
     * 註冊
     */
    @Override
    public void register() {

        registerView.showProgress();

        RegisterVo params = null;

        try {
            // The promote value is included only when it has length; otherwise the three-argument
            // constructor is used, e.g. an empty promote field sends just the mobile number, the
            // digest and the SMS code.
            if(StringUtils.hasLength(registerView.promote())) {
                params = new RegisterVo(registerView.mobile(), MD5Encrypt.getDigest(registerView.passwd()), registerView.smscode(), registerView.promote());
            } else {
                // Both branches hash the password the same way, so the two catch blocks cover
                // either constructor.
                params = new RegisterVo(registerView.mobile(), MD5Encrypt.getDigest(registerView.passwd()), registerView.smscode());
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        registerModel.register(params, new RegisterModelImpl.RegisterListener() {
            @Override
            public void getRegisterSuccess(String msg) {
                // Hiding progress first keeps the indicator from staying up after the result
                // arrives.
                registerView.hideProgress();
                registerView.getRegisterSuccess(msg);
            }

            @Override
            public void getRegisterFailure(String msg) {
                registerView.hideProgress();
                registerView.getRegisterFailure(msg);
            }
        });
    }
}
