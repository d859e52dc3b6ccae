package retry.policy;

import g.a.i_2;
import retry.supplier.ThrowingSupplier;

public class RetryConfig {
    /**
     * Built on false, so by the RetryDelayFunction rule the first error is passed on, not retried.
     */
    public static ThrowingSupplier<i_2<Boolean>> defaultCondition = new ThrowingSupplier() {
        @Override
        public Object call() {
            Boolean retry = false;
            g.a.r.b.b.a(retry, "item is null");
            return new g.a.r.e.d.c<>(retry);
        }
    };

    public int maxRetries;
    public int retryDelay;
    public ThrowingSupplier<i_2<Boolean>> retryCondition;

    /**
     * Defaults are 1 retry and 1000 ms. Combined with defaultCondition, no retry actually happens.
     */
    public RetryConfig() {
        this(1, 1000, defaultCondition);
    }

    /**
     * Only retryCondition is checked. Negative counts or delays are accepted.
     */
    public RetryConfig(int maxRetries, int retryDelay, ThrowingSupplier<i_2<Boolean>> retryCondition) {
        if (retryCondition == null)
            throw new NullPointerException("the parameter retryCondition can't be null.");
        this.maxRetries = maxRetries;
        this.retryDelay = retryDelay;
        this.retryCondition = retryCondition;
    }
}
