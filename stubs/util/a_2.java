// Stand-in for the Flurry analytics SDK's agent (util.a_2), an analytics service that no registry here
// serves: it sends nothing. The Application builds its set-up tasks with the static factories and hands
// them to f, which runs them in order on the worker that u2_2.a() starts (at once, before that).
package util;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class a_2 {

    /** Set once the Application has started the agent. */
    public static final AtomicBoolean A = new AtomicBoolean(false);

    private static a_2 instance;

    public volatile Context context;
    public final List<Object> modules = new ArrayList<>();
    public volatile long continueSessionMillis;
    public volatile Object sessionListener;
    /** The values that the tasks g, e and f set, kept as given. */
    public volatile boolean gFirst, gSecond, fValue;
    public volatile int eValue;

    public static synchronized a_2 m() {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    public void f(Runnable task) {
        if (u2_2.worker != null) {
            u2_2.worker.execute(task);
        } else {
            task.run();
        }
    }

    public static Runnable d(a_2 agent, Context context, List<?> modules) {
        return () -> {
            agent.context = context.getApplicationContext();
            synchronized (agent.modules) {
                agent.modules.addAll(modules);
            }
            Log.i("FlurryAgent", "started with " + modules.size() + " modules");
        };
    }

    public static Runnable b(a_2 agent, long continueSessionMillis, Object listener) {
        return () -> {
            agent.continueSessionMillis = continueSessionMillis;
            agent.sessionListener = listener;
        };
    }

    public static Runnable g(a_2 agent, boolean first, boolean second) {
        return () -> {
            agent.gFirst = first;
            agent.gSecond = second;
        };
    }

    public static Runnable e(a_2 agent, int value, Context context) {
        return () -> {
            agent.eValue = value;
            agent.context = context.getApplicationContext();
        };
    }

    public static Runnable f(a_2 agent, boolean value) {
        return () -> agent.fValue = value;
    }
}
