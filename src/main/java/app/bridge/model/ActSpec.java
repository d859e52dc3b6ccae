package app.bridge.model;

/**
 * An act_list upload: the account it is for (acc: not empty, no '-').
 */
public class ActSpec {

    public static final String TAG = "HMT_ActSpec";

    public String acc;
}
