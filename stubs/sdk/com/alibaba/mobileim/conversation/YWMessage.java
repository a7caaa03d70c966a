// Stands in for the Alibaba YunWang IM SDK's YWMessage.
package com.alibaba.mobileim.conversation;

public class YWMessage {
    private final String content;

    YWMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
