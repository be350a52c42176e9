/*
 * Load listener that, on success, stores the interstitial loader in the owning AdSourceLoader's
 * loaders map under the config's placement id.
 */
package id;

import ad.AdLoadListener;

public class AdLoadedCallback implements AdLoadListener {
    public final AdLoadRunnable runnable;

    public AdLoadedCallback(AdLoadRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onAdLoaded() {
        runnable.outer.loaders.put(runnable.config.placementId, runnable.loader);
    }
}
