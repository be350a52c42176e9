// Stand-in for the measurement SDK's factory of its engagement flags: each get makes the flags object
// (EngagementRemovalFlag) that SuppliedEngagementFlags keeps.
package engagement.flags;

public final class EngagementFlagsFactory implements Supplier<BooleanFlag> {
    @Override
    public BooleanFlag get() {
        return new EngagementRemovalFlag();
    }
}
