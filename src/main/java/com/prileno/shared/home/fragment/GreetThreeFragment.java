/*
 * Shows the last guide page in the shared greet layout and makes it the exit. It reveals the start
 * button, which opens MainActivity and finishes the hosting activity.
 */
package com.prileno.shared.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prileno.shared.R;
import com.prileno.shared.home.activity.MainActivity;

/**
 * 引导页最后一页:"立即体验"进入首页并关闭引导页
 */
public class GreetThreeFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_greet, container, false);
        ((TextView) view.findViewById(R.id.tv_greet_title)).setText("随用随还 轻松出行");
        ((TextView) view.findViewById(R.id.tv_greet_content)).setText("用车结束在网点还车,按里程和时长计费");
        View btnStart = view.findViewById(R.id.btn_greet_start);
        // All three guide pages share the same layout, and only this page turns the button on.
        btnStart.setVisibility(View.VISIBLE);
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MainActivity.class));
                // Finishing after the start call means pressing back from MainActivity does not
                // return to the guide.
                getActivity().finish();
            }
        });
        return view;
    }
}
