/*
 * Posted on the EventBus when the user's WeChat account was synced (true) or not; the me tab
 * reloads after a sync.
 */
package com.garrilix.common.bean.walk;

public class SynWeChatEvent {
    private final boolean synWeChat;

    public SynWeChatEvent(boolean synWeChat) {
        this.synWeChat = synWeChat;
    }

    public boolean isSynWeChat() {
        return synWeChat;
    }
}
