/*
 * Serves one shared BooleanFlag through INSTANCE, built by a factory behind a memoizing wrapper.
 */
package engagement.flags;

public final class SuppliedEngagementFlags implements Supplier<BooleanFlag> {
    public static final SuppliedEngagementFlags INSTANCE = new SuppliedEngagementFlags();
    public final Supplier<BooleanFlag> delegate = Suppliers.memoize(new MemoizedSupplier(new EngagementFlagsFactory()));

    @Override // engagement.flags.Supplier
    public final BooleanFlag get() {
        // Forwards to the memoized delegate, so this class holds no cache itself.
        return this.delegate.get();
    }
}
