/*
 * Builds a form-encoded body from the card's ad id and the user's input and posts it to the card's
 * form URL on the HTTP client's executor. Whatever the outcome, the user sees a short toast, shown
 * on the main thread.
 */
package app.ad.sdk.account.signup;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import app.ad.card.AdvertisementCard;
import app.net.http.HttpCallback;
import app.net.http.HttpClient;
import app.net.http.HttpTask;

import com.wellatro.newssdk.R;

import org.json.JSONObject;

/**
 * Sends a sign-up ad's form (name and phone) to the ad's form URL and tells the user how it went.
 */
public class DefaultSignUpAction {

    public AdvertisementCard card;

    public DefaultSignUpAction(AdvertisementCard card) {
        this.card = card;
    }

    public void submit(String name, String phone, Context context) {
        // The callbacks keep only the application context, which stays valid whether or not the
        // caller's activity is still open when the reply comes.
        final Context app = context.getApplicationContext();
        // getEncodedQuery gives the percent-encoded pairs without a leading '?', for example
        // aid=42&name=...&phone=..., with non-ASCII names escaped.
        String body = new Uri.Builder()
                .appendQueryParameter("aid", String.valueOf(card.adId))
                .appendQueryParameter("name", name)
                .appendQueryParameter("phone", phone)
                .build().getEncodedQuery();
        HttpClient client = new HttpClient();
        client.executor.execute(new HttpTask(client, card.formUrl, body, new HttpCallback() {
            @Override
            public void onFailure(Throwable t) {
                tell(app, R.string.ydsdk_ad_form_failed);
            }

            @Override
            public void onSuccess(JSONObject response) {
                // Only a JSON code of 0 counts as done; a reply without a code reads as -1 and
                // shows the failure text.
                tell(app, response.optInt("code", -1) == 0 ? R.string.ydsdk_ad_form_done : R.string.ydsdk_ad_form_failed);
            }
        }));
    }

    private static void tell(Context context, int text) {
        // The toast is posted to the main looper, so it shows on the main thread whatever thread
        // the callback runs on.
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, text, Toast.LENGTH_SHORT).show());
    }
}
