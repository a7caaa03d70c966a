// Stands in for the Alibaba YunWang IM SDK's YWMessageChannel.
package com.alibaba.mobileim.conversation;

public final class YWMessageChannel {

    private YWMessageChannel() {
    }

    public static YWMessage createTextMessage(String text) {
        return new YWMessage(text);
    }
}
