/*
 * Base fragment with no view of its own, since onCreateView returns null unless overridden. It
 * carries the same lazily built loading dialog and stored-user lookup as the activity base. The
 * dialog is created from getActivity(), so showProgressDialog must run while the fragment is
 * attached. The back key dismisses and drops the dialog, so the next call rebuilds it.
 * initUserInfo reads the per-user store but, unlike the activity version, leaves the global login
 * flag untouched.
 */
package com.prileno.shared.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prileno.shared.R;
import com.prileno.shared.personalcenter.dto.UserDto;
import com.prileno.shared.utils.SharedPreferencesUtil;
import com.prileno.shared.utils.ToastUtils;

/**
 * Description:Fragment基类<br>
 */
public class BaseFragment extends Fragment {
	private Dialog processDialog;
	public Dialog loadingPro;
	private ImageView ivLoadingPro;
	private TextView tvLoadingPro;
	private AnimationDrawable mLoadAnim;
	protected String token;
	protected UserDto userDto;

	//<editor-fold desc="Fragment生命周期">
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return null;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	//</editor-fold>

	/***
	 * 显示提示框
	 * 
	 * @param msg
	 */
	public void showProgressDialog(String msg,Context context) {
		if (loadingPro == null) {
			// getActivity() is null when the fragment is not attached, so an earlier call fails
			// here.
			View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_tips_loading, null);
			tvLoadingPro = view.findViewById(R.id.tv_loading_msg);
			ivLoadingPro = view.findViewById(R.id.img_loading);
			// 使用ImageView显示动画
			ivLoadingPro.setBackgroundResource(R.drawable.loading_progress_anim);
			mLoadAnim = (AnimationDrawable) ivLoadingPro.getBackground();
			if (TextUtils.isEmpty(msg))
				tvLoadingPro.setText("加载中...");
			else
				tvLoadingPro.setText(msg);
			loadingPro = new Dialog(getActivity(), R.style.loading_pro_dialog_style);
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
		// Only the detached state is checked before showing, and a dialog that is already visible
		// is not shown again.
		if (!loadingPro.isShowing() && !isDetached()) {
			loadingPro.show();
			mLoadAnim.start();
		}
	}

	/***
	 * 取消提示框
	 */
	public void dismissProgressDialog() {
		// Nothing happens if the back key already dropped the dialog.
		if (loadingPro != null && loadingPro.isShowing()) {
			if (mLoadAnim != null && mLoadAnim.isRunning()) {
				mLoadAnim.stop();
			}
			loadingPro.dismiss();
		}
	}

	protected void initUserInfo() {
		// The stored id picks the per-user store, so id 7 reads user_7 for both info and token.
		// Missing entries give null and an empty string.
		String userID = SharedPreferencesUtil.read("CarSharing", "userId", String.class, "");
		userDto = SharedPreferencesUtil.read("user_" + userID, "userInfo", UserDto.class, null);
		token = SharedPreferencesUtil.read("user_" + userID, "userToken", String.class, "");
	}

	protected void showToast(String text) {
		ToastUtils.showToast(text);
	}
}
