package retry.transform;

import retry.policy.RetryConfig;
import retry.policy.RetryOnErrorFunction;
import retry.supplier.ThrowingSupplier;

import g.a.e_2;
import g.a.f_2;
import g.a.h_2;
import g.a.q.c;
import g.a.r.e.c.l_2;
import g.a.r.e.c.m_2;
import g.a.r.e.c.n_2;

/**
 * Maps items, then substitutes streams for errors, then applies retries, then reports the
 * remaining errors. Each stage wraps the previous one, so this order decides what errorMapper, the
 * retry handler and errorConsumer see.
 */
public class RetryWhenTransformer implements f_2 {
    /**
     * Both scheduler suppliers are called on every apply, so replacing these fields affects later
     * applications only.
     */
    public ThrowingSupplier<h_2> subscribeScheduler = g.a.n.a.a_2::a;
    public ThrowingSupplier<h_2> observeScheduler   = g.a.n.a.a_2::a;


    public g.a.q.c<Throwable, RetryConfig> retryConfigProvider;
    public g.a.q.b<Throwable> errorConsumer;
    public c itemMapper;
    public c errorMapper;

    /**
     * Nothing is checked here. A null retryConfigProvider or errorConsumer fails only when apply
     * runs.
     */
    public RetryWhenTransformer(c itemMapper, c errorMapper, c<Throwable, RetryConfig> retryConfigProvider, g.a.q.b<Throwable> errorConsumer) {
        this.itemMapper = itemMapper;
        this.errorMapper = errorMapper;
        this.retryConfigProvider = retryConfigProvider;
        this.errorConsumer = errorConsumer;
    }

    @Override
    public e_2 apply(g.a.d_2 upstream) {
        h_2 subscribeOn = subscribeScheduler.call();
        if (upstream == null) {
            throw new NullPointerException();
        }
        int bufferSize = g.a.b.a_5;
        g.a.r.b.b.a(subscribeOn, "scheduler is null");
        g.a.r.b.b.a(bufferSize, "bufferSize");
        g.a.d_2 mapped = new l_2<>(upstream, subscribeOn, false, bufferSize).a(new c() {
            @Override
            public Object apply(Object value) throws Exception {
                return (e_2) itemMapper.apply(value);
            }
        }, false, Integer.MAX_VALUE);
        c resumeFunction = new c() {
            @Override
            public Object apply(Object value) throws Exception {
                return (e_2) errorMapper.apply((Throwable) value);
            }
        };
        if (mapped == null) {
            throw new NullPointerException();
        }
        g.a.r.b.b.a(resumeFunction, "resumeFunction is null");
        m_2 resumed = new m_2<>(mapped, resumeFunction, false);
        // A new handler is created on each apply, so retry counts are not shared between
        // applications.
        RetryOnErrorFunction retryHandler = new RetryOnErrorFunction(retryConfigProvider);
        g.a.r.b.b.a(retryHandler, "handler is null");
        n_2 retried = new n_2<>(resumed, retryHandler);
        // the error consumer is attached after the retries, with empty callbacks for the other events
        g.a.q.b<Throwable> onError = errorConsumer;
        g.a.q.b onNext = g.a.r.b.a_2.d;
        // The same empty action fills both the completion and the after-terminate slots.
        g.a.q.a_2 onComplete = g.a.r.b.a_2.c;
        g.a.r.b.b.a(onNext, "onNext is null");
        g.a.r.b.b.a(onError, "onError is null");
        g.a.r.b.b.a(onComplete, "onComplete is null");
        g.a.r.b.b.a(onComplete, "onAfterTerminate is null");
        g.a.r.e.c.d_2 withErrorConsumer = new g.a.r.e.c.d_2<>(retried, onNext, onError, onComplete, onComplete);
        h_2 observeOn = observeScheduler.call();
        int observeBufferSize = g.a.b.a_5;
        g.a.r.b.b.a(observeOn, "scheduler is null");
        g.a.r.b.b.a(observeBufferSize, "bufferSize");
        return new l_2<>(withErrorConsumer, observeOn, false, observeBufferSize);
    }
}
