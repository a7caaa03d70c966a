// Stands in for the Alibaba YunWang IM SDK's YWIMKit: login always succeeds, chats open YWChattingActivity, sent messages stay on this device.
package com.alibaba.mobileim;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.EServiceContact;
import com.alibaba.mobileim.conversation.YWMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YWIMKit {
    /** Texts sent to each contact, by contact id; YWChattingActivity shows them. */
    static final Map<String, List<String>> SENT = new HashMap<>();

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final LoginService loginService = new LoginService();
    private final ConversationService conversationService = new ConversationService();

    public LoginService getLoginService() {
        return loginService;
    }

    public ConversationService getConversationService() {
        return conversationService;
    }

    public Intent getChattingActivityIntent(EServiceContact contact) {
        return new Intent(appContext(), YWChattingActivity.class)
                .putExtra(YWChattingActivity.EXTRA_CONTACT_ID, contact.getUserId());
    }

    /** The SDK is never initialised with a Context by the app, so the running application is used. */
    private static Context appContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void succeed(final IWxCallback callback) {
        if (callback != null) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess();
                }
            });
        }
    }

    public class LoginService {
        public void login(YWLoginParam param, IWxCallback callback) {
            succeed(callback);
        }

        public void logout(IWxCallback callback) {
            succeed(callback);
        }
    }

    public class ConversationService {
        public ConversationService getConversationCreater() {
            return this;
        }

        public Conversation createConversationIfNotExist(EServiceContact contact) {
            return new Conversation(contact.getUserId());
        }
    }

    public static class Conversation {
        private final String contactId;

        Conversation(String contactId) {
            this.contactId = contactId;
        }

        public Conversation getMessageSender() {
            return this;
        }

        /**
         * The timeout is ignored: the text is only stored in SENT, which every kit in the process
         * shares whatever account logged in; the SDK sends it to its server.
         */
        public void sendMessage(YWMessage message, long timeout, IWxCallback callback) {
            synchronized (SENT) {
                List<String> texts = SENT.get(contactId);
                if (texts == null) {
                    texts = new ArrayList<>();
                    SENT.put(contactId, texts);
                }
                texts.add(message.getContent());
            }
            succeed(callback);
        }
    }
}
