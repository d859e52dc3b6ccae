package app.ad.sdk.core.util;

import android.net.Uri;

import app.ad.card.AdvertisementCard;
import app.net.http.HttpClient;
import app.net.http.HttpTask;

import com.wellatro.newssdk.NewsFeedsSDK;

/**
 * Reports an ad's events to the SDK's server (newssdk/report/ad_event), each with the token that
 * names it once; a video start also goes to the ad's play monitor URLs.
 */
public final class AdTracker {

    private AdTracker() {
    }

    public static void reportVideoPlay(AdvertisementCard card, String token) {
        app.ad.vendor.AdTracker tracker = app.ad.vendor.AdTracker.createTracker(card);
        for (String url : card.playMonitorUrls) {
            tracker.sendReport(url);
        }
        reportEvent(card, "video_start", token);
    }

    public static void reportFormSubmit(AdvertisementCard card, boolean success, String token) {
        reportEvent(card, success ? "form_submit" : "form_fail", token);
    }

    private static void reportEvent(AdvertisementCard card, String event, String token) {
        String url = Uri.parse(NewsFeedsSDK.SERVER + "newssdk/report/ad_event").buildUpon()
                .appendQueryParameter("aid", String.valueOf(card.adId))
                .appendQueryParameter("tid", card.trackId)
                .appendQueryParameter("event", event)
                .appendQueryParameter("token", token)
                .build().toString();
        HttpClient client = new HttpClient();
        client.executor.execute(new HttpTask(client, url, null));
    }
}
