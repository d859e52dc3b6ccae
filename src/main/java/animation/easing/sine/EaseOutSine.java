/*
 * Sine ease-out: the sine of a quarter period moves fast at first and reaches start+change when
 * time equals duration.
 */
package animation.easing.sine;

import app.animation.easing.Easing;

public class EaseOutSine extends Easing {
    @Override
    public Float ease(float time, float start, float change, float duration) {
        return change * (float) Math.sin(time / duration * (Math.PI / 2)) + start;
    }
}
