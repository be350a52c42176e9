// Stand-in for the Flurry analytics SDK's worker (util.u2_2): a() starts the one thread that runs the
// agent's tasks in order.
package util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class u2_2 {

    static ExecutorService worker;

    public static synchronized void a() {
        if (worker == null) {
            worker = Executors.newSingleThreadExecutor();
        }
    }
}
