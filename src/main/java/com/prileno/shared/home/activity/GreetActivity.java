/*
 * Fullscreen introduction screen that pages through three fragments in a ViewPager. The window is
 * switched to fullscreen in onCreate, and init fills the pager. Pages appear in the order they are
 * added to the list: GreetOneFragment, then GreetTwoFragment, then GreetThreeFragment. Like the
 * other screens, it registers itself with CSApplication on create and unregisters on destroy.
 */
package com.prileno.shared.home.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.WindowManager;

import butterknife.BindView;

import com.prileno.shared.CSApplication;
import com.prileno.shared.R;
import com.prileno.shared.base.BaseActivity;
import com.prileno.shared.home.adapter.FragmentsAdapter;
import com.prileno.shared.home.fragment.GreetOneFragment;
import com.prileno.shared.home.fragment.GreetThreeFragment;
import com.prileno.shared.home.fragment.GreetTwoFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * FileName:     GreetActivity.java
 * Description:  引导页
 */

public class GreetActivity extends BaseActivity {
    @BindView(R.id.viewPager_greet)
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CSApplication.addActivity(GreetActivity.this);
        //  状态栏全屏设置
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Activity销毁方法
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        CSApplication.removeActivity(GreetActivity.this);
    }

    @Override
    protected void init() {
        List<Fragment> fragmentList = new ArrayList<>();
        GreetOneFragment greetOneFragment = new GreetOneFragment();
        GreetTwoFragment greetTwoFragment = new GreetTwoFragment();
        GreetThreeFragment greetThreeFragment = new GreetThreeFragment();
        fragmentList.add(greetOneFragment);
        fragmentList.add(greetTwoFragment);
        fragmentList.add(greetThreeFragment);
        // FragmentsAdapter receives the support fragment manager together with the list, so
        // reordering the adds above reorders the pages.
        viewPager.setAdapter(new FragmentsAdapter(getSupportFragmentManager(), fragmentList));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_greet);
    }


}
