// Stands in for the Alibaba YunWang IM SDK's chat screen: shows the customer-service contact and the texts sent to it (no network).
package com.alibaba.mobileim;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

public class YWChattingActivity extends Activity {
    static final String EXTRA_CONTACT_ID = "contact_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String contactId = getIntent().getStringExtra(EXTRA_CONTACT_ID);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        list.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setTextSize(18);
        title.setText("在线客服：" + contactId);
        list.addView(title);
        // Only texts sent through YWIMKit in this process appear, and nothing can be typed; the
        // SDK's chat screen loads history and sends messages.
        synchronized (YWIMKit.SENT) {
            List<String> texts = YWIMKit.SENT.get(contactId);
            if (texts != null) {
                for (String text : texts) {
                    TextView line = new TextView(this);
                    line.setPadding(0, pad / 2, 0, 0);
                    line.setText("我：" + text);
                    list.addView(line);
                }
            }
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
    }
}
