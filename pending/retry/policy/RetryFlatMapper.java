package retry.policy;

import app.user.account.prefs.AccountPrefs;

import g.a.i_2;

public class RetryFlatMapper implements g.a.q.c {

    public final RetryOnErrorFunction wrapper;

    @Override
    public Object apply(Object value) throws Exception {
        Throwable error = (Throwable) value;
        // The config is looked up per error, so different errors can get different limits.
        RetryConfig config = wrapper.provider.apply(error);
        // The count is shared across all errors of the stream and grows even past the limit. With
        // maxRetries 1, the second error is passed on. With 0, none is retried.
        if (++wrapper.retryCount <= config.maxRetries) {//if max retries not reached
            i_2<Boolean> booleanObservable = config.retryCondition.call();
            RetryDelayFunction delayFunction = new RetryDelayFunction(this, config, error);
            if (booleanObservable == null) {
                throw new NullPointerException();
            }
            g.a.r.b.b.a(delayFunction, "mapper is null");
            return AccountPrefs.wrap(new g.a.r.e.b.a_2(booleanObservable, delayFunction));
        }
        //else re-emit the error caught
        return g.a.d_2.a(error);
    }

    public RetryFlatMapper(RetryOnErrorFunction wrapper) {
        this.wrapper = wrapper;

    }
}
