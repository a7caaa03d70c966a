/*
 * Fills a violation-detail screen from the IllegalDto passed in the intent: the plate, total
 * points, total fine and a list of records. No request is made, and all the text is set once in
 * init.
 */
package com.prileno.shared.personalcenter.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.prileno.shared.CSApplication;
import com.prileno.shared.R;
import com.prileno.shared.base.BaseActivity;
import com.prileno.shared.personalcenter.adapter.MyIllegalDetailsAdapter;
import com.prileno.shared.personalcenter.dto.VoilationLicensesDto;
import com.prileno.shared.utils.EmptyUtils;
import com.prileno.shared.utils.NumberUtils;
import com.prileno.shared.utils.StringUtils;

/**
 * 违章详情 of a plate in the 处理中 tab: the plate, its totals and its records, from the
 * "IllegalDto" extra.
 */
public class MyIllegalDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_license)
    TextView tv_license;
    @BindView(R.id.tv_points)
    TextView tv_points;
    @BindView(R.id.tv_fine)
    TextView tv_fine;
    @BindView(R.id.rv_illegal_details)
    RecyclerView rv_illegal_details;

    VoilationLicensesDto.IllegalDto illegalDto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        interceptorUserLogin(MyIllegalDetailsActivity.class, savedInstanceState);
        CSApplication.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CSApplication.removeActivity(this);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_my_illegal_details);
    }

    @Override
    protected void init() {
        setTitle("违章详情");
        // The extra must be a VoilationLicensesDto.IllegalDto or the cast throws. An absent extra
        // gives null.
        illegalDto = (VoilationLicensesDto.IllegalDto) getIntent().getSerializableExtra("IllegalDto");
        // When EmptyUtils reports the extra as empty, every view keeps its layout content.
        if (EmptyUtils.isNotEmpty(illegalDto)) {
            // A plate that StringUtils.hasLength rejects shows "未知".
            tv_license.setText(StringUtils.hasLength(illegalDto.getLicense()) ? illegalDto.getLicense() : "未知");
            // The total score is shown as it is stored, so 6 gives "扣6分".
            tv_points.setText("扣" + illegalDto.getTotalscore() + "分");
            // Prices are in fen, shown as the list shows them: 12050 gives "罚款120.50元".
            tv_fine.setText("罚款" + (illegalDto.getTotalprice() > 0 ? NumberUtils.dealNumber(2, illegalDto.getTotalprice() * 0.01) : "0") + "元");
            rv_illegal_details.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            // The records go to the adapter exactly as the DTO holds them, without copying or
            // filtering.
            rv_illegal_details.setAdapter(new MyIllegalDetailsAdapter(this, illegalDto.getVoilationRecord()));
        }
    }
}
