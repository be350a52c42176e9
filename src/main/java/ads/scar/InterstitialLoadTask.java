/*
 * Runnable posted by ScarAdapter.loadInterstitial; when run, it hands loader.b a callback that
 * stores the loader in adapter.loadedAds under config.adId.
 */
package ads.scar;

import com.unity3d.scar.adapter.v1920.scarads.c_2;

import admeta.AdConfig;

public class InterstitialLoadTask implements Runnable {

    public final ScarAdapter adapter;
    public final c_2 loader;
    public final AdConfig config;

    public InterstitialLoadTask(ScarAdapter adapter, c_2 loader, AdConfig config) {
        this.adapter = adapter;
        this.loader = loader;
        this.config = config;
    }

    @Override
    public void run() {
        loader.b(new InterstitialLoadedCallback(this));
    }
}
