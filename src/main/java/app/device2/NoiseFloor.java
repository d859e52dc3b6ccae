package app.device2;

/** Noise floor for access point signal levels. */

public class NoiseFloor {
  /**
   * Lowest floor used. SimilarityCalculator raises it to the average level when that is higher.
   */
  public int noiseFloor = -85;
}
