/*
 * Adds no members to VendorResolver; TengxunTracker casts the card's vendorResolver to this type.
 */
package app.ad.vendor;

import java.io.Serializable;

public class VendorModel extends VendorResolver implements Serializable {

}
