/*
 * Shows one message's title, creation date and HTML body, taken from the serialized "msgDto"
 * extra; it makes no request of its own.
 */
package com.prileno.shared.home.activity;

import android.text.Html;
import android.widget.TextView;

import com.prileno.shared.R;
import com.prileno.shared.base.BaseActivity;
import com.prileno.shared.home.dto.MessageRecordsDto;

/**
 * 消息详情:显示 MsgActivity 传来的 msgDto 的标题、时间和 HTML 内容
 */
public class MsgDetailActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_msg_detail);
    }

    @Override
    protected void init() {
        setTitle("消息详情");
        // Callers must put a MessageRecordsDto.MessageDto under "msgDto"; the cast and the getters
        // below assume it is present.
        MessageRecordsDto.MessageDto msgDto = (MessageRecordsDto.MessageDto) getIntent().getSerializableExtra("msgDto");
        ((TextView) findViewById(R.id.tv_msg_detail_title)).setText(msgDto.getTitle());
        ((TextView) findViewById(R.id.tv_msg_detail_time)).setText(msgDto.getCreateDate());
        ((TextView) findViewById(R.id.tv_msg_detail_content)).setText(Html.fromHtml(msgDto.getContent()));
    }
}
