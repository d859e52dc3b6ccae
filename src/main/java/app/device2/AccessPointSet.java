/*
 * Groups access points and builds a BSSID-keyed map of them on first use, reusing that map until a
 * rebuild is requested.
 */
package app.device2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccessPointSet {
  public List<AccessPoint> accessPoints;
  public Map<String, AccessPoint> byBssid;

  public Map<String, AccessPoint> buildIndex(boolean rebuild) {
    // Return cached index.
    if (byBssid != null && !rebuild) {
      return byBssid;
    }
    byBssid = new HashMap<String, AccessPoint>();
    // When two entries share a BSSID, the later one in the list replaces the earlier one in the
    // map.
    for (AccessPoint wifiApData : accessPoints) {
      byBssid.put(wifiApData.bssid, wifiApData);
    }
    return byBssid;
  }
}
