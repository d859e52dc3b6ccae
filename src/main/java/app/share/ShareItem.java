/*
 * Data for one share entry: the type reported on selection, the code used as the entry animation's
 * start offset, a title and an icon.
 */
package app.share;

import android.graphics.drawable.Drawable;

public class ShareItem {

  public int type;

  public int code;

  public String title;

  public Drawable icon;

  public ShareItem(int type, int code, String title, Drawable icon) {
    this.code = code;
    this.title = title;
    this.icon = icon;
    this.type = type;
  }

  public ShareItem() {
  }


}
