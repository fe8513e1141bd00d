// Stand-in for io.rong.imkit.RongIM (RongCloud IM kit, a host chat service; not served by a registry).
package io.rong.imkit;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;
import io.rong.message.LocationMessage;

/**
 * 聊天界面入口。会话界面没有重建：打开会话列表或私聊只记录会话并写日志，不打开界面。
 * 连接和会话数据见 RongIMClient。
 */
public class RongIM {

    private static final String TAG = "RongIM";

    /**
     * 给聊天界面提供用户资料
     */
    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    /**
     * 聊天里发送位置时由 App 提供位置
     */
    public interface LocationProvider {
        void onStartLocation(Context context, LocationCallback callback);

        interface LocationCallback {
            void onSuccess(LocationMessage message);

            void onFailure(String msg);
        }
    }

    private static RongIM sInstance;
    private static UserInfoProvider sUserInfoProvider;
    private static LocationProvider sLocationProvider;

    private final Map<String, UserInfo> mUserInfoCache = new HashMap<>();

    private RongIM() {
    }

    public static synchronized RongIM getInstance() {
        if (sInstance == null) {
            sInstance = new RongIM();
        }
        return sInstance;
    }

    public static void init(Context context) {
        getInstance();
        Log.i(TAG, "init " + context.getPackageName());
    }

    public static RongIMClient connect(String token, RongIMClient.ConnectCallback callback) {
        return RongIMClient.connect(token, callback);
    }

    /**
     * The isCacheUserInfo flag is ignored here, while the real kit uses it to decide whether
     * provider results are cached.
     */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        sUserInfoProvider = provider;
    }

    /**
     * The provider is only stored: with no chat screen nothing here calls it, whereas the real kit
     * calls it when the user sends a location from a chat.
     */
    public static void setLocationProvider(LocationProvider provider) {
        sLocationProvider = provider;
    }

    public RongIMClient getRongIMClient() {
        return RongIMClient.getInstance();
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        if (userInfo != null && userInfo.getUserId() != null) {
            mUserInfoCache.put(userInfo.getUserId(), userInfo);
        }
    }

    public void logout() {
        RongIMClient.getInstance().logout();
    }

    public void disconnect() {
        RongIMClient.getInstance().disconnect();
    }

    public void startConversationList(Context context) {
        Log.i(TAG, "startConversationList (会话列表界面未重建)");
    }

    /**
     * Unlike the real kit, which opens the private chat screen, this only saves the conversation
     * and logs a name, taken from the refreshed cache, else the provider, else the given title.
     */
    public void startPrivateChat(Context context, String targetUserId, String title) {
        RongIMClient.getInstance().saveConversation(Conversation.ConversationType.PRIVATE, targetUserId, title);
        String name = title;
        UserInfo cached = mUserInfoCache.get(targetUserId);
        if (cached == null && sUserInfoProvider != null) {
            cached = sUserInfoProvider.getUserInfo(targetUserId);
        }
        if (cached != null && cached.getName() != null) {
            name = cached.getName();
        }
        Log.i(TAG, "startPrivateChat " + targetUserId + " " + name + " (聊天界面未重建)");
    }
}
