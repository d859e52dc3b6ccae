/*
 * Tracker returned by createTracker for vendor id 1; expandMacros casts the card's vendorResolver
 * to VendorModel.
 */
package app.ad.vendor;

import app.ad.card.AdvertisementCard;

public class TengxunTracker extends AdTracker {

  public TengxunTracker(AdvertisementCard card) {
    super(card);
  }

  @Override
  public String expandMacros(String url) {
    VendorModel model = (VendorModel) card.vendorResolver;
    return "";
  }
}
