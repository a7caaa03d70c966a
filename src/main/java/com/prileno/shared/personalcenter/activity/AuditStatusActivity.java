/*
 * Shows the user's identity verification status and ID details. init opens a progress dialog and
 * asks the presenter for the data. The result comes back through findUserIdentityInfoSuccess,
 * which fills five labels and shows 未知 for missing text, or through findUserIdentityInfoFailure,
 * which toasts the message. The activity registers with CSApplication in onCreate and removes
 * itself in onDestroy.
 */
package com.prileno.shared.personalcenter.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.prileno.shared.CSApplication;
import com.prileno.shared.R;
import com.prileno.shared.base.BaseActivity;
import com.prileno.shared.user.dto.UserIdentityInfoDto;
import com.prileno.shared.user.presenter.UserIdentityInfoPresenter;
import com.prileno.shared.user.presenter.UserIdentityInfoPresenterImpl;
import com.prileno.shared.user.view.UserIdentityInfoView;
import com.prileno.shared.utils.EmptyUtils;
import com.prileno.shared.utils.StringUtils;

/**
 * 身份认证: shows the user's verified identity as the server holds it.
 */
public class AuditStatusActivity extends BaseActivity implements UserIdentityInfoView {

    @BindView(R.id.tv_audit_status)
    TextView tv_audit_status;
    @BindView(R.id.tv_real_name)
    TextView tv_real_name;
    @BindView(R.id.tv_id_card_num)
    TextView tv_id_card_num;
    @BindView(R.id.tv_valid_date)
    TextView tv_valid_date;
    @BindView(R.id.tv_identity_type)
    TextView tv_identity_type;

    /**
     * Created during field initialisation with this activity as its view, so it already exists
     * when onCreate and init run.
     */
    private UserIdentityInfoPresenter userIdentityInfoPresenter = new UserIdentityInfoPresenterImpl(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        interceptorUserLogin(AuditStatusActivity.class, savedInstanceState);
        // Paired with removeActivity in onDestroy, so CSApplication holds this activity only while
        // it lives.
        CSApplication.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CSApplication.removeActivity(this);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_audit_status);
    }

    @Override
    protected void init() {
        setTitle("身份认证");
        // findIdentityInfo only hides the progress, so the screen shows it.
        showProgress();
        userIdentityInfoPresenter.findIdentityInfo();
    }

    @Override
    public void findUserIdentityInfoSuccess(UserIdentityInfoDto dto) {
        // An empty dto leaves every label as the layout sets it.
        if (EmptyUtils.isNotEmpty(dto)) {
            tv_audit_status.setText(statusText(dto.getStatus()));
            tv_real_name.setText("真实姓名：" + text(dto.getRealName()));
            tv_id_card_num.setText("证件号码：" + text(dto.getIdCardNum()));
            // Each end of the range is filled on its own. With only a start date, the label reads
            // "有效期限：<start> 至 未知".
            tv_valid_date.setText("有效期限：" + text(dto.getIdCardValidStart()) + " 至 " + text(dto.getIdCardValidEnd()));
            // Any type other than MAINLAND_ID, including null, is shown as 港澳身份证.
            tv_identity_type.setText("证件类型：" + (dto.getIdentityAuthType() == UserIdentityInfoDto.IdentityAuthType.MAINLAND_ID ? "大陆身份证" : "港澳身份证"));
        }
    }

    @Override
    public void findUserIdentityInfoFailure(String msg) {
        showToast(msg);
    }

    /**
     * Worded as the drawer (MainActivity) words the status.
     */
    private String statusText(UserIdentityInfoDto.Status status) {
        // null is checked before the switch because switching on a null enum throws
        // NullPointerException.
        if (status == null) return "身份未认证";
        switch (status) {
            case AUDIT_ING:
                return "身份认证中";
            case AUDIT_PASS:
                return "身份已认证";
            case AUDIT_FAILED:
                return "身份认证失败";
            // Any status not listed above falls back to the unverified wording.
            default:
                return "身份未认证";
        }
    }

    private String text(String s) {
        // Returns 未知 whenever hasLength is false.
        return StringUtils.hasLength(s) ? s : "未知";
    }

    @Override
    public void showProgress() {
        // Opens the dialog with the text 请稍后. hideProgress dismisses the same dialog.
        showProgressDialog("请稍后");
    }

    @Override
    public void hideProgress() {
        dismissProgressDialog();
    }
}
