/*
 * Shows the second guide page by filling the shared greet layout with this page's title and text.
 * The start button is left untouched; only GreetThreeFragment makes that button visible.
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
 * 引导页第二页
 */
public class GreetTwoFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_greet, container, false);
        ((TextView) view.findViewById(R.id.tv_greet_title)).setText("在线预约 到点取车");
        ((TextView) view.findViewById(R.id.tv_greet_content)).setText("预约后车辆为您保留,到网点即可用车");
        return view;
    }
}
