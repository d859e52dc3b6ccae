/*
 * Receives results from the WeChat Open SDK. onCreate and onNewIntent pass the intent to the
 * shared IWXAPI from UserConfig, which calls back onReq or onResp on this activity. A successful
 * authorization response sends its code to the token endpoint through NetClient, and
 * WxTokenSubscriber gets the result along with the returned state. loginWechat and bindWechat are
 * static helpers that post an openId/unionId pair and route the outcome to action classes. All
 * network calls run on a new thread and deliver on the main thread.
 */
package com.welnorex.julang.wxapi;

import app.config.UserConfig;
import app.core.ui.wechat.BindErrorAction;
import app.core.ui.wechat.BindSuccessAction;
import app.core.ui.wechat.LoginErrorAction;
import app.core.ui.wechat.LoginSuccessAction;
import app.core.ui.wechat.WxTokenErrorAction;
import app.core.ui.wechat.WxTokenSubscriber;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.welnorex.zss.config.ZssConfig;
import com.welnorex.zss.model.ZYThirdPartyLoginBean;
import com.welnorex.zss.net.NetClient;
import com.welnorex.zss.utils.ZLog;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public final class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
    /**
     * Set only in onCreate from UserConfig.wxApi; onNewIntent relies on it already being set.
     */
    public IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // UserConfig.wxApi must be set before this activity starts; if it is null, throw null
        // raises a NullPointerException before super.onCreate runs.
        IWXAPI instance = UserConfig.wxApi;
        if (instance != null) {
            this.wxApi = instance;
            IWXAPI api = this.wxApi;
            if (api == null) {
                throw null;
            }

            api.handleIntent(this.getIntent(), (IWXAPIEventHandler) this);
            super.onCreate(savedInstanceState);
        } else {
            throw null;
        }
    }


    @Override
    public void onNewIntent(Intent intent) {
        if (intent == null) {
            throw null;
        }
        // After setIntent, later getIntent calls return this intent rather than the one the
        // activity was created with.
        this.setIntent(intent);
        IWXAPI api = this.wxApi;
        if (api == null) {
            throw null;
        }
        api.handleIntent(intent, (IWXAPIEventHandler) this);
        super.onNewIntent(intent);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        if (baseReq == null) {
            throw null;
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (null == baseResp) {
            throw null;
        } else {
            // Logs the response type for every response, before any branching.
            ZLog.e("" + baseResp.getType());
            if (baseResp.errCode == -4) {
                // authorization denied: close the entry screen
                finish();
            } else if (baseResp.errCode == -2) {
                // cancelled by the user: close the entry screen
                finish();
            } else if (0 == baseResp.errCode) {
                // Type 2 responses skip this block and are closed by the check below; any other
                // successful response is treated as an authorization result and cast to
                // SendAuth.Resp.
                if (baseResp.getType() != 2) {
                    SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                    // code is the one-time value exchanged below, and state is passed unchanged to
                    // the subscriber.
                    String code = resp.code;
                    String state = resp.state;


                    // The exchange sends the app id and secret from ZssConfig with the grant type
                    // authorization_code. The activity is not finished here, so it stays open
                    // while the request is in flight.
                    NetClient.getRequest().getAccessToken(ZssConfig.WECHAT_TOKEN_URL, ZssConfig.WECHAT_APP_ID, ZssConfig.WECHAT_APP_SECRET, code, "authorization_code")
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.newThread())
                            .subscribe(new WxTokenSubscriber(WXEntryActivity.this, state), WxTokenErrorAction.INSTANCE);
                }

            }
            // This runs for every errCode, so a type 2 response always closes the activity. For
            // other types with an errCode other than 0, -2 or -4, nothing here closes it.
            if (baseResp.getType() == 2) {
                finish();
            }
        }
    }

    /**
     * Posts the pair as a ZYThirdPartyLoginBean to the login call. LoginSuccessAction receives the
     * activity and unionId, and LoginErrorAction receives the activity.
     */
    public static final void loginWechat(WXEntryActivity wxEntryActivity, String openId, String unionId) {
        if (wxEntryActivity == null) {
            throw null;
        }
        NetClient.getRequest().wxLogin(new ZYThirdPartyLoginBean(openId, unionId)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new LoginSuccessAction(wxEntryActivity, unionId), new LoginErrorAction(wxEntryActivity));
    }

    public static final void bindWechat(WXEntryActivity wxEntryActivity, String openId, String unionId) {
        if (wxEntryActivity == null) {
            throw null;
        }
        // Unlike login, binding sends the current ZssConfig.TOKEN with the pair, and failures go
        // to the shared BindErrorAction instance, which does not receive the activity.
        NetClient.getRequest().wxBind(new ZYThirdPartyLoginBean(openId, unionId), ZssConfig.TOKEN).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new BindSuccessAction(wxEntryActivity), BindErrorAction.INSTANCE);
    }


}
