/*
 * Builds interstitial and rewarded loaders bound to the AdSlot that adStore holds for the config's
 * placement id, then posts each load to TaskExecutor instead of loading inline. A loader enters
 * the inherited loaders map only after its ad reports loaded, through the runnable and callback
 * classes in this package.
 */
package id;

import android.content.Context;

import java.util.Map;

import ads.InterstitialLoader;
import ads.RewardedLoader;
import ad.AdConfig;
import adevents.AdErrorHandler;
import adevents.AdEventListener;
import ads.events.AdLoaderBase;
import adevents.RewardedEventListener;
import slot.AdSlot;
import ads.slot.AdSlotLoader;
import ads.store.AdStore;
import app.thread.TaskExecutor;

public class AdSourceLoader extends AdLoaderBase {
    public AdStore adStore;

    public AdSourceLoader(AdErrorHandler errorHandler) {
        super(errorHandler);

        adStore = new AdStore();
        // slotLoader shares the same adStore that both load methods read slots from.
        slotLoader = new AdSlotLoader(adStore);
    }

    @Override
    public void loadRewardAd(Context ctx, AdConfig config, RewardedEventListener listener) {
        // A placement id with no stored slot gives a null AdSlot here.
        final RewardedLoader loader = new RewardedLoader(ctx, (AdSlot) ((Map) adStore.slots).get(config.placementId), config, errorHandler, listener);

        TaskExecutor.post(new RewardAdLoadRunnable(this, loader, config));
    }

    @Override
    public void loadInterstitialAd(Context ctx, AdConfig config, AdEventListener listener) {
        final InterstitialLoader loader = new InterstitialLoader(ctx, (AdSlot) ((Map) adStore.slots).get(config.placementId), config, errorHandler, listener);

        TaskExecutor.post(new AdLoadRunnable(this, loader, config));
    }
}
