// Stand-in for the measurement SDK's supplier helpers: memoize wraps a supplier so that it is asked once.
package engagement.flags;

public final class Suppliers {
    public static <T> Supplier<T> memoize(Supplier<T> delegate) {
        return delegate instanceof MemoizedSupplier ? delegate : new MemoizedSupplier<>(delegate);
    }
}
