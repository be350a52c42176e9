package ads;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import ad.AdLoadListener;
import adcallbacks.AdListenerBase;
import adevents.AdEventListener;

/**
 * All the event callback wiring for an interstitial ad (which is slightly different from rewarded
 * callbacks).
 */
public class InterstitialCallbacks extends AdListenerBase {
    public final AdEventListener listener; // Client listener for a loaded ad
    public final InterstitialLoader loader;

    /**
     * Pass the ad event listener in so that it is notified of ad events.
     */
    public InterstitialCallbacks(AdEventListener delegate, InterstitialLoader loader) {
        super(7);
        this.listener = delegate;
        this.loader = loader;
    }

    /**
     * The order in onAdLoaded matters. The event listener runs last, once the ad is stored, so a
     * show() called from inside it shows the new ad.
     */
    public final InterstitialAdLoadCallback loadCallback = new InterstitialAdLoadCallback() {

        /**
         * Once the InterstitialAd is loaded, keep it on the loader and notify the listeners.
         */
        @Override
        public void onAdLoaded(@NonNull InterstitialAd ad) {
            InterstitialAd interstitialAd = (InterstitialAd) ad;

            // The show callback is attached before the ad is stored, so every later show reports
            // through it.
            interstitialAd.setFullScreenContentCallback(showCallback);
            loader.ad = interstitialAd;

            // Set by loadAd and may be null. It is only called after loader.ad holds the new ad.
            AdLoadListener adLoadListener = (AdLoadListener) InterstitialCallbacks.this.loadListener;
            if (adLoadListener != null) {
                adLoadListener.onAdLoaded();
            }
            listener.onAdLoaded();
        }

        /**
         * If the InterstitialAd fails to load, notify the listener with error details.
         */
        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            // On failure only the event listener is told. loader.ad keeps whatever it held before.
            listener.onAdFailedToLoad(loadAdError.getCode(), loadAdError.toString());
        }
    };

    /**
     * Forwards each full-screen event to the event listener one-to-one.
     */
    public final FullScreenContentCallback showCallback = new FullScreenContentCallback() {
        @Override
        public void onAdDismissedFullScreenContent() {
            listener.onAdClosed();
        }

        @Override
        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
            listener.onAdFailedToShow(adError.getCode(), adError.toString());
        }

        @Override
        public void onAdImpression() {
            listener.onAdImpression();
        }

        @Override
        public void onAdShowedFullScreenContent() {
            listener.onAdOpened();
        }
    };
}
