/*
 * Exposes one measurement setting, whether redundant engagement removal is on, through the
 * BooleanFlag query.
 */
package engagement.flags;

public final class EngagementRemovalFlag implements BooleanFlag {
    public static final Flag<Boolean> REDUNDANT_REMOVAL_ENABLED;

    @Override // engagement.flags.BooleanFlag
    public final boolean isEnabled() {
        // Unboxes the stored Boolean, whose registered default is false.
        return REDUNDANT_REMOVAL_ENABLED.get().booleanValue();
    }

    static {
        // Registers three flags under one namespace, but a field keeps only the removal flag's
        // handle.
        FlagConfigBuilder flagConfigBuilder = new FlagConfigBuilder(FlagNamespace.fromPackage("com.google.android.gms.measurement"));
        flagConfigBuilder.booleanFlag("measurement.collection.efficient_engagement_reporting_enabled_2", true);
        REDUNDANT_REMOVAL_ENABLED = flagConfigBuilder.booleanFlag("measurement.collection.redundant_engagement_removal_enabled", false);
        flagConfigBuilder.longFlag("measurement.id.collection.redundant_engagement_removal_enabled", 0L);
    }
}
