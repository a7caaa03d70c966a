/*
 * Builds a two-page violations screen: a ViewPager whose pages are the two violation fragments,
 * with a TabLayout tied to it. init sets the pager adapter and then links the tab strip. The tabs
 * take their labels from getPageTitle, so titles fixes both the page count and the order of the
 * labels.
 */
package com.prileno.shared.personalcenter.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.prileno.shared.CSApplication;
import com.prileno.shared.R;
import com.prileno.shared.base.BaseActivity;
import com.prileno.shared.personalcenter.fragment.ProcessingManageFragment;
import com.prileno.shared.personalcenter.fragment.StayManageFragment;

/**
 * 我的违章: two tabs, 待处理 (StayManageFragment) and 处理中 (ProcessingManageFragment). The pager
 * gives each tab its visible hint, so a tab loads when it is shown and again when it resumes.
 */
public class MyIllegalActivity extends BaseActivity {

    @BindView(R.id.tl_illegal)
    TabLayout tl_illegal;
    @BindView(R.id.vp_illegal)
    ViewPager vp_illegal;

    /**
     * Entry i is the label of page i, and the array's length is the page count.
     */
    private final String[] titles = {"待处理", "处理中"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        interceptorUserLogin(MyIllegalActivity.class, savedInstanceState);
        CSApplication.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CSApplication.removeActivity(this);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_my_illegal);
    }

    @Override
    protected void init() {
        setTitle("我的违章");
        vp_illegal.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Every position other than 0 gets the processing fragment, and with a count of 2
                // that is only position 1. FragmentPagerAdapter calls this only when it holds no
                // fragment for that position yet.
                return position == 0 ? new StayManageFragment() : new ProcessingManageFragment();
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // This runs after setAdapter so the tabs are built from the adapter's two titles.
        tl_illegal.setupWithViewPager(vp_illegal);
    }
}
