/*
 * Starts interstitial and rewarded loads. Each method fetches the SessionEntry stored for
 * config.adId in sessionStore, builds a loader from it, and posts a task through TaskRunner that
 * later files the loader in loadedAds. The constructor shares sessionStore with a SessionAdapter.
 */
package ads.scar;

import android.content.Context;

import com.unity3d.scar.adapter.v1920.scarads.a_2;
import com.unity3d.scar.adapter.v1920.scarads.c_2;

import java.util.Map;

import adbase.AdErrorHandler;
import adbase.AdEventListener;
import adbase.AdapterBase;
import adbase.RewardedEventListener;
import admeta.AdConfig;
import session.SessionAdapter;
import session.SessionEntry;
import store.SessionStore;
import tasks.TaskRunner;

public class ScarAdapter extends AdapterBase {

    public SessionStore sessionStore = new SessionStore();

    public ScarAdapter(AdErrorHandler errorHandler) {
        super(errorHandler);
        // The field initializer has already set sessionStore when this line runs, so the
        // SessionAdapter gets the same store that both load methods read.
        sessionAdapter = new SessionAdapter(sessionStore);
    }

    @Override
    public void loadInterstitial(Context context, AdConfig config, RewardedEventListener listener) {
        // When no entry is stored for this adId, Map.get yields null, and that null is passed to
        // the loader as it is.
        SessionEntry sessionEntry = (SessionEntry) ((Map) sessionStore.entries).get(config.adId);
        c_2 loader = new c_2(
                context,
                sessionEntry,
                config,
                errorHandler,
                listener
        );
        TaskRunner.post(new InterstitialLoadTask(this, loader, config));
    }

    @Override
    public void loadRewarded(Context context, AdConfig config, AdEventListener listener) {
        SessionEntry sessionEntry = (SessionEntry) ((Map) sessionStore.entries).get(config.adId);
        a_2 loader = new a_2(
                context,
                sessionEntry,
                config,
                errorHandler,
                listener
        );
        TaskRunner.post(new RewardedLoadTask(this, loader, config));
    }
}
