package app.news.sdk.report.ad;

import android.net.Uri;

import app.ad.card.AdvertisementCard;
import app.net.http.HttpClient;
import app.net.http.HttpTask;

import com.wellatro.newssdk.NewsFeedsSDK;

/**
 * Tells the SDK's server a user does not want an ad (newssdk/report/ad_feedback): the ad, the
 * reasons ticked (a JSON array) and their codes.
 */
public final class ReportHelper {

    private ReportHelper() {
    }

    public static void reportFeedback(AdvertisementCard card, String reasons, String reasonCodes) {
        String url = Uri.parse(NewsFeedsSDK.SERVER + "newssdk/report/ad_feedback").buildUpon()
                .appendQueryParameter("aid", String.valueOf(card.adId))
                .appendQueryParameter("reasons", reasons)
                .appendQueryParameter("codes", reasonCodes)
                .build().toString();
        HttpClient client = new HttpClient();
        client.executor.execute(new HttpTask(client, url, null));
    }
}
