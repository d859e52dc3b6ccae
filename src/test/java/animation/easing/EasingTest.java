/*
 * Checks the six quint and sine easings, where ease takes the elapsed time, start value, change
 * and duration. Every curve must hit its endpoints. At half the duration the in curves must be
 * below halfway, the out curves above, and the in-out curves exactly halfway.
 */
package animation.easing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import animation.easing.quint.EaseInOutQuint;
import animation.easing.quint.EaseInQuint;
import animation.easing.quint.EaseOutQuint;
import animation.easing.sine.EaseInOutSine;
import animation.easing.sine.EaseInSine;
import animation.easing.sine.EaseOutSine;

import app.animation.easing.Easing;

import com.welnorex.julang.AppTest;

import org.junit.Test;

/** The easing curves: each starts at start and ends at start + change; "in" curves lag at mid-time, "out" ones lead. */
public class EasingTest extends AppTest {

    @Test
    public void everyCurveRunsFromStartToStartPlusChange() {
        Easing[] curves = {new EaseInQuint(), new EaseOutQuint(), new EaseInOutQuint(),
                new EaseInSine(), new EaseOutSine(), new EaseInOutSine()};
        for (Easing curve : curves) {
            String name = curve.getClass().getSimpleName();
            // At time 0 each curve must return the start value 10, within 0.001. The class name is
            // the failure message so a failure names the curve.
            assertEquals(name, 10f, curve.ease(0f, 10f, 40f, 300f), 1e-3f);
            // At time 300, the full duration, the value must be 10 + 40 = 50.
            assertEquals(name, 50f, curve.ease(300f, 10f, 40f, 300f), 1e-3f);
        }
    }

    @Test
    public void inCurvesLagAndOutCurvesLeadAtMidTime() {
        // With start 0 and change 1, halfway is 0.5, so an in curve must still be below 0.5 at
        // time 150 of 300.
        assertTrue(new EaseInQuint().ease(150f, 0f, 1f, 300f) < 0.5f);
        assertTrue(new EaseInSine().ease(150f, 0f, 1f, 300f) < 0.5f);
        assertTrue(new EaseOutQuint().ease(150f, 0f, 1f, 300f) > 0.5f);
        assertTrue(new EaseOutSine().ease(150f, 0f, 1f, 300f) > 0.5f);
        // The in-out curves are symmetric about mid-time, so they must land on 0.5 within 1e-6.
        assertEquals(0.5f, new EaseInOutQuint().ease(150f, 0f, 1f, 300f), 1e-6f);
        assertEquals(0.5f, new EaseInOutSine().ease(150f, 0f, 1f, 300f), 1e-6f);
    }
}
