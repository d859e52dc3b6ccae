package com.draralio.sdk.user;

import android.text.TextUtils;

import com.draralio.sdk.entity.user.UserWrapper;
import com.draralio.sdk.net.NSubscriber;
import com.draralio.sdk.net.request.YLUserRequest;

import java.util.Map;

/**
 * The SDK's community user. A logged-in user has a user hash, which likes and like checks are sent
 * with; a valid one also has a phone, which commenting needs. Until a user hash is set the SDK runs
 * as a guest: likes stay on the device (MemoryCache).
 */
public final class YLUser {

    private static final YLUser INSTANCE = new YLUser();

    private String mUserHash;
    private String mPhone;

    private YLUser() {
    }

    public static YLUser getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(mUserHash);
    }

    public boolean isValid() {
        return isLogin() && !TextUtils.isEmpty(mPhone);
    }

    public String getUserHash() {
        return mUserHash == null ? "" : mUserHash;
    }

    /**
     * Logs the host's user into the community (YLUserRequest.login with the host's params: open_id,
     * phone, nickname); a good answer (code 1) makes it the SDK's user. The subscriber hears the
     * answer after that.
     */
    public void login(Map params, final NSubscriber<UserWrapper> subscriber) {
        YLUserRequest.instance().login(params, new NSubscriber<UserWrapper>() {
            @Override
            public void onNext(UserWrapper wrapper) {
                if (wrapper != null && wrapper.getCode() == 1 && wrapper.getData() != null) {
                    mUserHash = wrapper.getData().getUser_hash();
                    mPhone = wrapper.getData().getPhone();
                }
                if (subscriber != null) {
                    subscriber.onNext(wrapper);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (subscriber != null) {
                    subscriber.onError(e);
                }
            }
        });
    }
}
