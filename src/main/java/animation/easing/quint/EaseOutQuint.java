/*
 * Quintic ease-out: the fraction is shifted to t-1, giving start at t=0 and start+change at t=1.
 */
package animation.easing.quint;

import app.animation.easing.Easing;

public class EaseOutQuint extends Easing {
    @Override
    public Float ease(float time, float start, float change, float duration) {
        return change * ((time = time / duration - 1) * time * time * time * time + 1) + start;
    }
}
