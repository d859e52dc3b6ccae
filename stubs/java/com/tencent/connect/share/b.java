/*
 * Stand-in for a class of the QQ Open SDK (package com.tencent.connect.share), which no package
 * registry serves: QQShare's callback for a local picture scaled down for sharing (an anonymous
 * class in the SDK, so it goes by the name app.login.ShareHelper uses). It does what a_2 does.
 */
package com.tencent.connect.share;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.tauth.IUiListener;

public class b extends a_2 {

    public b(QQShare share, Bundle params, String title, String summary, IUiListener listener, Activity activity) {
        super(share, params, title, summary, listener, activity);
    }
}
