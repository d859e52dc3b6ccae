package app.animation.easing;

/**
 * Base of the easing curves in animation.easing: the value at a time of an animation that goes
 * from start to start + change over duration.
 */
public abstract class Easing {

    public abstract Float ease(float time, float start, float change, float duration);
}
