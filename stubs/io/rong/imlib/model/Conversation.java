// Stand-in for io.rong.imlib.model.Conversation (RongCloud IM SDK, a host chat service; not served by a registry).
package io.rong.imlib.model;

/**
 * 一个会话：类型、对方 id、标题
 */
public class Conversation {

    public enum ConversationType {
        PRIVATE,
        DISCUSSION,
        GROUP,
        CHATROOM,
        CUSTOMER_SERVICE,
        SYSTEM
    }

    /**
     * Only type, target id and title are kept; the real Conversation also carries data such as the
     * unread count and the latest message.
     */
    private ConversationType conversationType;
    private String targetId;
    private String conversationTitle;

    public static Conversation obtain(ConversationType type, String targetId, String title) {
        Conversation conversation = new Conversation();
        conversation.conversationType = type;
        conversation.targetId = targetId;
        conversation.conversationTitle = title;
        return conversation;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getConversationTitle() {
        return conversationTitle;
    }

    public void setConversationTitle(String conversationTitle) {
        this.conversationTitle = conversationTitle;
    }

    @Override
    public String toString() {
        return "Conversation{" + conversationType + ", " + targetId + ", " + conversationTitle + "}";
    }
}
