/*
 * When the code button's countdown ends, looks up tv_get_code in the stored root view and sets its
 * text back to the normal prompt.
 */
package app.profile.edit;

import android.view.View;

import com.welnorex.julang.R;
import com.welnorex.zss.widget.commonWidegt.ZssCountDownTextView;

/**
 * 获取验证码倒数结束监听类
 */
public final class CountDownFinishListener implements ZssCountDownTextView.OnCountDownFinishListener {
    public final View  view;

    @Override
    public final void onFinish() {
        ZssCountDownTextView countDownView = (ZssCountDownTextView)view.findViewById(R.id.tv_get_code);
        countDownView.setText((CharSequence)"获取验证码");
    }

    public  CountDownFinishListener(View view) {
        this.view = view;
    }
}
