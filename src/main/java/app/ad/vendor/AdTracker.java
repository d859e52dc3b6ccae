/*
 * Builds a tracker for an ad card and sends report URLs. createTracker asks VendorResolver for a
 * vendor id and picks the subclass for id 1 or 3, falling back to the base class for any other id.
 * sendReport wraps the URL in a UrlRequest and submits an HttpTask with a ReportCallback to a new
 * client's executor.
 */
package app.ad.vendor;

import app.ad.card.AdvertisementCard;
import app.net.http.HttpClient;
import app.net.http.HttpTask;
import app.net.request.Request;
import app.net.request.impl.UrlRequest;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class AdTracker {
  /**
   * Matches macro tokens made of word characters between double underscores, such as __TS__.
   */
  public static final Pattern MACRO_PATTERN = Pattern.compile("__\\w+__");

  public AdvertisementCard card;

  public static AdTracker createTracker(AdvertisementCard card) {
    AdTracker tracker;
    int vendorId = VendorResolver.resolveVendorId(card);
    if (vendorId == 1) {
      tracker = new TengxunTracker(card);
    } else if (vendorId == 3) {
      tracker = new ThreeSixtyTracker(card);
    } else {
      tracker = new AdTracker(card);
    }
    return tracker;
  }

  public AdTracker(AdvertisementCard card) {
    this.card = card;
  }

  public String expandMacros(String url) {
    return "";
  }

  public void sendReport(String url) {
    // A null or empty URL is dropped without sending any request.
    if (TextUtils.isEmpty(url)) {
      return;
    }
    Request reportCard = new UrlRequest(url);
    HttpClient httpRequester = new HttpClient();
    ReportCallback callback = new ReportCallback(this, url);
    String requestUrl = reportCard.getUrl();
    httpRequester.executor.execute(new HttpTask(httpRequester, requestUrl, callback));
  }
}
