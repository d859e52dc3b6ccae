/*
 * Maps a card's dspName to a numeric vendor id using exact, case-sensitive string matches.
 */
package app.ad.vendor;

import app.ad.card.AdvertisementCard;

import android.text.TextUtils;

import java.io.Serializable;

public class VendorResolver implements Serializable {

  /**
   * Returns 1 to 5 for the five known names and 0 for any other, including null; for example,
   * "360" gives 3. card itself must not be null.
   */
  public static int resolveVendorId(AdvertisementCard card) {
    int id = 0;
    if (TextUtils.equals("Tengxun", card.dspName)) {
      id = 1;
    } else if (TextUtils.equals("Zhongmeng", card.dspName)) {
      id = 2;
    } else if (TextUtils.equals("360", card.dspName)) {
      id = 3;
    } else if (TextUtils.equals("BaiDu", card.dspName)) {
      id = 4;
    } else if (TextUtils.equals("ChuanShanJia", card.dspName)) {
      id = 5;
    }
    return id;
  }
}
