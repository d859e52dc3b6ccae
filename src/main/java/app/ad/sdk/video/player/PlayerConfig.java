package app.ad.sdk.video.player;

/**
 * The ad video player's settings; the ad cards use the defaults.
 */
public final class PlayerConfig {

    public static final PlayerConfig DEFAULT = new PlayerConfig();

    /** Whether a video's position is kept when it stops (SdkUtils.saveVideoProgress). */
    public static boolean saveProgressEnabled = true;

    private PlayerConfig() {
    }
}
