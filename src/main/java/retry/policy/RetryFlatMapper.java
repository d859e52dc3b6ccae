/*
 * Handles each upstream error inside retryWhen. It fetches a RetryConfig for that error and counts
 * the attempt on the shared RetryOnErrorFunction. It then either evaluates the retry condition
 * through RetryDelayFunction, which emits a timer or the error, or re-emits the error directly.
 */
package retry.policy;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

public class RetryFlatMapper implements Function {

    public final RetryOnErrorFunction wrapper;

    @Override
    public Object apply(Object value) throws Exception {
        Throwable error = (Throwable) value;
        // The config is fetched per error, so the provider can choose different limits for
        // different errors.
        RetryConfig config = wrapper.provider.apply(error);
        // The counter is only ever incremented. With maxRetries 1, the first error may retry and
        // the second error is re-emitted.
        if (++wrapper.retryCount <= config.maxRetries) {//if max retries not reached
            Single<Boolean> booleanObservable = config.retryCondition.call();
            RetryDelayFunction delayFunction = new RetryDelayFunction(this, config, error);
            if (booleanObservable == null) {
                throw new NullPointerException();
            }
            return booleanObservable.flatMapObservable(delayFunction);
        }
        //else re-emit the error caught
        return Observable.error(error);
    }

    public RetryFlatMapper(RetryOnErrorFunction wrapper) {
        this.wrapper = wrapper;

    }
}
