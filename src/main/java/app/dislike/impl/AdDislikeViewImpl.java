/*
 * Adapts an AdBaseView to the dislike-view interface: getAdView returns the wrapped view and
 * setDislikeCallback forwards the callback to it.
 */
package app.dislike.impl;

import app.dislike.AdDislikeView;
import app.dislike.DislikeCallback;

import android.view.View;

import com.wellatro.newssdk.widget.cardview.adcard.base.AdBaseView;

/**
 * view Impl
 */
public class AdDislikeViewImpl implements AdDislikeView {

    public AdBaseView adView;

    public AdDislikeViewImpl(AdBaseView adView) {
        this.adView = adView;
    }

    /**
     * This constructor leaves adView null, so adView must be assigned before setDislikeCallback is
     * called.
     */
    public AdDislikeViewImpl() {
        super();
    }

    @Override
    public View getAdView() {
        return adView;
    }

    @Override
    public void setDislikeCallback(DislikeCallback callback) {
        adView.setDislikeCallback(callback);
    }
}
