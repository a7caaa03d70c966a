/*
 * Base activity that forces portrait, hides the action bar, lets the subclass set its layout,
 * binds views with ButterKnife and then hands off to init. It adds title-bar helpers and a lazily
 * built loading dialog with a frame animation. Its login check reads the stored user and token and
 * sends the user to the password login screen when no token is found. onResume and onPause report
 * to the analytics agent, onResume warns when the device is offline, and onDestroy unbinds views
 * and releases the dialog and its image.
 */
package com.prileno.shared.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.prileno.shared.Constant;
import com.prileno.shared.R;
import com.prileno.shared.login.activity.PasswordLoginActivity;
import com.prileno.shared.personalcenter.dto.UserDto;
import com.prileno.shared.utils.EmptyUtils;
import com.prileno.shared.utils.NetUtil;
import com.prileno.shared.utils.SharedPreferencesUtil;
import com.prileno.shared.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * Description:所用于Activity的基类<br>
 */
public  abstract class BaseActivity extends AppCompatActivity {
	/**
	 * Built on the first showProgressDialog call and reused afterwards. The back-key handler sets
	 * it to null so the next call builds a new one.
	 */
	public Dialog loadingPro;
	private ImageView ivLoadingPro;
	private TextView tvLoadingPro;
	private AnimationDrawable mLoadAnim;
	Unbinder unbinder;
	protected String token;
	protected UserDto userDto;
	/**
	 * Key under which the target activity's Class travels to the login screen.
	 */
	protected static final String KEY_FORWARD_ACTIVITY = "forward_activity";
	//<editor-fold desc="Activity生命周期">
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//不支持横屏,不论手机的朝向如何，都以竖屏的方式显示。
		if (getSupportActionBar() != null){
			getSupportActionBar().hide();
		}
		// The layout must be set before binding because ButterKnife looks up the annotated views
		// in it. init runs last so subclasses can use the bound fields.
		setContentView();
		unbinder = ButterKnife.bind(this);
		init();
	}
	/**
	 * Description:设置布局
	 */
	protected abstract void setContentView();
	/**
	 * Description:初始化操作
	 */
	protected abstract void init();
	//</editor-fold>
	//<editor-fold desc="公共的函数">
	public void showToast(String text) {
		ToastUtils.showToast(text);
	}
	public void showToast(int resId) {
		showToast(getString(resId));
	}
	public void back(View view) {
		finish();
	}
	@Override
	public void setTitle(int resId) {
		// Layouts without the tiele_title view are ignored silently, as the right-title helpers
		// ignore layouts without title_enter.
		View view = findViewById(R.id.tiele_title);
		if (view != null) {
			((TextView) view).setText(resId);
		}
	}
	public void setTitle(String title){
		View view = findViewById(R.id.tiele_title);
		if (view != null){
			((TextView) view).setText(title);
		}
	}
    public void setRightTitle(int resId) {
        View view = findViewById(R.id.title_enter);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            ((TextView) view).setText(resId);
        }
    }
    public void setRightTitle(String text, View.OnClickListener listener){
        TextView view = findViewById(R.id.title_enter);
        if (view != null){
            view.setVisibility(View.VISIBLE);
            view.setText(text);
            if (listener != null)
                view.setOnClickListener(listener);
        }
    }

    /**
     * textColor is applied only when it starts with '#', and only when the layout has title_enter.
     */
    public void setRightTitle(String text, String textColor, View.OnClickListener listener){
        TextView view = findViewById(R.id.title_enter);
        // Color.parseColor throws IllegalArgumentException for a malformed value such as "#12",
        // even though that value passes the leading '#' check.
        if (view != null && !TextUtils.isEmpty(textColor) && textColor.charAt(0) == '#'){
        	view.setTextColor(Color.parseColor(textColor));
		}

        if (view != null){
            view.setVisibility(View.VISIBLE);
            view.setText(text);
            if (listener != null)
                view.setOnClickListener(listener);
        }
    }
	/***
	 * 显示提示框
	 *
	 * @param msg
	 */
	public void showProgressDialog(String msg) {
		// The first call builds the dialog; later calls only swap the message text. An empty or
		// null msg falls back to the default loading text in both branches.
		if (loadingPro == null) {
			View view = LayoutInflater.from(this).inflate(R.layout.view_tips_loading, null);
			tvLoadingPro = view.findViewById(R.id.tv_loading_msg);
			ivLoadingPro = view.findViewById(R.id.img_loading);
			// 使用ImageView显示动画
			ivLoadingPro.setBackgroundResource(R.drawable.loading_progress_anim);
			mLoadAnim = (AnimationDrawable) ivLoadingPro.getBackground();
			if (TextUtils.isEmpty(msg))
				tvLoadingPro.setText("加载中...");
			else
				tvLoadingPro.setText(msg);
			loadingPro = new Dialog(this, R.style.loading_pro_dialog_style);
			loadingPro.setContentView(view);
			loadingPro.setCancelable(true);
			loadingPro.setCanceledOnTouchOutside(false);
			loadingPro.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
				}
			});
			loadingPro.setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode,
									 KeyEvent event) {
					// Back dismisses the dialog and drops it so it is rebuilt next time. Returning
					// false also leaves the key to the dialog's default handling.
					if ((keyCode == KeyEvent.KEYCODE_BACK) && loadingPro != null) {
						loadingPro.dismiss();
						loadingPro = null;
					}
					return false;
				}
			});

		} else {
			if (TextUtils.isEmpty(msg))
				tvLoadingPro.setText("加载中...");
			else
				tvLoadingPro.setText(msg);
		}
		// Shows only on a live activity and only when not already showing, so repeated calls don't
		// restart the animation.
		if (!loadingPro.isShowing() && !this.isFinishing()
				&& !this.isFinishing() && !this.isDestroyed()) {
			loadingPro.show();
			mLoadAnim.start();
		}
	}

	/***
	 * 取消提示框
	 */
	public void dismissProgressDialog() {
		// Skipped when the dialog was never built or was dropped by the back key. The animation is
		// stopped before dismissing.
		if (loadingPro != null && loadingPro.isShowing() && !this.isFinishing()
				&& !this.isDestroyed()) {
			if (mLoadAnim != null && mLoadAnim.isRunning()) {
				mLoadAnim.stop();
			}
			loadingPro.dismiss();
		}
	}
	/**
	 * 是否拦截用户登录,true需要继续执行原来的操作,false 被拦截,不需要执行原来的操作.
	 * @param forwardActivity 跳转目标Activity
	 * @param extras 需要传递的参数,比如需要返回数据可以将Requestcode放在这里.
	 * @return
	 */
	protected boolean interceptorUserLogin(Class<?> forwardActivity, Bundle extras) {
		// Reloads the token from storage first, so a login completed on another screen is seen
		// here.
		initUserInfo();
		if (EmptyUtils.isNotEmpty(token))
			return true;
		Intent intent = new Intent(this, PasswordLoginActivity.class);
		Bundle bundle = new Bundle();
		if (extras!=null)
			bundle.putAll(extras);
		// Put after the extras so this key overrides any entry of the same name in them. A Class
		// is Serializable, so it fits in the bundle.
		bundle.putSerializable(KEY_FORWARD_ACTIVITY, forwardActivity);
		intent.putExtras(bundle);
		startActivity(intent);
		// The current activity closes, and returning false tells the caller to skip its own
		// action.
		finish();
		return false;
	}
	protected void initUserInfo() {
		// Two-step lookup: the user id from the CarSharing store names the per-user store, so id
		// 42 reads user_42. Missing entries fall back to null user info and an empty token.
		String userID = SharedPreferencesUtil.read("CarSharing", "userId", String.class, "");
		userDto = SharedPreferencesUtil.read("user_" + userID, "userInfo", UserDto.class, null);
		token = SharedPreferencesUtil.read("user_" + userID, "userToken", String.class, "");
		// Keeps the global Constant.isLogin flag in line with whether a token was found.
		if (EmptyUtils.isNotEmpty(token)) {
			Constant.isLogin = true;
		} else {
			Constant.isLogin = false;
		}
	}


	//</editor-fold>
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		if (!NetUtil.isNetOnline()){
			showToast("您已经进入没有网络的空间啦!~");
		}
	}

	@Override
	protected void onDestroy(){
		super.onDestroy();
		// unbinder is only assigned in onCreate, so this relies on onCreate having completed.
		this.unbinder.unbind();
		// Dismissing here keeps the dialog window from outliving the activity.
		if (loadingPro != null)
			loadingPro.dismiss();
		if(ivLoadingPro != null){
			//清理动画
			Drawable drawable = ivLoadingPro.getDrawable();
			if (drawable != null){
				drawable.setCallback(null);
			}
			ivLoadingPro.setImageDrawable(null);
			ivLoadingPro.setBackgroundDrawable(null);
			ivLoadingPro = null;
		}
	}
	@Override
	protected void onPause(){
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
