/*
 * Starts QQ and WeChat sign-in from an activity and handles the QQ result. loginQq hands the
 * nested QqLoginListener to the Tencent SDK. On completion the listener parses the SDK's JSON into
 * QQLoginInfo. It then either logs in through the server, with QqLoginResultAction handling the
 * reply, or binds the QQ account to the current user. loginWeChat only sends a WeChat auth
 * request. The companion object opens a QQ group or copies its number.
 */
package app.login

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import app.config.UserConfig
import com.google.gson.Gson
import com.welnorex.julang.MainActivity
import com.welnorex.julang.MyApplication
import com.welnorex.julang.ui.activity.TelLoginActivity
import com.welnorex.zss.config.ZssConfig
import com.welnorex.zss.model.HttpResponseModel
import com.welnorex.zss.model.QQLoginInfo
import com.welnorex.zss.model.ThirdPartyBindModel
import com.welnorex.zss.model.ZYThirdPartyLoginBean
import com.welnorex.zss.net.NetClient
import com.welnorex.zss.utils.ZLog
import com.welnorex.zss.utils.ZssDeviceHelper
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.draralio.sdk.common.util.ToastUtil
import rx.schedulers.Schedulers
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import app.support.util.helper.ErrorReporter
import rx.android.schedulers.AndroidSchedulers
import org.greenrobot.eventbus.EventBus

class ThirdPartyLogin(val activity: Activity, val qqListener: QqLoginListener?) {

    val tencentApi: Tencent

    init {
        // The shared SDK instance from UserConfig, which is also what joinQqGroup uses.
        tencentApi = UserConfig.sdk
    }

    fun loginQq(type: String?) {
        val isInstalledQq = tencentApi.isQQInstalled(MyApplication.instance)
        if (isInstalledQq) {
            // Only TelLoginActivity and MainActivity start a login, and only the former stores
            // type on the listener. For any other activity with QQ installed, nothing happens at
            // all.
            if (activity is TelLoginActivity) {
                ZLog.e("TelLoginActivity")
                qqListener?.loginType = type
                tencentApi.login(activity, "all", qqListener)
            }
            if (activity is MainActivity) {
                ZLog.e("MainActivity")
                tencentApi.login(activity, "all", qqListener)
            }
        } else {
            Toast.makeText(activity, "您还未安装QQ", Toast.LENGTH_SHORT).show()
        }
    }


    fun loginWeChat(type: String?) {
        val checkAppInstalled = ZssDeviceHelper.checkAppInstalled(activity, "com.tencent.mm")
        if (checkAppInstalled) {
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            // type goes out as the request state and comes back with the auth response, which is
            // handled outside this class.
            req.state = type
            UserConfig.wxApi.sendReq(req)
        } else {
            val text = "您还未安装微信"
            Toast.makeText(activity, text, Toast.LENGTH_SHORT).show()
        }

    }


    /**
     * Receives Tencent SDK callbacks for one activity. For TelLoginActivity, loginType must be set
     * before login, because it decides between server login and binding.
     */
    class QqLoginListener(val activity: Activity) : IUiListener {
        var loginType: String? = null
        override fun onComplete(o: Any) {
            val loginInfo = Gson().fromJson(o.toString(), QQLoginInfo::class.java)
            // A null parse result skips all handling, with no message to the user.
            if (loginInfo != null) {
                if (activity is TelLoginActivity) {
                    // Only "type_login" sends the token and openid to the qqLogin endpoint on a
                    // new thread, with the reply delivered on the main thread. Any other value,
                    // including null, binds instead.
                    if ("type_login" == loginType) {
                        NetClient.getRequest()
                                .qqLogin(ZYThirdPartyLoginBean(loginInfo.access_token, loginInfo.openid))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.newThread())
                                .subscribe(QqLoginResultAction(this, loginInfo), { throwable: Throwable ->
                                    ZLog.e(throwable.toString())
                                })
                    } else {
                        bindQqAccount(loginInfo)
                    }

                }

                if (activity is MainActivity) {
                    bindQqAccount(loginInfo)
                }
            }
        }

        override fun onError(uiError: UiError) {
            // Errors and cancels are only logged, so the user gets no feedback.
            ZLog.e("uiError")
        }

        override fun onCancel() {
            ZLog.e("onCancel")
        }

        /**
         * Binds QQ to the logged-in account identified by ZssConfig.TOKEN. On code 1 it writes the
         * returned nickname into the cached user info's bind.qq and saves it. It then posts
         * "zy_update_third_party_binding" on the default EventBus. Other codes show a failure
         * toast, and request errors are only logged.
         */
        fun bindQqAccount(loginInfo: QQLoginInfo) {
            NetClient.getRequest()
                    .qqBind(ZYThirdPartyLoginBean(loginInfo.access_token, loginInfo.openid), ZssConfig.TOKEN)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.newThread())
                    .subscribe({ o: Any ->
                        val responseModel = o as HttpResponseModel<*>
                        if (responseModel.code == 1) {
                            val userInfoModel = UserConfig.INSTANCE.getUserInfo(activity)
                            val bind = userInfoModel.bind
                            bind.qq = (responseModel.data as ThirdPartyBindModel).nickname
                            UserConfig.INSTANCE.saveUserInfo(activity, userInfoModel, ZssConfig.TOKEN)
                            ErrorReporter.postMessage("zy_update_third_party_binding", EventBus.getDefault())
                        } else {
                            ToastUtil.show(activity, "QQ绑定失败：" + responseModel.msg)
                        }
                    }, { throwable: Throwable ->
                        ZLog.e(throwable.toString())
                    })


        }
    }


    companion object {


        /**
         * With QQ installed, opens a QQ deep link that ends with the URL-encoded group key; if no
         * activity handles it, the error is only logged. Without QQ, it copies the group number to
         * the clipboard and confirms with a toast.
         */
        @JvmStatic
        fun joinQqGroup(activity: Activity) {
            val tencent = UserConfig.sdk
            val isInstalledQq = tencent.isQQInstalled(activity)
            if (isInstalledQq) {
                try {
                    val url = "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + Uri.encode(ZssConfig.TENCENT_QQ_GROUP_KEY)
                    val intent = Intent()
                    intent.data = Uri.parse(url)
                    activity.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    ZLog.e("Failed to bring up qq group join:$e")
                }

            } else {
                // copy qq group code.
                val clipboardManager = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboardManager.setPrimaryClip(ClipData.newPlainText(null, ZssConfig.TENCENT_QQ_GROUP_CODE))
                Toast.makeText(activity, "复制群号成功", Toast.LENGTH_SHORT).show()
            }
        }
    }


    enum class LoginType {
        QQ, WeChat
    }

    /**
     * A listener that ignores completion and only logs errors and cancels.
     */
    class QqLogListener : IUiListener {
        override fun onComplete(result: Any) {}

        override fun onError(uiError: UiError) {
            ZLog.e(uiError.toString())
        }

        override fun onCancel() {
            ZLog.e("IUIListener onCancel")
        }
    }
}
