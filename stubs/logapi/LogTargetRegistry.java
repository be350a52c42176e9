// Stand-in for the logging facade's logger factory (SLF4J's LoggerFactory, copied in under logapi). No
// logging back end is bound, so each name gets one logging.fallback.QueuedLogger that records what is
// logged until a delegate is set on it.
package logapi;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

import logging.fallback.QueuedLogger;

public final class LogTargetRegistry {
    private static final Map<String, LogTarget> TARGETS = new ConcurrentHashMap<>();

    public static LogTarget lookup(String name) {
        return TARGETS.computeIfAbsent(name,
                key -> new QueuedLogger(key, new LinkedBlockingQueue<>(), false));
    }
}
