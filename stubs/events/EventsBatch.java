// Stand-in for the Taboola SDK's events batch, which no served package holds: puts the reported events in the
// manager's queue.
package events;

import com.taboola.android.TBLPublisherInfo;
import com.taboola.android.global_components.eventsmanager.events.TBLMobileEvent;

public class EventsBatch implements Runnable {

    private final EventsManager manager;
    private final TBLMobileEvent[] events;

    public EventsBatch(EventsManager manager, TBLMobileEvent[] events, TBLPublisherInfo publisherInfo) {
        this.manager = manager;
        this.events = events;
    }

    @Override
    public void run() {
        for (TBLMobileEvent event : events) {
            manager.queue.add(event);
        }
    }
}
