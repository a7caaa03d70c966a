/*
 * Marks or deletes messages: opsMessage reads the selected ids and target status from the view,
 * wraps them in an OpsMessageVo and hands it to the model. The model answers through an anonymous
 * listener, which hides the view's progress and forwards the model's message as success or
 * failure. The presenter keeps the given view and creates its own model.
 */
package com.prileno.shared.home.presenter;

import com.prileno.shared.home.model.OpsMessageModel;
import com.prileno.shared.home.model.OpsMessageModelImpl;
import com.prileno.shared.home.view.OpsMessageView;
import com.prileno.shared.home.vo.OpsMessageVo;

/**
 * 描述：消息状态操作（已读、删除）的请求协调者实现类
 */

public class OpsMessagePresenterImpl implements OpsMessagePresenter {

    private OpsMessageView opsMessageView;
    private OpsMessageModel opsMessageModel;

    public OpsMessagePresenterImpl(OpsMessageView opsMessageView) {
        this.opsMessageView = opsMessageView;
        opsMessageModel = new OpsMessageModelImpl();
    }

    @Override
    public void opsMessage() {
        // Ids and status are read when opsMessage is called, so the view must already hold the
        // current selection at that point.
        OpsMessageVo opsMessageVo = new OpsMessageVo(opsMessageView.opsIds(), opsMessageView.opsMsgStatus());
        opsMessageModel.opsMessage(opsMessageVo, new OpsMessageModelImpl.OpsMessageListener() {
            @Override
            public void opsMessageSuccess(String msg) {
                opsMessageView.hideProgress();
                opsMessageView.opsMessageSuccess(msg);
            }

            @Override
            public void opsMessageFailure(String msg) {
                opsMessageView.hideProgress();
                opsMessageView.opsMessageFailure(msg);
            }
        });
    }
}
