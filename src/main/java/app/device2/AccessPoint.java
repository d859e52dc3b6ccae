/*
 * Holds one access point's BSSID and signal level; the five-argument constructor keeps only those
 * two values.
 */
package app.device2;

public class AccessPoint  {
  public String bssid  = "00:00:00:00:00:00";
  public byte level   = (byte) -127;

  public AccessPoint() {
  }

  public AccessPoint(String ssid, String bssid, byte level, byte frequency, byte channel) {
    this.bssid = bssid;
    this.level = level;

  }
}
