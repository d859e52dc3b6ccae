/*
 * Callback receiving a feedback reason and whether the feedback was positive.
 */
package app.feedback.popup;

public interface FeedbackResultCallback {

    void onFeedbackResult(String reason, boolean positive);
}
