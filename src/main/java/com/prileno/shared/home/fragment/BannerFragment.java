/*
 * Shows one banner image of the mall home carousel. newInstance stores the ad entry in the
 * fragment arguments, and onCreateView reads it back. It resolves a relative image path against
 * the file gateway and loads the result with Glide. A white placeholder appears both while loading
 * and on error.
 */
package com.prileno.shared.home.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.prileno.shared.Constant;
import com.prileno.shared.R;
import com.prileno.shared.home.dto.AdvDto;
import com.prileno.shared.utils.EmptyUtils;

/**
 * 商城首页轮播图的一页;点击由外层 SpecificViewPager 处理,图片本身不接收点击
 */
public class BannerFragment extends Fragment {
    private static final String ADV = "adv";

    /**
     * Build the fragment through this method rather than the constructor. The ad travels in the
     * arguments Bundle, which the system keeps when it recreates the fragment.
     */
    public static BannerFragment newInstance(AdvDto.AdvListBean advListBean) {
        BannerFragment fragment = new BannerFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ADV, advListBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_banner, container, false);
        // Expects the fragment to come from newInstance, since otherwise there are no arguments to
        // read.
        AdvDto.AdvListBean advListBean = (AdvDto.AdvListBean) getArguments().getSerializable(ADV);
        String img = advListBean.getImg();
        // 相对路径拼接文件网关,http(s) 地址原样使用
        if (EmptyUtils.isNotEmpty(img) && !img.startsWith("http")) {
            img = Constant.Gateway.FileUrl + img;
        }
        // Glide.with(this) ties the image load to this fragment's lifecycle, so a load still
        // pending stops when the fragment goes away.
        Glide.with(this).load(img).placeholder(R.drawable.rectangle_white_shape).error(R.drawable.rectangle_white_shape)
                .into((ImageView) view.findViewById(R.id.iv_banner));
        return view;
    }
}
