// Stand-in for io.rong.imlib.model.UserInfo (RongCloud IM SDK, a host chat service; not served by a registry).
package io.rong.imlib.model;

import android.net.Uri;

/**
 * 聊天用户的资料：id、昵称、头像
 */
public class UserInfo {

    private String userId;
    private String name;
    private Uri portraitUri;

    public UserInfo(String userId, String name, Uri portraitUri) {
        this.userId = userId;
        this.name = name;
        this.portraitUri = portraitUri;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public Uri getPortraitUri() {
        return portraitUri;
    }
}
