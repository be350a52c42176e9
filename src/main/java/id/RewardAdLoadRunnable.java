/*
 * Runnable posted by AdSourceLoader that starts a rewarded ad load; through
 * RewardAdLoadedCallback, it registers the loader under its placement id once the ad loads.
 */
package id;

import ads.RewardedLoader;
import ad.AdConfig;

public class RewardAdLoadRunnable implements Runnable {
    public final AdSourceLoader outer;
    public final RewardedLoader loader;
    public final AdConfig config;

    public RewardAdLoadRunnable(AdSourceLoader outer, RewardedLoader loader, AdConfig config) {
        this.outer = outer;
        this.loader = loader;
        this.config = config;
    }

    @Override
    public void run() {
        loader.loadAd(new RewardAdLoadedCallback(this));
    }
}
