/*
 * Holds the user's messages as MessageDto items. Each item has an id, a title, an HTML body, a
 * creation date kept as text, and a read status.
 */
package com.prileno.shared.home.dto;

import java.io.Serializable;
import java.util.List;

/**
 * 用户消息(user/center/getUserMessage)
 */
public class MessageRecordsDto implements Serializable {

    private List<MessageDto> messageRecords;

    public List<MessageDto> getMessageRecords() {
        return messageRecords;
    }

    /**
     * createDate is a plain string, so any sorting or formatting by date has to parse it first.
     * msgStatus is also raw text, so checks for NEW or READ compare strings, not an enum.
     */
    public static class MessageDto implements Serializable {

        private String id;
        private String title;
        /** html */
        private String content;
        private String createDate;
        /** NEW / READ */
        private String msgStatus;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getMsgStatus() {
            return msgStatus;
        }
    }
}
