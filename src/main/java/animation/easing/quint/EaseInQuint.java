/*
 * Quintic ease-in: start plus change times the fifth power of the elapsed fraction time/duration.
 */
package animation.easing.quint;

import app.animation.easing.Easing;

public class EaseInQuint extends Easing {
    @Override
    public Float ease(float time, float start, float change, float duration) {
        return change * (time /= duration) * time * time * time * time + start;
    }
}
