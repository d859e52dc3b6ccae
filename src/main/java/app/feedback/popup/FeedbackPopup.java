/*
 * Holds the state of one feedback popup for an ad card and the actions that run when the user
 * submits it. FeedbackInfo copies the card's docId and dislike reasons. ReasonSubmitListener calls
 * FeedbackActions, exposed as actionListener, to remove the card from its adapter list and to
 * report the chosen reasons. DismissListener uses popupWindow and removeContentView to tear the
 * popup down.
 */
package app.feedback.popup;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import app.ad.card.AdvertisementCard;
import app.news.sdk.report.ad.ReportHelper;
import app.news.sdk.ui.card.ad.base.listener.AdRemoveListener;

import com.wellatro.newssdk.adapter.MultipleItemQuickAdapter;
import com.wellatro.newssdk.widget.cardview.adcard.base.AdBaseCard;
import com.wellatro.newssdk.widget.cardview.adcard.base.AdBaseView;

import java.util.ArrayList;
import java.util.List;

public class FeedbackPopup {
    public View contentView;
    public DismissCallback dismissListener = null;
    public FeedbackCallback feedbackCallback = null;
    public Context context;
    public PopupWindow popupWindow = null;
    public FeedbackInfo feedbackInfo;
    public FeedbackState.FeedbackActionListener actionListener = new FeedbackActions();

    class FeedbackActions implements FeedbackState.FeedbackActionListener {
        final FeedbackPopup outer = FeedbackPopup.this;

        /**
         * Reports through the card of the AdBaseView behind feedbackCallback, which must be an
         * AdBaseView.FeedbackReporter. ReasonSubmitListener passes "[]" when nothing is selected,
         * so this check skips only null or empty text.
         */
        public void onReport(String reasons, String reasonCodes) {
            FeedbackCallback callback = feedbackCallback;
            if (callback != null) {
                AdBaseView.FeedbackReporter reporter = (AdBaseView.FeedbackReporter) callback;
                if (!TextUtils.isEmpty(reasons)) {
                    ReportHelper.reportFeedback(reporter.outer.card, reasons, reasonCodes);
                }
            }
        }

        /**
         * bPositive is not read: when dismissListener leads to a remove listener, the card is
         * removed from its adapter at its current position whatever the answer.
         */
        public void onFeedback(boolean bPositive) {
            DismissCallback callback = dismissListener;
            if (callback != null) {
                AdRemoveListener removeListener = ((AdBaseView.DismissHandler) callback).outer.removeListener;
                if (removeListener != null) {
                    // 从列表中移除该广告卡片
                    AdBaseCard card = ((AdBaseCard.RemoveHandler) removeListener).outer;
                    MultipleItemQuickAdapter adapter = card.adapter;
                    if (adapter != null) {
                        adapter.remove(card.getAdapterPosition());
                    }
                }
            }
        }
    }

    public interface FeedbackCallback {
    }

    public interface DismissCallback {
    }

    public FeedbackPopup(Context ctx, AdvertisementCard news) {
        super();
        context = ctx;
        feedbackInfo = new FeedbackInfo(news);
    }

    public class FeedbackInfo {
        public String title = null;
        public String source = null;
        public String category = null;
        public String url = null;
        public String docId = null;
        public List<String> reasons = null;

        /**
         * Only docId and reasons are filled. A null card leaves reasons null, while a card with no
         * dislike reasons gets an empty list. The reasons are copied into a new list, so later
         * changes to the card's list do not reach it.
         */
        public FeedbackInfo(AdvertisementCard news) {

            if (news == null) {
                return;
            }

            docId = news.docId;
            List<String> newsReasons = new ArrayList<String>(50);
            if (news.dislikeReasons != null) {
                if (news.dislikeReasons.size() != 0) {
                    for (int i = 0; i < news.dislikeReasons.size(); i++) {
                        newsReasons.add(news.dislikeReasons.get(i));
                    }
                }
            }
            reasons = newsReasons;
        }
    }

    /**
     * Does nothing unless context is an Activity and contentView is set; nulling the field turns a
     * second call into a no-op.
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
