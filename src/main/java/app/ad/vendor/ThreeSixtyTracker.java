/*
 * Tracker returned by createTracker for vendor id 3; it inherits all of its behavior.
 */
package app.ad.vendor;

import app.ad.card.AdvertisementCard;

public class ThreeSixtyTracker extends AdTracker {

  public ThreeSixtyTracker(AdvertisementCard card) {
    super(card);
  }
}
