/*
 * Adds an apply button to the inherited violation detail view and joins it to an apply presenter.
 * The presenter is built with this activity as its view. It reads the record ids back through
 * violationRecordIds and reports through the progress, success and failure callbacks below.
 * Success toasts and finishes, while failure only toasts.
 */
package com.prileno.shared.personalcenter.activity;

import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.prileno.shared.R;
import com.prileno.shared.personalcenter.dto.VoilationLicensesDto;
import com.prileno.shared.personalcenter.presenter.ApplyViolationPresenter;
import com.prileno.shared.personalcenter.presenter.ApplyViolationPresenterImpl;
import com.prileno.shared.personalcenter.view.ApplyViolationView;
import com.prileno.shared.utils.EmptyUtils;

/**
 * 违章详情 of a plate in the 待处理 tab, from the "IllegalDto" extra; 申请处理 applies for
 * handling of every listed record. On success the screen closes and the tab reloads on resume.
 */
public class StayManageDetailsActivity extends MyIllegalDetailsActivity implements ApplyViolationView, View.OnClickListener {

    @BindView(R.id.btn_apply)
    Button btn_apply;

    /**
     * Created when the activity is constructed, with this activity passed in as the presenter's
     * view.
     */
    private ApplyViolationPresenter applyViolationPresenter = new ApplyViolationPresenterImpl(this);

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_stay_manage_details);
    }

    @Override
    protected void init() {
        super.init();
        btn_apply.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_apply:
                applyViolationPresenter.applyViolation();
                break;
        }
    }

    /**
     * The ids of the listed records joined by commas, e.g. "12,15".
     */
    @Override
    public String violationRecordIds() {
        StringBuilder ids = new StringBuilder();
        // A null dto, or a null or empty record list, yields an empty string rather than null.
        if (EmptyUtils.isNotEmpty(illegalDto) && EmptyUtils.isNotEmpty(illegalDto.getVoilationRecord())) {
            for (VoilationLicensesDto.IllegalDto.VoilationRecordDto record : illegalDto.getVoilationRecord()) {
                // A comma goes before every id except the first, so there is no leading or
                // trailing separator. For ids 12 and 15 the loop appends "12", then ",15".
                if (ids.length() > 0) ids.append(",");
                ids.append(record.getId());
            }
        }
        return ids.toString();
    }

    @Override
    public void applyViolationSucess(String msg) {
        showToast(msg);
        finish();
    }

    @Override
    public void applyViolationFailure(String msg) {
        // The screen stays open on failure, so the user can press apply again.
        showToast(msg);
    }

    @Override
    public void showProgress() {
        showProgressDialog("请稍后");
    }

    @Override
    public void hideProgress() {
        dismissProgressDialog();
    }
}
