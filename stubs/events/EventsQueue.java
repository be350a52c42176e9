// Stand-in for the Taboola SDK's events queue, which no served package holds: keeps the newest events, at most
// maxQueueSize of them.
package events;

import com.taboola.android.global_components.eventsmanager.events.TBLMobileEvent;

import java.util.ArrayDeque;

public class EventsQueue {

    public static int maxQueueSize = 100;

    public final ArrayDeque<TBLMobileEvent> events = new ArrayDeque<>();

    public synchronized void add(TBLMobileEvent event) {
        events.addLast(event);
        while (events.size() > maxQueueSize) {
            events.removeFirst();
        }
    }
}
