/*
 * Callback that receives the type of the share item the user picked.
 */
package app.share;

public interface OnShareItemSelectedListener {

  void onShareItemSelected(int type);
}
