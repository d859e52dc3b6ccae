/*
 * Fills an ad template's view from an AdvertisementCard and handles taps on it. The view is built
 * in two steps: the constructor keeps the row, and initLayout, called by AdBaseCard after
 * construction, inflates the subclass's layout and finds the shared views, so bindCard works only
 * after initLayout. bindCard replaces the card and its ClickTracker on every bind. onClick then
 * reports the tap to each click monitor URL and hands the card to ActionHandler, which tries the
 * deep link, then a download, then the landing page. The toggle button instead builds the reason
 * popup in toggleView, which writes into the static FeedbackState.
 */
package com.wellatro.newssdk.widget.cardview.adcard.base;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.ad.card.AdvertisementCard;
import app.ad.db.AdDbOperations;
import app.ad.sdk.account.signup.DefaultSignUpAction;
import app.ad.vendor.AdTracker;
import app.dislike.AdDislikeView;
import app.dislike.DislikeCallback;
import app.feedback.popup.DismissListener;
import app.feedback.popup.FeedbackPopup;
import app.feedback.popup.FeedbackState;
import app.feedback.popup.ReasonCheckListener;
import app.feedback.popup.ReasonSubmitListener;
import app.feedback.popup.SharedPopupHolder;
import app.news.sdk.ui.card.ad.base.listener.AdRemoveListener;

import com.wellatro.newssdk.R;
import com.wellatro.newssdk.core.detail.article.news.YdNewsActivity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 * The view of one ad template: title, source, ad tag and the "not interested" button, filled from
 * the card. A tap is tracked to the card's click monitor URLs and opens the ad: its deep link, its
 * app download (a card naming a package) or its landing page.
 */
public abstract class AdBaseView extends FrameLayout implements View.OnClickListener, View.OnTouchListener, AdDislikeView {

    public View itemView;
    public AdvertisementCard card;
    public ClickTracker clickTracker;
    public AdDislikeView.DislikeListener dislikeListener;
    public DislikeCallback dislikeCallback;
    public AdRemoveListener removeListener;
    public boolean formEnabled;
    public DefaultSignUpAction signUpAction;
    public TextView titleView;
    public TextView sourceView;
    public TextView tagView;
    /**
     * One handler per view; as an inner class it uses this view's getContext() when opening an ad.
     */
    public final ActionHandler actionHandler = new ActionHandler();

    public AdBaseView(Context context, View itemView) {
        super(context);
        this.itemView = itemView;
    }

    public abstract int getLayoutId();

    /** Inflates the template's layout (once the view is built, so subclasses' fields are set). */
    public void initLayout() {
        // attachToRoot true makes this FrameLayout the layout's parent, so initViews finds the ids
        // inside it; a second call would inflate a second copy.
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        initViews();
    }

    public void initViews() {
        titleView = (TextView) findViewById(R.id.news_title);
        sourceView = (TextView) findViewById(R.id.ad_source);
        tagView = (TextView) findViewById(R.id.ad_tag);
        findViewById(R.id.btnToggle).setOnClickListener(this);
        setOnClickListener(this);
    }

    public abstract void loadImages();

    public void bindCard(AdvertisementCard card) {
        this.card = card;
        // A new tracker per bind, so a recycled view reports taps for the card it now shows, not
        // the one before.
        clickTracker = new ClickTracker(card);
        titleView.setText(card.title);
        sourceView.setText(card.source);
        // noFlag hides the tag; a null or empty adFlag falls back to the ydsdk_ad_tag string.
        tagView.setVisibility(card.noFlag ? View.GONE : View.VISIBLE);
        tagView.setText(TextUtils.isEmpty(card.adFlag) ? getResources().getString(R.string.ydsdk_ad_tag) : card.adFlag);
        tagView.setTextColor(getTagColor());
        // Each template loads its own images last, after the shared text views are set.
        loadImages();
    }

    public int getTagColor() {
        return getResources().getColor(R.color.ydsdk_content_other_text);
    }

    @Override
    public void onClick(View v) {
        // The toggle button and the whole view share this listener; a tap on the button opens the
        // reason popup and returns before tracking, so it is not counted as an ad click.
        if (v.getId() == R.id.btnToggle) {
            toggleView(this, v);
            return;
        }
        // The click report is sent before the ad is opened.
        clickTracker.track();
        onAdClick();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the touch to the normal click handling.
        return false;
    }

    public void onAdClick() {
        actionHandler.open(card);
    }

    public void onPause() {
    }

    @Override
    public View getAdView() {
        return this;
    }

    @Override
    public void setDislikeCallback(DislikeCallback callback) {
        dislikeCallback = callback;
    }

    /**
     * Opens the ad reason popup under the anchor: up to six of the card's reasons to tick; OK takes
     * the card out of the list and reports the reasons.
     */
    public static void toggleView(AdBaseView view, View anchor) {
        Context context = view.getContext();
        // FeedbackPopup holds the card's feedback info and callbacks; the PopupWindow built below
        // is handed to it at the end.
        FeedbackPopup popup = new FeedbackPopup(context, view.card);
        popup.dismissListener = view.new DismissHandler();
        popup.feedbackCallback = view.new FeedbackReporter();

        LinearLayout layout = (LinearLayout) LayoutInflater.from(context)
                .inflate(R.layout.ydsdk_popupwindow_bad_feedback_common, null, false);
        layout.findViewById(R.id.hint_image_bottom).setVisibility(View.GONE);
        // Exactly six boxes, so reasons after the sixth are not shown.
        CheckedTextView[] boxes = {
                layout.findViewById(R.id.reason1), layout.findViewById(R.id.reason2),
                layout.findViewById(R.id.reason3), layout.findViewById(R.id.reason4),
                layout.findViewById(R.id.reason5), layout.findViewById(R.id.reason6)};
        PopupWindow window = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOutsideTouchable(true);
        window.setOnDismissListener(new DismissListener(popup.actionListener));

        List<String> reasons = popup.feedbackInfo.reasons;
        // FeedbackState is static and shared, so each opening clears it and points it at this
        // card's docId; it holds one popup's selections at a time.
        FeedbackState.selectedReasons.clear();
        FeedbackState.currentId = popup.feedbackInfo.docId;
        ReasonCheckListener checkListener = new ReasonCheckListener(boxes, context);
        for (int i = 0; i < boxes.length; i++) {
            // The static flags are reset for all six boxes, and each fresh box is unticked
            // explicitly.
            FeedbackState.selectedFlags[i] = false;
            boxes[i].setChecked(false);
            // A null reason list shows no boxes; e.g. three reasons fill boxes 0 to 2 and make
            // boxes 3 to 5 INVISIBLE, which keeps their space in the line.
            if (reasons != null && i < reasons.size()) {
                FeedbackState.selectedReasons.add(reasons.get(i));
                boxes[i].setText(reasons.get(i));
                boxes[i].setOnClickListener(checkListener);
            } else {
                boxes[i].setVisibility(View.INVISIBLE);
            }
        }
        // Lines are dropped by count as if the six boxes were three lines of two: e.g. 3 reasons
        // hide last_line (3 <= 4) but keep second_line (3 > 2); 0 reasons hide all three lines.
        int count = FeedbackState.selectedReasons.size();
        if (count <= 4) {
            layout.findViewById(R.id.last_line).setVisibility(View.GONE);
        }
        if (count <= 2) {
            layout.findViewById(R.id.second_line).setVisibility(View.GONE);
        }
        if (count == 0) {
            layout.findViewById(R.id.first_line).setVisibility(View.GONE);
        }
        // The OK button is stored in shared state as tipView before updateTextColor runs.
        FeedbackState.tipView = layout.findViewById(R.id.btnOK);
        FeedbackState.tipView.setOnClickListener(new ReasonSubmitListener(window, popup.actionListener));
        FeedbackState.updateTextColor(context);

        popup.popupWindow = window;
        // Only a weak reference is kept, so the shared holder does not keep the window alive once
        // nothing else refers to it.
        SharedPopupHolder.sharedPopup = new WeakReference<>(window);
        // Dropped down below the anchor, which onClick passes as the toggle button.
        window.showAsDropDown(anchor);
    }

    /** Tracks a tap on the ad to its click monitor URLs. */
    public static class ClickTracker {
        public final AdvertisementCard card;

        public ClickTracker(AdvertisementCard card) {
            this.card = card;
        }

        public void track() {
            // One tracker for the card sends one report per URL; an empty clickMonitorUrls list
            // sends none.
            AdTracker tracker = AdTracker.createTracker(card);
            for (String url : card.clickMonitorUrls) {
                tracker.sendReport(url);
            }
        }
    }

    /** Opens what an ad leads to. */
    public class ActionHandler {

        public void open(AdvertisementCard ad) {
            Context context = getContext();
            // Order of choice: the deep link, then a download when packageName is set, else the
            // landing page in YdNewsActivity, which loads the card's clickUrl.
            if (!TextUtils.isEmpty(ad.deepLinkUrl)) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ad.deepLinkUrl));
                    // NEW_TASK because the view's context need not be an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    // Returning here skips the download and the landing page once the link has
                    // opened.
                    return;
                } catch (ActivityNotFoundException e) {
                    // no app takes the link: the landing page or the download below
                }
            }
            // Reached with no deep link or when no app takes it, e.g. a card whose deep link has
            // no handler and whose packageName is set starts a download.
            if (!TextUtils.isEmpty(ad.packageName)) {
                download(context, ad);
            } else {
                YdNewsActivity.start(context, ad);
            }
        }

        /**
         * Hands the app's file (the ad's url) to the system's download manager and keeps the card
         * with its download id and the file's place in ad.db.
         */
        public long download(Context context, AdvertisementCard ad) {
            DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            // The file name comes from packageName, so every download of the same package targets
            // the same name.
            String fileName = ad.packageName + ".apk";
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(ad.clickUrl))
                    .setTitle(ad.title)
                    .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fileName);
            // enqueue returns at once with the system's id for this download; the file itself
            // arrives later.
            long id = manager.enqueue(request);
            // Status 1 and the "download_start" record are written when the download is queued,
            // not when it finishes.
            ad.downloadStatus = 1;
            AdDbOperations.updateCard(ad, "download_start", id, true);
            File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
            AdDbOperations.insertDownloadFile(ad.packageName, file.getAbsolutePath());
            return id;
        }
    }

    /**
     * Created for each popup in toggleView; each gives the popup's callbacks this view as outer.
     */
    public class FeedbackReporter implements FeedbackPopup.FeedbackCallback {
        public final AdBaseView outer = AdBaseView.this;
    }

    public class DismissHandler implements FeedbackPopup.DismissCallback {
        public final AdBaseView outer = AdBaseView.this;
    }
}
