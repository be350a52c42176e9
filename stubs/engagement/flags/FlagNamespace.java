// Stand-in for the measurement SDK's flag namespace: the package whose configuration the flags belong to.
package engagement.flags;

public final class FlagNamespace {
    public final String packageName;

    private FlagNamespace(String packageName) {
        this.packageName = packageName;
    }

    public static FlagNamespace fromPackage(String packageName) {
        return new FlagNamespace(packageName);
    }
}
