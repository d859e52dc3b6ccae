/*
 * Sine ease-in: change times one minus the cosine of a quarter period, starting slowly and ending
 * at start+change.
 */
package animation.easing.sine;

import app.animation.easing.Easing;

//正弦缓入
public class EaseInSine extends Easing {
    @Override
    public Float ease(float time, float start, float change, float duration) {
        return -change * (float) Math.cos(time / duration * (Math.PI / 2f)) + change + start;
    }
}
