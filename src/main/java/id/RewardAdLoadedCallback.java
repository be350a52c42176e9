/*
 * Load listener that, on success, stores the rewarded loader in the owning AdSourceLoader's
 * loaders map under the config's placement id.
 */
package id;

import ad.AdLoadListener;

public class RewardAdLoadedCallback implements AdLoadListener {
    public final RewardAdLoadRunnable runnable;

    public RewardAdLoadedCallback(RewardAdLoadRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onAdLoaded() {
        runnable.outer.loaders.put(runnable.config.placementId, runnable.loader);
    }
}
