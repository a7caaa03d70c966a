/*
 * Callbacks that give the view the loaded list of user messages, or a failure message when loading
 * fails.
 */
package com.prileno.shared.home.view;

import com.prileno.shared.base.BaseView;
import com.prileno.shared.home.dto.MessageRecordsDto;

import java.util.List;

public interface GetUserMessageView extends BaseView{

    void getUserMessageSuccess(List<MessageRecordsDto.MessageDto> list);

    void getUserMessageFailure(String msg);

}
