/*
 * Shows the first guide page by filling the shared greet layout with this page's title and text.
 * It leaves the start button untouched; only GreetThreeFragment makes that button visible.
 */
package com.prileno.shared.home.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prileno.shared.R;

/**
 * 引导页第一页
 */
public class GreetOneFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_greet, container, false);
        ((TextView) view.findViewById(R.id.tv_greet_title)).setText("附近网点 一键找车");
        ((TextView) view.findViewById(R.id.tv_greet_content)).setText("地图上查看附近网点和可用车辆");
        return view;
    }
}
