// Stand-in for the logging facade's recorded event (copied in under logevent): one message logged through
// a logger that had no delegate yet.
package logevent;

import logapi.LogTarget;

public final class QueuedLogEvent implements LogEvent {
    public final LogTarget logger;
    public final String message;
    public final Object[] arguments;

    public QueuedLogEvent(LogTarget logger, String message, Object[] arguments) {
        this.logger = logger;
        this.message = message;
        this.arguments = arguments;
    }
}
