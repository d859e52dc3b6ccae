/*
 * Shared array of eleven video event name strings in a fixed order.
 */
package app.ad.tracking;

public abstract class VideoEvents {
  public static final String[] events =
      {
        "video_fail", "video_start", "video_pause", "video_finish", "video_end", "first_quartile",
        "midpoint", "third_quartile", "s5", "s15", "s30",
      };
}
