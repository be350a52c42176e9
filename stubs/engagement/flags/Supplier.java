// Stand-in for the measurement SDK's supplier type (engagement.flags.Supplier), copied in under this
// package: a source of one value.
package engagement.flags;

public interface Supplier<T> {
    T get();
}
