/*
 * Runnable posted by AdSourceLoader that starts an interstitial load; through AdLoadedCallback, it
 * registers the loader under its placement id once the ad loads.
 */
package id;

import ads.InterstitialLoader;
import ad.AdConfig;

public class AdLoadRunnable implements Runnable {
    public final AdSourceLoader outer;
    public final InterstitialLoader loader;
    public final AdConfig config;

    public AdLoadRunnable(AdSourceLoader outer, InterstitialLoader loader, AdConfig config) {
        this.outer = outer;
        this.loader = loader;
        this.config = config;
    }

    @Override
    public void run() {
        loader.loadAd(new AdLoadedCallback(this));
    }
}
