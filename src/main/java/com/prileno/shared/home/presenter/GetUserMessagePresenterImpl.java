/*
 * Loads the user's messages page by page into one list that the view receives whole after every
 * success. pageNo is the next page to request. getUserMessage uses it as it stands,
 * getUserMessageRefresh resets it to 1, and each non-empty reply adds 1 to it. Progress is shown
 * before each request and hidden when any reply arrives. An empty reply is reported through
 * getUserMessageFailure, with a different fixed message for the first page than for later pages.
 */
package com.prileno.shared.home.presenter;

import com.prileno.shared.home.dto.MessageRecordsDto;
import com.prileno.shared.home.model.GetUserMessageModel;
import com.prileno.shared.home.model.GetUserMessageModelImpl;
import com.prileno.shared.home.view.GetUserMessageView;
import com.prileno.shared.home.vo.MessageVo;
import com.prileno.shared.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class GetUserMessagePresenterImpl implements GetUserMessagePresenter, GetUserMessageModelImpl.GetUserMessageListener {

    /**
     * Starts at 1, so the first getUserMessage call fetches page one even without a refresh.
     */
    private int pageNo = 1;
    private List<MessageRecordsDto.MessageDto> list = new ArrayList<>();

    private GetUserMessageView getUserMessageView;
    private GetUserMessageModel getUserMessageModel;
    public GetUserMessagePresenterImpl(GetUserMessageView getUserMessageView) {
        this.getUserMessageView = getUserMessageView;
        getUserMessageModel = new GetUserMessageModelImpl();
    }

    @Override
    public void getUserMessage() {
        getUserMessageView.showProgress();
        MessageVo messageVo = new MessageVo(pageNo);
        getUserMessageModel.getUserMessage(messageVo,this);
    }

    @Override
    public void getUserMessageSuccess(MessageRecordsDto messageDtos) {
        getUserMessageView.hideProgress();
        // A null or empty DTO hides the progress indicator but makes no other view call.
        if (EmptyUtils.isNotEmpty(messageDtos)) {
            if (EmptyUtils.isNotEmpty(messageDtos.getMessageRecords())) {
                // Worked example: page 1 returns 20 records, so the list is cleared, pageNo
                // becomes 2 and the view gets 20. Page 2 returns 8, so pageNo becomes 3 and the
                // view gets 28.
                if (pageNo == 1) {
                    list.clear();
                }
                pageNo++;
                list.addAll(messageDtos.getMessageRecords());
                getUserMessageView.getUserMessageSuccess(list);
            } else {
                // An empty later page is also sent to getUserMessageFailure, only with the "no
                // more" message in place of the first-page one.
                if (pageNo == 1) {
                    getUserMessageView.getUserMessageFailure("未获取到相关信息，请稍后再试");
                } else {
                    getUserMessageView.getUserMessageFailure("没有更多加载了");
                }
            }
        }
    }

    @Override
    public void getUserMessageFailure(String msg) {
        getUserMessageView.hideProgress();
        getUserMessageView.getUserMessageFailure(msg);
    }

    @Override
    public void getUserMessageRefresh() {
        getUserMessageView.showProgress();
        // Resetting to 1 makes the reply clear the list before adding, so a refresh replaces the
        // old records instead of appending to them.
        pageNo = 1;
        MessageVo messageVo = new MessageVo(pageNo);
        getUserMessageModel.getUserMessage(messageVo,this);
    }
}
