/* Stand-in for the SDK's sign-in (account service, not available): signed in when the SDK setting user_hash names a user. */
package com.draralio.sdk.data.user;

import android.text.TextUtils;

import com.draralio.sdk.YLSdk;

public class YLUser {
    private static final YLUser INSTANCE = new YLUser();

    public static YLUser getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(getUserHash());
    }

    public String getUserHash() {
        return YLSdk.prefs().getString("user_hash", "");
    }
}
