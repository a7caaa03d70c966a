/*
 * Shows the talk layout with a title read from the launching URI, and tears the RongIM session
 * down through StartRongIMModelImpl when the screen is destroyed.
 */
package com.prileno.shared.home.activity;

import android.os.Bundle;

import com.prileno.shared.R;
import com.prileno.shared.base.BaseActivity;
import com.prileno.shared.home.model.StartRongIMModelImpl;

public class TalkActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getQueryParameter returns null when the URI has no "title" parameter.
        setTitle(getIntent().getData().getQueryParameter("title"));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_talk_main);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        StartRongIMModelImpl.destoryRongIm();
    }

    @Override
    protected void init() {

    }
}
