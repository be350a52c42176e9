// Stand-in for the Flurry analytics SDK's module registry (util.b7_2): each module keeps the setting it is
// given (k), can be started (a), and f's C is the flag the Application turns on.
package util;

public final class b7_2 {

    private static b7_2 instance;

    public final Module a = new Module(), b = new Module(), c = new Module(), d = new Module(),
            e = new Module(), f = new Module(), g = new Module(), h = new Module(), i = new Module(),
            j = new Module(), k = new Module(), l = new Module(), n = new Module(), o = new Module(),
            p = new Module();

    public static synchronized b7_2 a() {
        if (instance == null) {
            instance = new b7_2();
        }
        return instance;
    }

    public static final class Module {
        public Object setting;
        public boolean started;
        public boolean C;

        public void k(Object setting) {
            this.setting = setting;
        }

        public void a() {
            started = true;
        }
    }
}
