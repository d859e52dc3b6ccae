package app.ad.sdk.video.player;

/**
 * The ad video player's settings; the ad cards use the defaults.
 */
public final class PlayerConfig {

    public static final PlayerConfig DEFAULT = new PlayerConfig();

    private PlayerConfig() {
    }
}
