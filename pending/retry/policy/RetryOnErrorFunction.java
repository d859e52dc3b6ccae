package retry.policy;

/**
 * retryCount lives on this instance, so every stream handled by one instance shares a single
 * count.
 */
public class RetryOnErrorFunction implements g.a.q.c {
    public g.a.q.c<Throwable, RetryConfig> provider;
    public int retryCount;

    @Override
    public Object apply(Object value) throws Exception {
        g.a.d_2<Throwable> errors = (g.a.d_2<Throwable>) value;
        return errors
                .a(new RetryFlatMapper(this), false, Integer.MAX_VALUE);
    }

    public RetryOnErrorFunction(g.a.q.c<Throwable, RetryConfig> provider) {
        // Checked eagerly so a missing provider fails at construction, not on the first error.
        if (provider == null)
            throw new NullPointerException("The parameter provider can't be null!");
        this.provider = provider;
    }
}
