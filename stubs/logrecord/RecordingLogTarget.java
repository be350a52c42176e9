// Stand-in for the logging facade's recording logger (copied in under logrecord): it adds each message,
// with the logger it came through, to the queue it was given.
package logrecord;

import java.util.Queue;

import logapi.LogTarget;
import logevent.QueuedLogEvent;

public final class RecordingLogTarget implements LogTarget {
    private final LogTarget logger;
    private final Queue<QueuedLogEvent> eventQueue;

    public RecordingLogTarget(LogTarget logger, Queue<QueuedLogEvent> eventQueue) {
        this.logger = logger;
        this.eventQueue = eventQueue;
    }

    @Override
    public String getName() {
        return logger.getName();
    }

    @Override
    public void log(String message, Object first, Object second) {
        eventQueue.add(new QueuedLogEvent(logger, message, new Object[] {first, second}));
    }
}
