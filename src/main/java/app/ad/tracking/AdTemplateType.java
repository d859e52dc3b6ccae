/*
 * Template types keyed by a numeric code. VALUES caches values() once, so scans avoid the new
 * array copy that each values() call makes.
 */
package app.ad.tracking;

public enum AdTemplateType {
  AD_TP_3(3, false, false),
  AD_TP_4(4, false, false),
  AD_TP_7(7, false, true),
  AD_TP_15(15, false, false),
  AD_TP_40(40, false, false),
  AD_TP_41(41, true, true),
  AD_TP_207(207, false, true);

  public static final AdTemplateType[] VALUES = AdTemplateType.values();

  public final int code;

  AdTemplateType(int code, boolean isFullscreen, boolean sendThreeSecondsCalls) {
    this.code = code;
  }
}
