/*
 * Fetches the user's invite details through GetSharePresenter in init and shows their title and
 * text. getShareSuccess keeps the ShareDto and enables the two buttons. Each button builds a Umeng
 * web share from that ShareDto for its own platform. The outcome comes back to umShareListener as
 * a toast, and onActivityResult passes every activity result on to UMShareAPI.
 */
package com.prileno.shared.personalcenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.prileno.shared.CSApplication;
import com.prileno.shared.Constant;
import com.prileno.shared.R;
import com.prileno.shared.base.BaseActivity;
import com.prileno.shared.personalcenter.dto.ShareDto;
import com.prileno.shared.personalcenter.presenter.GetSharePresenter;
import com.prileno.shared.personalcenter.presenter.GetSharePresenterImpl;
import com.prileno.shared.personalcenter.view.GetShareView;
import com.prileno.shared.utils.EmptyUtils;
import com.prileno.shared.utils.StringUtils;
import com.prileno.shared.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 邀请有礼: loads the user's invite link, then shares it to WeChat friends or Moments through the
 * Umeng share API. The share buttons stay disabled until the link has arrived.
 */
public class ShareActivity extends BaseActivity implements GetShareView, View.OnClickListener {

    @BindView(R.id.tv_share_title)
    TextView tv_share_title;
    @BindView(R.id.tv_share_content)
    TextView tv_share_content;
    @BindView(R.id.btn_wx_share)
    Button btn_wx_share;
    @BindView(R.id.btn_wx_circle_share)
    Button btn_wx_circle_share;

    private GetSharePresenter getSharePresenter = new GetSharePresenterImpl(this);
    private ShareDto shareDto;

    /**
     * 分享的回调监听
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // No other action follows a success, so a second share can be started right away.
            ToastUtils.showToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // As the shop screens word it: a missing WeChat app gets its own message, any other
            // error a per-platform failure.
            String str = t + "";
            // t + "" is the throwable's toString, its class name plus message, so this check
            // searches the message text.
            if (str.contains("没有安装应用")) {
                str = "您尚未安装微信，无法分享";
            } else if (platform == SHARE_MEDIA.WEIXIN) {
                str = "微信分享失败";
            } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                str = "朋友圈分享失败";
            }
            // An error on any other platform shows that toString text unchanged.
            ToastUtils.showToast(str);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showToast("用户取消分享");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        interceptorUserLogin(ShareActivity.class, savedInstanceState);
        CSApplication.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CSApplication.removeActivity(this);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_share);
    }

    @Override
    protected void init() {
        setTitle("邀请有礼");
        btn_wx_share.setOnClickListener(this);
        btn_wx_circle_share.setOnClickListener(this);
        // There is one request per init and no retry here; a failure only shows a toast.
        getSharePresenter.getShare();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_wx_share:
                shareToApp(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.btn_wx_circle_share:
                shareToApp(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
        }
    }

    /**
     * 分享邀请链接到微信好友或朋友圈
     */
    private void shareToApp(SHARE_MEDIA platform) {
        // IS_WX_SHARE is set before each share, and nothing in this class clears it.
        Constant.WxCofig.IS_WX_SHARE = true;
        // Relies on shareDto being set by getShareSuccess, which is also what enables the buttons
        // that call this.
        UMWeb web = new UMWeb(shareDto.getInviteUrl());
        web.setTitle(shareDto.getTitle());
        web.setDescription(shareDto.getContent());
        // An empty image URL falls back to the bundled launcher icon as the thumbnail.
        if (StringUtils.hasLength(shareDto.getImageUrl())) {
            web.setThumb(new UMImage(this, shareDto.getImageUrl()));
        } else {
            web.setThumb(new UMImage(this, R.mipmap.ic_launcher));  //本地缩略图
        }
        // The outcome arrives at umShareListener rather than as a return value.
        new ShareAction(this).setPlatform(platform).withMedia(web).setCallback(umShareListener).share();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also handed to the Umeng share API, whatever its request code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void getShareSuccess(ShareDto data) {
        // A reply without an invite link leaves the buttons disabled.
        if (EmptyUtils.isNotEmpty(data) && StringUtils.hasLength(data.getInviteUrl())) {
            // shareDto is kept only when it carries an invite URL, so shareToApp never sees a DTO
            // without one.
            shareDto = data;
            tv_share_title.setText(data.getTitle());
            tv_share_content.setText(data.getContent());
            btn_wx_share.setEnabled(true);
            btn_wx_circle_share.setEnabled(true);
        } else {
            showToast("未获取到邀请链接，请稍后再试");
        }
    }

    @Override
    public void getShareFailure(String string) {
        // A failure leaves the buttons as they were and the title and content unfilled.
        showToast(string);
    }

    @Override
    public void showProgress() {
        showProgressDialog("请稍后");
    }

    @Override
    public void hideProgress() {
        dismissProgressDialog();
    }
}
