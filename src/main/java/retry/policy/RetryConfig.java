/*
 * Holds the retry settings that RetryFlatMapper reads for each error: the retry limit, the delay
 * in milliseconds before each retry, and a supplier of a Single<Boolean> that decides whether to
 * retry at all.
 */
package retry.policy;

import io.reactivex.Single;
import retry.supplier.ThrowingSupplier;

public class RetryConfig {
    /**
     * The default condition emits false, so no retry is made and the error is re-emitted.
     */
    public static ThrowingSupplier<Single<Boolean>> defaultCondition = new ThrowingSupplier() {
        @Override
        public Object call() {
            Boolean retry = false;
            return Single.just(retry);
        }
    };

    public int maxRetries;
    public int retryDelay;
    public ThrowingSupplier<Single<Boolean>> retryCondition;

    /**
     * The defaults are one retry, a 1000 ms delay and the never-retry condition.
     */
    public RetryConfig() {
        this(1, 1000, defaultCondition);
    }

    public RetryConfig(int maxRetries, int retryDelay, ThrowingSupplier<Single<Boolean>> retryCondition) {
        // Only the condition is checked here. A negative retryDelay is later treated as zero by
        // the delay timer.
        if (retryCondition == null)
            throw new NullPointerException("the parameter retryCondition can't be null.");
        this.maxRetries = maxRetries;
        this.retryDelay = retryDelay;
        this.retryCondition = retryCondition;
    }
}
