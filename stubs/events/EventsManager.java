// Stand-in for the Taboola SDK's events manager, which no served package holds. Sending events to Taboola's server
// is not rebuilt: reported events are kept in a bounded queue.
package events;

import android.content.Context;

import com.taboola.android.TBLPublisherInfo;
import com.taboola.android.global_components.eventsmanager.TBLSessionInfo;
import com.taboola.android.global_components.network.TBLNetworkManager;

public class EventsManager {

    public boolean enabled = true;
    public EventsQueue queue = new EventsQueue();
    public final SessionManager sessionManager = new SessionManager();

    public EventsManager(Context context, TBLNetworkManager networkManager) {
    }

    /** Runs work for a publisher's session; the session is the one the caller gives. */
    public static class SessionManager {
        public void runWithSession(TBLPublisherInfo publisherInfo, TBLSessionInfo sessionInfo, Runnable work) {
            work.run();
        }
    }
}
