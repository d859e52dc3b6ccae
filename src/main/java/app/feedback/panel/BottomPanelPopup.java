/*
 * Holds the state of one feedback popup for a news item: the item's fields copied into PanelData,
 * the PopupWindow, and an extra content view attached to the activity's decor view.
 * BottomPanelHelper receives panelListener. On dismiss it closes popupWindow and calls
 * removeContentView; on confirm, PanelActions forwards the result to the feedback listener reached
 * through listener.
 */
package app.feedback.panel;

import app.feed.item.BaseNewsItem;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.wellatro.newssdk.widget.feedback.normal.CardBottomPanelWrapper;
import com.wellatro.newssdk.widget.feedback.normal.NormalBottomPanel;

import java.util.HashMap;
import java.util.List;

public class BottomPanelPopup {
    public View contentView;
    public Context context;
    public PopupWindow popupWindow = null;
    public PanelData panelData;
    public PanelCallback listener = null;
    public BottomPanelHelper.PanelActionListener panelListener = new PanelActions();

    /**
     * Forwards to the feedbackListener of the NormalBottomPanel behind listener, which must be a
     * NormalBottomPanel.DismissHandler; nothing happens while listener or that feedbackListener is
     * null.
     */
    class PanelActions implements BottomPanelHelper.PanelActionListener {
        final BottomPanelPopup outer = BottomPanelPopup.this;

        public void onFeedback(boolean bPositive) {
            PanelCallback callback = listener;
            if (callback != null) {
                CardBottomPanelWrapper.OnFeedbackListener feedbackListener =
                        ((NormalBottomPanel.DismissHandler) callback).outer.feedbackListener;
                if (feedbackListener != null) {
                    feedbackListener.onFeedback(bPositive);
                }
            }
        }
    }

    public BottomPanelPopup(Context ctx, BaseNewsItem news) {
        context = ctx;
        panelData = new PanelData(news);
    }

    public interface PanelCallback {
    }

    public class PanelData {
        public String title = null;
        public String subTitle = null;
        public String category = null;
        public String source = null;
        public String docId = null;
        public List<String> reasons = null;
        public HashMap<String, String> extras = null;

        /**
         * A null item leaves every field null, which the helper treats as no reasons, no docId
         * entry and no remembered title.
         */
        public PanelData(BaseNewsItem news) {

            if (news == null) {
                return;
            }

            title = news.title;
            subTitle = news.summary;
            category = news.contentType;
            source = news.source;
            docId = news.itemId;
            reasons = news.dislikeReasons;
            extras = news.dislikeFromIds;
        }
    }

    /**
     * Does nothing unless context is an Activity and a content view is attached; clearing the
     * field turns repeat calls into no-ops.
     */
    public final void removeContentView() {
        Activity owner = context instanceof Activity ? (Activity) context : null;
        if (owner != null && contentView != null) {
            ViewGroup decorView = (ViewGroup) owner.getWindow().getDecorView();
            decorView.removeView(contentView);
            contentView = null;

        }
    }
}
