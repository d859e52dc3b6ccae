package app.device2;

import java.util.HashSet;
import java.util.Map;

public class SimilarityCalculator {
  /** Tuning config. */
  public NoiseFloor config;

  /** Constructs and initializes an similarity calculator. */
  public SimilarityCalculator() { config = new NoiseFloor(); }

  /**
   * Computes similarity between first AP set and second AP set. similarity = (weighted differences
   * between signals in both sets) * (1 - noise ratio^4)
   *
   * @param apRecord1 the first AP set
   * @param apRecord2 the second AP set
   * @return the similarity between these two sets
   */
  public double similarity(AccessPointSet apRecord1, AccessPointSet apRecord2) {
    Map<String, AccessPoint> record1 = apRecord1.buildIndex(false);
    Map<String, AccessPoint> record2 = apRecord2.buildIndex(false);
    double numerator = 0;
    double denominator = 0;
    int matchedMacCount = 0;
    int totalNoiseCount = 0;
    // Sum of levels over both records, used for the average behind the noise floor.
    int totalAvgSignals = 0;
    HashSet<AccessPoint> noiseAccessPoints = new HashSet<AccessPoint>();
    // Compute similarity over common BSSIDs.
    for (Map.Entry<String, AccessPoint> record1Item : record1.entrySet()) {

      AccessPoint signal1 = record1Item.getValue();
      AccessPoint signal2 = record2.get(record1Item.getKey());

      totalAvgSignals += signal1.level;
      if (signal2 != null) {
        int signalLevel1 = signal1.level;
        int signalLevel2 = signal2.level;
        double weights1 = 1.0;
        // If the signal level is not valid, assign the weight 0.
        if (signalLevel1 >= 0 || signalLevel2 >= 0) {
          weights1 = 0;
        } else {
          double maxSignal = Math.max(signalLevel1, signalLevel2);
          if (maxSignal >= -40) {
            weights1 = 1.0;
          } else {
            // Weight falls as the stronger level drops below -40: at -84, ((−84+128)/88)^6 = 0.5^6
            // ≈ 0.016.
            weights1 = Math.pow((maxSignal + 128.0) / (-40 + 128.0), 6);
          }
        }

        numerator += weights1 * ((signal1.level < 0 && signal2.level < 0) ? getExponentialScore
                (signal1.level, signal2.level) : 0);
        denominator += weights1;
        matchedMacCount++;
      } else {
        noiseAccessPoints.add(signal1);
      }
    }

    // With no shared BSSID, 0 is returned before any division.
    if (matchedMacCount == 0) {
      return 0;
    }

    // Count noise and other signals for total count.
    for (Map.Entry<String, AccessPoint> record2Item : record2.entrySet()) {
      AccessPoint signal1 = record2Item.getValue();

      totalAvgSignals += signal1.level;
      if (!record1.containsKey(record2Item.getKey())) {
        noiseAccessPoints.add(signal1);
      }
    }

    // Adjust noise floor based on AP average signal.
    int adjustedNoiseFloor =
        Math.max(config.noiseFloor,
            (int)((double)(totalAvgSignals / (apRecord1.accessPoints.size()
                + apRecord2.accessPoints.size() - totalNoiseCount)) + 1.2));

    // Count AP unknown to the other record that are above the noise floor.
    double noise = 0.0;
    // The floor is the higher of config.noiseFloor and the integer average level plus 1.2,
    // truncated: -300 over 4 APs gives -75 + 1.2 → -73.
    for (AccessPoint item : noiseAccessPoints) {
      if (item.level > adjustedNoiseFloor) {
        noise++;
      }
    }

    // Ratio of noise as compared to the total number of AP seen (larger is worse).
    double noiseRatio = noise / (noise + matchedMacCount * 2);
    // With noise 2 and 3 matches, the ratio is 2/8 = 0.25 and the factor is 1 − 0.25^4 ≈ 0.996.
    return denominator == 0 ? 0 : (numerator / denominator) * (1.0 - Math.pow(noiseRatio, 4));
  }

  /**
   * Computes the difference between two signals. Returns a score between 1.0 and 0.0 indicating
   * how well the bssids match and how little the wifiScanSignalLevel differed.
   */
  private static double getExponentialScore(int signal1, int signal2) {
    // Integer division truncates toward zero before widening: (-61 + -64)/2 = -62.
    double baseSignal = (signal1 + signal2) / 2;

    double deltaForgiven = 2;
    double delloff = Math.abs(signal1 - baseSignal) > deltaForgiven ? Math.abs(signal1 - baseSignal) - deltaForgiven : 0;
    // For -50 and -70, base is -60 and delloff is 10−2 = 8, giving (-52/-60)^6 ≈ 0.42.
    return Math.pow((baseSignal + delloff)/baseSignal,6);
  }
}
