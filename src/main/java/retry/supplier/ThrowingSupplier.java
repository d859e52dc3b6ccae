/*
 * Supplies one value through call(); it is used here for retry conditions and for schedulers.
 */
package retry.supplier;

public interface ThrowingSupplier<T> {
    public T call();
}
