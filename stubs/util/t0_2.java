// Stand-in for the Flurry analytics SDK's API key holder (util.t0_2): b is the key the Application
// gives, a the key in use.
package util;

public final class t0_2 {

    private static t0_2 instance;

    public String a;
    public String b;

    public static synchronized t0_2 a() {
        if (instance == null) {
            instance = new t0_2();
        }
        return instance;
    }
}
