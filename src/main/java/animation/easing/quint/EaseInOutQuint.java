/*
 * Quintic ease-in-out: time is counted in half-durations, so the first half reaches start+change/2
 * and the second ends at start+change.
 */
package animation.easing.quint;

import app.animation.easing.Easing;

public class EaseInOutQuint extends Easing {
    @Override
    public Float ease(float time, float start, float change, float duration) {
        if ((time /= duration / 2f) < 1) return change / 2f * time * time * time * time * time + start;
        return change / 2f * ((time -= 2f) * time * time * time * time + 2f) + start;
    }
}
