/*
 * Declares a wrapper that exposes an ad's View and accepts a dislike callback, plus a listener for
 * dislike and cancel events at an item position.
 */
package app.dislike;

import android.view.View;

/**
 * 广告不喜欢视图
 */

public interface AdDislikeView {
    /**
     * 获取广告View
     *
     * @return View
     */
    View getAdView();

    /**
     * 设置不喜欢回调
     *
     * @param callback
     */
    void setDislikeCallback(DislikeCallback callback);

    /**
     * 不喜欢事件监听
     */
    interface DislikeListener {

        void onItemDislike(View view, int position);

        void onItemDislikeCancel(View view, int position);
    }

}
