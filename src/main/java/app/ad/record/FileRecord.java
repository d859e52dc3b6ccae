/*
 * Serializable, immutable record of a name with progress and total counts, set once in the
 * constructor.
 */
package app.ad.record;

import java.io.Serializable;

public class FileRecord implements Serializable {

  public final String name;
  public final int progress;
  public final int total;

  public FileRecord(String name, int progress, int total) {
    this.name = name;
    this.progress = progress;
    this.total = total;
  }
}
