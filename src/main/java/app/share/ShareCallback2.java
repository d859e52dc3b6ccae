package app.share;

/**
 * Receives the type of the share item the user tapped.
 */
public interface ShareCallback2 {

  void onShareItemSelected(int type);
}
