// Stand-in for the measurement SDK's server-configured flag. No configuration service is reached here,
// so a flag answers the default it was declared with.
package engagement.flags;

public final class Flag<T> {
    public final FlagNamespace namespace;
    public final String name;
    public final T defaultValue;

    Flag(FlagNamespace namespace, String name, T defaultValue) {
        this.namespace = namespace;
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public T get() {
        return defaultValue;
    }
}
