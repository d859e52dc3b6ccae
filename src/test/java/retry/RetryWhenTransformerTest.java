/*
 * Tests RetryWhenTransformer with a source that fails on every subscription, counting each
 * attempt. The computation scheduler is swapped for a TestScheduler in @Before and restored in
 * @After, so retry delays pass only when advance() moves that clock. The failing helper wires the
 * transformer with pass-through mappers, a per-error RetryConfig function and a list that collects
 * reported errors. The tests then check how many attempts happen at each moment and which error
 * reaches the observer.
 */
package retry;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.welnorex.julang.AppTest;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import retry.policy.RetryConfig;
import retry.transform.RetryWhenTransformer;

/** RetryWhenTransformer: the errors its RetryConfig names are retried, each after the delay, up to the count. */
public class RetryWhenTransformerTest extends AppTest {

    /**
     * Virtual time: nothing scheduled on this clock runs until advanceTimeBy moves it.
     */
    private final TestScheduler clock = new TestScheduler();
    private final List<Throwable> reported = new ArrayList<>();
    /**
     * Counts subscriptions to the deferred source. Each retry resubscribes, so the count is 1 plus
     * the number of retries.
     */
    private int attempts;

    @Before
    public void useTestClock() {
        // Any work scheduled on Schedulers.computation() is routed to the test clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
    }

    @After
    public void resetRx() {
        // Resets the plugins so other tests get the real schedulers again.
        RxJavaPlugins.reset();
    }

    /** Subscribes, through the transformer, to a source that fails with the error on every attempt. */
    @SuppressWarnings("unchecked")
    private TestObserver<Object> failing(Throwable error, Function<Throwable, RetryConfig> configs) {
        // defer runs its lambda on every subscription, so each retry both counts and fails anew.
        Observable<Object> source = Observable.defer(() -> {
            attempts++;
            return Observable.error(error);
        });
        RetryWhenTransformer transformer = new RetryWhenTransformer(
                value -> Observable.just(value), e -> Observable.error((Throwable) e), configs, reported::add);
        TestObserver<Object> observer = source.compose(transformer).test();
        // Runs anything the chain posted to the main looper before the observer is checked.
        shadowOf(Looper.getMainLooper()).idle();
        return observer;
    }

    private void advance(long millis) {
        clock.advanceTimeBy(millis, TimeUnit.MILLISECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void retriesUpToTheCountEachAfterTheDelayThenPassesTheErrorOn() {
        IOException failure = new IOException("offline");
        // Two retries, 500 ms apart: attempt 1 comes at 0 ms, attempt 2 at 500 ms and attempt 3 at
        // 1000 ms. After that the IOException reaches the observer.
        TestObserver<Object> observer = failing(failure, e -> new RetryConfig(2, 500, () -> Single.just(true)));
        assertEquals(1, attempts);
        advance(499);
        assertEquals(1, attempts);
        advance(1);
        assertEquals(2, attempts);
        observer.assertNoErrors();
        advance(500);
        assertEquals(3, attempts);
        observer.assertError(failure);
        // Once the count is used up, a further 5 s of virtual time brings no new attempt.
        advance(5000);
        assertEquals(3, attempts);
        assertEquals(1, reported.size());
    }

    @Test
    public void anErrorWhoseConditionSaysNoIsPassedOnAtOnce() {
        IllegalStateException failure = new IllegalStateException("bad answer");
        // Only IOException gets retries. This IllegalStateException gets RetryConfig(), which is
        // expected to fail at once after a single attempt.
        TestObserver<Object> observer = failing(failure,
                e -> e instanceof IOException ? new RetryConfig(3, 100, () -> Single.just(true)) : new RetryConfig());
        observer.assertError(failure);
        advance(5000);
        assertEquals(1, attempts);
        assertEquals(failure, reported.get(0));
    }
}
