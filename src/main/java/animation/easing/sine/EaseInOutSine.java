/*
 * Sine ease-in-out over half a cosine period: cos goes from 1 to -1, giving start at time 0 and
 * start+change at duration.
 */
package animation.easing.sine;

import app.animation.easing.Easing;

public class EaseInOutSine extends Easing {
    @Override
    public Float ease(float time, float start, float change, float duration) {
        return -change / 2f * ((float) Math.cos(Math.PI * time / duration) - 1f) + start;
    }
}
