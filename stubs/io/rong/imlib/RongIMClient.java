// Stand-in for io.rong.imlib.RongIMClient (RongCloud IM SDK, a host chat service; not served by a registry).
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.rong.imlib.model.Conversation;

/**
 * 聊天客户端。没有聊天服务器：connect 只看 token 决定成功或失败，
 * 会话只保存在本机内存里 (打开过的私聊)，没有消息，所以未读数总是 0。
 * 所有回调都在主线程异步发生，和真的 SDK 一样。
 */
public class RongIMClient {

    public enum ErrorCode {
        UNKNOWN,
        RC_CONN_USER_OR_PASSWD_ERROR,
        RC_NET_UNAVAILABLE
    }

    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    /**
     * 连接回调：成功给出当前用户 id，token 不对时调用 onTokenIncorrect
     */
    public static abstract class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    private static RongIMClient sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Conversation> mConversations = new LinkedHashMap<>();
    private String mCurrentUserId;

    private RongIMClient() {
    }

    public static synchronized RongIMClient getInstance() {
        if (sInstance == null) {
            sInstance = new RongIMClient();
        }
        return sInstance;
    }

    /**
     * 用 token 连接。token 为空或含空白时回调 onTokenIncorrect；
     * 否则成功，用户 id 是 token 里第一个 ':' 之前的部分 (没有 ':' 时就是整个 token)。
     */
    public static RongIMClient connect(final String token, final ConnectCallback callback) {
        final RongIMClient client = getInstance();
        client.mHandler.post(new Runnable() {
            @Override
            public void run() {
                // No server is contacted, unlike the real client: a null, empty or
                // whitespace-containing token is incorrect and anything else succeeds, e.g.
                // "u42:abc" gives user id "u42", while ":abc" keeps the whole token because the
                // colon is at index 0.
                if (token == null || !token.matches("\\S+")) {
                    client.mCurrentUserId = null;
                    if (callback != null) {
                        callback.onTokenIncorrect();
                    }
                    return;
                }
                int index = token.indexOf(':');
                client.mCurrentUserId = index > 0 ? token.substring(0, index) : token;
                if (callback != null) {
                    callback.onSuccess(client.mCurrentUserId);
                }
            }
        });
        return client;
    }

    public String getCurrentUserId() {
        return mCurrentUserId;
    }

    public void logout() {
        mCurrentUserId = null;
        mConversations.clear();
    }

    public void disconnect() {
        mCurrentUserId = null;
    }

    /**
     * Always 0 because this stub keeps no messages, whereas the real client counts unread
     * messages.
     */
    public void getTotalUnreadCount(final ResultCallback<Integer> callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(0);
            }
        });
    }

    /**
     * Lists only conversations saved through saveConversation, in first-saved order, filtered by
     * type (no types means all), not conversations from received messages as the real client does.
     */
    public void getConversationList(final ResultCallback<List<Conversation>> callback, Conversation.ConversationType... types) {
        final List<Conversation> list = new ArrayList<>();
        for (Conversation conversation : mConversations.values()) {
            if (types == null || types.length == 0) {
                list.add(conversation);
                continue;
            }
            for (Conversation.ConversationType type : types) {
                if (conversation.getConversationType() == type) {
                    list.add(conversation);
                    break;
                }
            }
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(list);
            }
        });
    }

    /**
     * 记下一个打开过的会话 (RongIM 打开会话时调用)
     */
    public void saveConversation(Conversation.ConversationType type, String targetId, String title) {
        String key = type + "/" + targetId;
        Conversation conversation = mConversations.get(key);
        if (conversation == null) {
            mConversations.put(key, Conversation.obtain(type, targetId, title));
        } else if (title != null) {
            conversation.setConversationTitle(title);
        }
    }
}
