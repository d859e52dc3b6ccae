/*
 * Builds a retry pipeline around an Observable. Items move to subscribeScheduler, and itemMapper
 * turns each one into a source. An error is first replaced by errorMapper's fallback source, and
 * any error that still remains drives retryWhen with a RetryConfig per error. An error that
 * outlasts the retries goes to errorConsumer, and results arrive on observeScheduler. Both
 * schedulers default to the Android main thread and are fetched on each apply call.
 */
package retry.transform;

import retry.policy.RetryConfig;
import retry.policy.RetryOnErrorFunction;
import retry.supplier.ThrowingSupplier;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class RetryWhenTransformer implements ObservableTransformer {
    public ThrowingSupplier<Scheduler> subscribeScheduler = AndroidSchedulers::mainThread;
    public ThrowingSupplier<Scheduler> observeScheduler   = AndroidSchedulers::mainThread;


    public Function<Throwable, RetryConfig> retryConfigProvider;
    public Consumer<Throwable> errorConsumer;
    public Function itemMapper;
    public Function errorMapper;

    /**
     * Nothing is checked here; a null retryConfigProvider only fails at apply, when
     * RetryOnErrorFunction is built.
     */
    public RetryWhenTransformer(Function itemMapper, Function errorMapper, Function<Throwable, RetryConfig> retryConfigProvider, Consumer<Throwable> errorConsumer) {
        this.itemMapper = itemMapper;
        this.errorMapper = errorMapper;
        this.retryConfigProvider = retryConfigProvider;
        this.errorConsumer = errorConsumer;
    }

    @Override
    public ObservableSource apply(Observable upstream) {
        Scheduler subscribeOn = subscribeScheduler.call();
        if (upstream == null) {
            throw new NullPointerException();
        }
        int bufferSize = Observable.bufferSize();
        // The subscribe scheduler is applied through observeOn, so it sets where items are mapped.
        // The flatMap has no concurrency limit, so inner sources run together and their items may
        // interleave.
        Observable mapped = upstream.observeOn(subscribeOn, false, bufferSize).flatMap(new Function() {
            @Override
            public Object apply(Object value) throws Exception {
                return (ObservableSource) itemMapper.apply(value);
            }
        }, false, Integer.MAX_VALUE);
        // If the fallback source also fails, that error passes on to retryWhen.
        Function resumeFunction = new Function() {
            @Override
            public Object apply(Object value) throws Exception {
                return (ObservableSource) errorMapper.apply((Throwable) value);
            }
        };
        if (mapped == null) {
            throw new NullPointerException();
        }
        Observable resumed = mapped.onErrorResumeNext(resumeFunction);
        // The handler is created per apply call, so all subscriptions to the returned Observable
        // share one retry counter. A retry resubscribes the whole chain from upstream.
        RetryOnErrorFunction retryHandler = new RetryOnErrorFunction(retryConfigProvider);
        Observable retried = resumed.retryWhen(retryHandler);
        // the error consumer is attached after the retries, with empty callbacks for the other events
        Consumer<Throwable> onError = errorConsumer;
        // This sits after retryWhen, so errorConsumer sees only the final error, not each failed
        // attempt, and the error still flows downstream.
        Observable withErrorConsumer = retried.doOnError(onError);
        Scheduler observeOn = observeScheduler.call();
        int observeBufferSize = Observable.bufferSize();
        // With delayError false, an error can overtake items that are still buffered.
        return withErrorConsumer.observeOn(observeOn, false, observeBufferSize);
    }
}
