/*
 * Handles the server's reply to a QQ login request by branching on its code. Code 1 passes the
 * LoginModel token to the application's login-success handler. Code -1 opens a bind dialog keyed
 * by the QQ openid. Any other code shows a toast with the server message and logs it.
 */
package app.login

import androidx.appcompat.app.AppCompatActivity
import com.welnorex.julang.MyApplication
import com.welnorex.zss.model.HttpResponseModel
import com.welnorex.zss.model.LoginModel
import com.welnorex.zss.model.QQLoginInfo
import com.welnorex.zss.utils.ZLog
import com.draralio.sdk.common.util.ToastUtil
import common.dialog.RulesDialogHelper
import rx.functions.Action1

class QqLoginResultAction<T>(private val listener: ThirdPartyLogin.QqLoginListener, private val loginInfo: QQLoginInfo) : Action1<T> {
    override fun call(t: T) {
        val responseModel = t as HttpResponseModel<*>
        when (responseModel.code) {
            1 -> {
                val token = (responseModel.data as LoginModel).token
                val application = MyApplication.instance
                application.onLoginSuccess(listener.activity, token)
            }

            -1 -> {
                // The listener's activity must be an AppCompatActivity, or this cast fails before
                // the dialog opens.
                RulesDialogHelper.showBindDialog((this.listener.activity as AppCompatActivity).supportFragmentManager,
                    ThirdPartyLogin.LoginType.QQ, this.loginInfo.openid)

            }

            else -> {
                ToastUtil.show(listener.activity, "QQ登录失败：" + responseModel.msg)
                ZLog.e(responseModel.msg)
            }
        }


    }


}
