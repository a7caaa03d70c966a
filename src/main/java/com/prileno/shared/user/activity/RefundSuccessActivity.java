/*
 * Loads one withdrawal record by id and shows its status, dates and amounts. onCreate reads the id
 * extra, shows a progress dialog and requests the record on an IO thread, with results delivered
 * on the main thread. Both the success consumer and the error consumer dismiss the dialog first.
 * The record's status string picks the title, the icon, whether the completion time is visible,
 * and the fallback text. Amounts are converted from hundredths into decimal text. onDestroy
 * removes the page from CSApplication's list and disposes the request.
 */
package com.prileno.shared.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.prileno.shared.CSApplication;
import com.prileno.shared.R;
import com.prileno.shared.api.ApiManager;
import com.prileno.shared.base.BaseActivity;
import com.prileno.shared.base.BaseDto;
import com.prileno.shared.user.dto.FindWithdrawEntity;
import com.prileno.shared.utils.EmptyUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 退款成功页
 */
public class RefundSuccessActivity extends BaseActivity {
    @BindView(R.id.iv_refund_success)
    ImageView iv_refund_success;
    @BindView(R.id.tv_refund_success_title)
    TextView tv_refund_success_title;
    @BindView(R.id.tv_refund_success_content)
    TextView tv_refund_success_content;
    @BindView(R.id.tv_refund_success_apply_time)
    TextView tv_refund_success_apply_time;
    @BindView(R.id.tv_refund_success_apply_amount)
    TextView tv_refund_success_apply_amount;

    @BindView(R.id.tv_refund_success_complete_time)
    TextView tv_refund_success_complete_time;
    @BindView(R.id.tv_refund_success_can_refund_amount)
    TextView tv_refund_success_can_refund_amount;
    /**
     * Null when the Intent carries no usable "id" extra.
     */
    private Long withdrawId;
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CSApplication.addActivity(this);
        // A missing extra yields the default -1. A -1, whether it was defaulted or passed in, is
        // then turned into null before the request.
        withdrawId = getIntent().getLongExtra("id", -1);
        if (withdrawId == -1) withdrawId = null;
        showProgressDialog("");
        // disposable is assigned only here, and onDestroy relies on it to cancel the call.
        disposable = ApiManager.findWithdraw(withdrawId)

                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDto<FindWithdrawEntity>>() {
                    @Override
                    public void accept(BaseDto<FindWithdrawEntity> dto) throws Exception {
                        dismissProgressDialog();
                        // Only code 200 fills the page. Any other code shows the server's message
                        // and leaves the views as the layout set them.
                        if (dto.getCode() == 200) {
                            FindWithdrawEntity data = dto.getData();
                            // The status string chooses the display. "NEW" and any unlisted status
                            // look the same: an in-progress title with the completion time hidden.
                            // "SUCCESS" shows the completion time. "FAILD" uses the failure icon
                            // and leaves the completion-time view's visibility unchanged.
                            switch (data.getStatus()) {
                                case "NEW":
                                    tv_refund_success_title.setText("退款中");
                                    iv_refund_success.setImageResource(R.drawable.img_exchange_success);
                                    tv_refund_success_complete_time.setVisibility(View.GONE);
                                    // Each branch prefers the server's remark and falls back to
                                    // fixed text only when the remark is empty.
                                    tv_refund_success_content.setText(EmptyUtils.isNotEmpty(data.getRemark()) ? data.getRemark() : "我们会在七天内退还您的钱包余额到原充值账户中，并且以短信的形式通知您。");
                                    break;
                                case "SUCCESS":
                                    tv_refund_success_title.setText("提现成功");
                                    iv_refund_success.setImageResource(R.drawable.img_exchange_success);
                                    tv_refund_success_complete_time.setVisibility(View.VISIBLE);
                                    // Uses finishDate when present and falls back to modifyDate,
                                    // under its own "完成时间" label.
                                    tv_refund_success_complete_time.setText("完成时间：" + (EmptyUtils.isNotEmpty(data.getFinishDate()) ? data.getFinishDate() : data.getModifyDate()));
                                    tv_refund_success_content.setText(EmptyUtils.isNotEmpty(data.getRemark()) ? data.getRemark() : "钱包余额已转入您的账户");
                                    break;
                                case "FAILD":
                                    tv_refund_success_title.setText("提现失败");
                                    iv_refund_success.setImageResource(R.mipmap.ic_upload_fail);
                                    tv_refund_success_content.setText(EmptyUtils.isNotEmpty(data.getRemark()) ? data.getRemark() : "退款失败");
                                    break;
                                default:
                                    tv_refund_success_title.setText("退款中");
                                    tv_refund_success_complete_time.setVisibility(View.GONE);
                                    iv_refund_success.setImageResource(R.drawable.img_exchange_success);
                                    tv_refund_success_content.setText(EmptyUtils.isNotEmpty(data.getRemark()) ? data.getRemark() : "我们会在七天内退还您的钱包余额到原充值账户中，并且以短信的形式通知您。");
                                    break;
                            }
                            // An empty createDate leaves just the label.
                            tv_refund_success_apply_time.setText("申请时间：" + (EmptyUtils.isNotEmpty(data.getCreateDate()) ? data.getCreateDate() : ""));
                            // Amounts arrive in hundredths. An applyAmount of 12345 shows
                            // "123.45", and 5000 shows "50.0" because the double is turned into
                            // text directly.
                            tv_refund_success_apply_amount.setText("" + data.getApplyAmount() / 100.0);
                            tv_refund_success_can_refund_amount.setText("" + data.getReturnalbeAmount() / 100.0);

                        } else {
                            showToast(dto.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissProgressDialog();
                        showToast("查询失败");
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CSApplication.removeActivity(this);
        // A request still running when the page closes is dropped, so it no longer holds the page.
        disposable.dispose();
    }

    @Override
    protected void init() {
        // The page title comes from the "TITLE" extra and is not fixed text.
        setTitle(getIntent().getStringExtra("TITLE"));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_refund_success);
    }

}
