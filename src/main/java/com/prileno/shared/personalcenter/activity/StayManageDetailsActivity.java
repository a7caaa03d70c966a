package com.prileno.shared.personalcenter.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.prileno.shared.CSApplication;
import com.prileno.shared.R;
import com.prileno.shared.base.BaseActivity;
import com.prileno.shared.personalcenter.adapter.MyIllegalDetailsAdapter;
import com.prileno.shared.personalcenter.dto.VoilationLicensesDto;
import com.prileno.shared.personalcenter.presenter.ApplyViolationPresenter;
import com.prileno.shared.personalcenter.presenter.ApplyViolationPresenterImpl;
import com.prileno.shared.personalcenter.view.ApplyViolationView;
import com.prileno.shared.utils.EmptyUtils;
import com.prileno.shared.utils.NumberUtils;
import com.prileno.shared.utils.StringUtils;

/**
 * 违章详情 of a plate in the 待处理 tab, from the "IllegalDto" extra; 申请处理 applies for
 * handling of every listed record. On success the screen closes and the tab reloads on resume.
 */
public class StayManageDetailsActivity extends BaseActivity implements ApplyViolationView, View.OnClickListener {

    @BindView(R.id.tv_license)
    TextView tv_license;
    @BindView(R.id.tv_points)
    TextView tv_points;
    @BindView(R.id.tv_fine)
    TextView tv_fine;
    @BindView(R.id.rv_illegal_details)
    RecyclerView rv_illegal_details;
    @BindView(R.id.btn_apply)
    Button btn_apply;

    private VoilationLicensesDto.IllegalDto illegalDto;
    private ApplyViolationPresenter applyViolationPresenter = new ApplyViolationPresenterImpl(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        interceptorUserLogin(StayManageDetailsActivity.class, savedInstanceState);
        CSApplication.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CSApplication.removeActivity(this);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_stay_manage_details);
    }

    @Override
    protected void init() {
        setTitle("违章详情");
        btn_apply.setOnClickListener(this);
        illegalDto = (VoilationLicensesDto.IllegalDto) getIntent().getSerializableExtra("IllegalDto");
        if (EmptyUtils.isNotEmpty(illegalDto)) {
            tv_license.setText(StringUtils.hasLength(illegalDto.getLicense()) ? illegalDto.getLicense() : "未知");
            tv_points.setText("扣" + illegalDto.getTotalscore() + "分");
            tv_fine.setText("罚款" + (illegalDto.getTotalprice() > 0 ? NumberUtils.dealNumber(2, illegalDto.getTotalprice() * 0.01) : "0") + "元");
            rv_illegal_details.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            rv_illegal_details.setAdapter(new MyIllegalDetailsAdapter(this, illegalDto.getVoilationRecord()));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_apply:
                applyViolationPresenter.violationRecordIds();
                break;
        }
    }

    /**
     * The ids of the listed records joined by commas, e.g. "12,15".
     */
    @Override
    public String violationRecordIds() {
        StringBuilder ids = new StringBuilder();
        if (EmptyUtils.isNotEmpty(illegalDto) && EmptyUtils.isNotEmpty(illegalDto.getVoilationRecord())) {
            for (VoilationLicensesDto.IllegalDto.VoilationRecordDto record : illegalDto.getVoilationRecord()) {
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
