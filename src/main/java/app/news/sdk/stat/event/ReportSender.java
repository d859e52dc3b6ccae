package app.news.sdk.stat.event;

import android.net.Uri;

import app.net.http.HttpClient;
import app.net.http.HttpTask;

import com.wellatro.newssdk.NewsFeedsSDK;

/**
 * Tells the SDK's server a user does not want a news card (newssdk/report/dislike): the card's
 * title and the reasons ticked, a JSON array, or none.
 */
public final class ReportSender {

    private ReportSender() {
    }

    public static void send(String title, String reasons) {
        Uri.Builder url = Uri.parse(NewsFeedsSDK.SERVER + "newssdk/report/dislike").buildUpon()
                .appendQueryParameter("title", title);
        if (reasons != null) {
            url.appendQueryParameter("reasons", reasons);
        }
        HttpClient client = new HttpClient();
        client.executor.execute(new HttpTask(client, url.build().toString(), null));
    }
}
