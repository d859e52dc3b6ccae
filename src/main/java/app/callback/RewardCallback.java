/*
 * Receives one boolean outcome: whether the shown ad earned the reward.
 */
package app.callback;

public interface RewardCallback {
    void onResult(boolean rewarded);
}
