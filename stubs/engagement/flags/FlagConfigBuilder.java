// Stand-in for the measurement SDK's flag builder: declares named flags with their defaults in one
// namespace.
package engagement.flags;

public final class FlagConfigBuilder {
    private final FlagNamespace namespace;

    public FlagConfigBuilder(FlagNamespace namespace) {
        this.namespace = namespace;
    }

    public Flag<Boolean> booleanFlag(String name, boolean defaultValue) {
        return new Flag<>(namespace, name, defaultValue);
    }

    public Flag<Long> longFlag(String name, long defaultValue) {
        return new Flag<>(namespace, name, defaultValue);
    }
}
