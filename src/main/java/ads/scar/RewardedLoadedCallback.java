/*
 * Listener built by RewardedLoadTask; onAdLoaded stores the task's loader in the adapter's
 * loadedAds, keyed by the task's config.adId.
 */
package ads.scar;

import admeta.AdLoadListener;

public class RewardedLoadedCallback implements AdLoadListener {

    public final RewardedLoadTask task;

    public RewardedLoadedCallback(RewardedLoadTask task) {
        this.task = task;
    }

    @Override
    public void onAdLoaded() {
        task.adapter.loadedAds.put(task.config.adId, task.loader);
    }
}
