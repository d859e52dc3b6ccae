/*
 * Serializable holder of a single status code that starts at -1.
 */
package app.ad.tracking.model;

import java.io.Serializable;

public class AdRecord implements Serializable {

  public int status = -1;

}
