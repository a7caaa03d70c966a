/*
 * Shows a result screen after a submission. The heading starts as a fixed text, and the optional
 * "hint" and "title" intent extras replace the hint text, the title view and the heading. The
 * activity passes itself to CSApplication.addActivity on create and to removeActivity on destroy.
 */
package com.prileno.shared.user.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.prileno.shared.CSApplication;
import com.prileno.shared.R;
import com.prileno.shared.base.BaseActivity;
import com.prileno.shared.utils.EmptyUtils;

public class ResultHintActivity extends BaseActivity{

    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        interceptorUserLogin(ResultHintActivity.class,savedInstanceState);
        CSApplication.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CSApplication.removeActivity(this);
    }

    @Override
    protected void init() {
        // Set first so that a missing or empty "title" extra leaves this default heading in place.
        setTitle("提交成功");
        String hint = getIntent().getStringExtra("hint");
        if(EmptyUtils.isNotEmpty(hint)){
            tvHint.setText(hint);
        }
        String title = getIntent().getStringExtra("title");
        if(EmptyUtils.isNotEmpty(title)){
            tvTitle.setText(title);
            setTitle(title);
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_result_hint);

    }



}
