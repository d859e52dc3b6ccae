/*
 * Maps an ad card to a video card type: a "video_addbutton1" card gives 1 unless it has no GIF URL
 * and at least four bottom images, and every other case gives 0.
 */
package app.cardtype;

import android.text.TextUtils;

import app.ad.card.AdvertisementCard;

public class CardTypeHelper {

  public static int getVideoCardType(AdvertisementCard advertisementCard) {
    // A null card or an empty uiType falls back to type 0.
    if (advertisementCard == null || TextUtils.isEmpty(advertisementCard.uiType)) {
      return 0;
    }
    switch (advertisementCard.uiType) {
      case "video_addbutton1":
        if (TextUtils.isEmpty(advertisementCard.gifUrl)
            && advertisementCard.btmImageUrls != null && advertisementCard.btmImageUrls.length >= 4) {
          return 0;
        } else {
          return 1;
        }
      default:
        return 0;
    }
  }
}
