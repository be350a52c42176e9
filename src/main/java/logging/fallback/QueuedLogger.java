/*
 * Named logger that forwards to a delegate once one is assigned. Before that, it drops messages
 * through NopLogger.NOP when silent, or otherwise hands them to a RecordingLogTarget built from
 * this logger and eventQueue. equals and hashCode use only name, so instances with the same name
 * act as the same key.
 */
package logging.fallback;

import java.lang.reflect.Method;
import java.util.Queue;

import logapi.LogTarget;
import logevent.LogEvent;
import logevent.QueuedLogEvent;
import logrecord.RecordingLogTarget;

public class QueuedLogger implements LogTarget {

    public final String name;
    /**
     * volatile, so a delegate assigned on one thread becomes visible to log calls on other
     * threads.
     */
    public volatile LogTarget delegate;
    /**
     * null until hasLogMethod first runs, then TRUE or FALSE. logMethod is set only on the TRUE
     * path.
     */
    public Boolean logMethodChecked;
    public Method logMethod;
    public RecordingLogTarget eventLogger;
    public Queue<QueuedLogEvent> eventQueue;
    public final boolean silent;
    public QueuedLogger(final String name,
            final Queue<QueuedLogEvent> eventQueue, final boolean silent) {
        this.name = name;
        this.eventQueue = eventQueue;
        this.silent = silent;
    }
    // Forwards to the delegate; until one is set, messages are dropped or recorded into the queue.
    @Override
    public void log(final String string, final Object first, final Object second) {
        LogTarget log;
        if (this.delegate != null) {
            log = this.delegate;
        } else if (silent == true) {
            log = NopLogger.NOP;
        } else {
            // Created on the first recorded message and reused after that, so all recorded
            // messages go through one RecordingLogTarget.
            if (eventLogger == null) {
                eventLogger = new RecordingLogTarget(this, eventQueue);
            }
            log = eventLogger;
        }
        log.log(string, first, second);
    }
    // Looks up once whether the delegate offers a log(LogEvent) method and caches the answer.
    public boolean hasLogMethod() {
        if (this.logMethodChecked != null) {
            return this.logMethodChecked.booleanValue();
        } else {
            // Requires delegate to be set: with a null delegate, getClass throws
            // NullPointerException and nothing is cached.
            final Class<?> delegateClass = this.delegate.getClass();
            try {
                this.logMethod = delegateClass.getMethod("log", LogEvent.class);
                this.logMethodChecked = Boolean.TRUE;
            } catch (final NoSuchMethodException e) {
                this.logMethodChecked = Boolean.FALSE;
            }
            return this.logMethodChecked.booleanValue();
        }
    }
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Exact class comparison, so a subclass instance with the same name is never equal.
        if ((o == null) || (QueuedLogger.class != o.getClass())) {
            return false;
        }
        final QueuedLogger that = (QueuedLogger) o;
        return this.name.equals(that.name);
    }

    @Override
    public String getName() {
        return this.name;
    }
    @Override
    public int hashCode() {
        return this.name.hashCode();
    }
}
