package retry.policy;

import g.a.h_2;
import g.a.r.e.c.q;

import java.util.concurrent.TimeUnit;

/**
 * Holds the config and error of one failed attempt. Turns the condition's Boolean into either a
 * delay or that error.
 */
public class RetryDelayFunction implements g.a.q.c {
    public final RetryConfig config;
    public final Throwable error;

    @Override
    public Object apply(Object value) throws Exception {
                /*
                if the condition is true, retryDelay milliseconds later, retry again;
                if the condition is false, that means stop retry, just pop the error
                */
        Boolean flag = (Boolean) value;
        g.a.d_2<Long> result;
        if (flag) {
            long delay = config.retryDelay;
            TimeUnit unit = TimeUnit.MILLISECONDS;
            h_2 scheduler = g.a.t.a_2.a_5;
            g.a.r.b.b.a(unit, "unit is null");
            g.a.r.b.b.a(scheduler, "scheduler is null");
            // A negative retryDelay is clamped, so -500 waits 0 ms.
            result = new q(Math.max(delay, 0L), unit, scheduler);
        } else {
            result = g.a.d_2.a(error);
        }
        return result;
    }

    public RetryDelayFunction(RetryFlatMapper wrapper, RetryConfig config, Throwable error) {
        this.config = config;
        this.error = error;
    }
}
