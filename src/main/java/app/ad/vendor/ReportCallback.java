/*
 * HTTP callback tied to one report URL. Both success and failure only fetch the AdSdk singleton,
 * so neither outcome is passed on from here.
 */
package app.ad.vendor;

import app.net.http.HttpCallback;
import app.sdk.AdSdk;

import org.json.JSONObject;

public class ReportCallback extends HttpCallback {

  public final String url;

  public ReportCallback(AdTracker adTracker, String url) {
    this.url = url;
  }

  @Override public void onFailure(Throwable t) {
    AdSdk.getInstance();
  }

  @Override public void onSuccess(JSONObject response) {
    AdSdk.getInstance();
  }
}
