package retry.policy;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * Holds the config and error of one failed attempt. Turns the condition's Boolean into either a
 * delay or that error.
 */
public class RetryDelayFunction implements Function {
    public final RetryConfig config;
    public final Throwable error;

    @Override
    public Object apply(Object value) throws Exception {
                /*
                if the condition is true, retryDelay milliseconds later, retry again;
                if the condition is false, that means stop retry, just pop the error
                */
        Boolean flag = (Boolean) value;
        Observable<Long> result;
        if (flag) {
            long delay = config.retryDelay;
            TimeUnit unit = TimeUnit.MILLISECONDS;
            Scheduler scheduler = Schedulers.computation();
            // A negative retryDelay is clamped, so -500 waits 0 ms.
            result = Observable.timer(Math.max(delay, 0L), unit, scheduler);
        } else {
            result = Observable.error(error);
        }
        return result;
    }

    public RetryDelayFunction(RetryFlatMapper wrapper, RetryConfig config, Throwable error) {
        this.config = config;
        this.error = error;
    }
}
