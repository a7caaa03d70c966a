/*
 * Serves a list of fragments as ViewPager pages and lets that list be swapped at runtime. getItem
 * and getCount read the current list object, which the adapter shares with its caller rather than
 * copies. setFragments removes the old fragments in one transaction and runs it at once. It then
 * installs the new list and asks the pager to rebuild.
 */
package com.prileno.shared.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

/**
 * Pages show the given fragmentList directly. setFragments removes the old fragments from the
 * fragment manager before switching lists.
 */
public class FragmentsAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentList;
    private FragmentManager fragmentManager;

    public FragmentsAdapter(FragmentManager fragmentManager, List<Fragment> fragmentList) {
        super(fragmentManager);
        this.fragmentList = fragmentList;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    public void setFragments(List<Fragment> fragments) {
        if (this.fragmentList != null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            for (Fragment f : this.fragmentList) {
                ft.remove(f);
            }
            // This commit is accepted even after the host has saved its state, but the removal may
            // then be lost on restore.
            ft.commitAllowingStateLoss();
            // FragmentPagerAdapter looks up fragments by a position-based tag and reattaches any
            // it finds. Without removing them now, the refresh below would keep showing the old
            // fragments instead of calling getItem.
            fragmentManager.executePendingTransactions();
        }
        this.fragmentList = fragments;
        notifyDataSetChanged();
    }
}
