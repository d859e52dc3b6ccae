/*
 * The retryWhen handler: each upstream error is flat-mapped through a RetryFlatMapper that shares
 * this object's provider and counter.
 */
package retry.policy;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class RetryOnErrorFunction implements Function {
    public Function<Throwable, RetryConfig> provider;
    /**
     * The number of attempts used so far. RetryFlatMapper increments it and compares it with each
     * config's maxRetries.
     */
    public int retryCount;

    @Override
    public Object apply(Object value) throws Exception {
        Observable<Throwable> errors = (Observable<Throwable>) value;
        return errors
                .flatMap(new RetryFlatMapper(this), false, Integer.MAX_VALUE);
    }

    public RetryOnErrorFunction(Function<Throwable, RetryConfig> provider) {
        // A provider is required because every error is resolved through it.
        if (provider == null)
            throw new NullPointerException("The parameter provider can't be null!");
        this.provider = provider;
    }
}
