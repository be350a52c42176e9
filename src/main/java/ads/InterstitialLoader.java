package ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

import ad.AdConfig;
import ad.AdLoadListener;
import adevents.AdErrorHandler;
import adevents.AdErrors;
import adevents.AdEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import slot.AdSlot;

/**
 * Loads and shows an interstitial ad for an ad slot, reporting its events to an
 * {@link AdEventListener}.
 */
public class InterstitialLoader extends BaseAdLoader<InterstitialAd> {

    /**
     * The callbacks are created here so they exist before loadAd runs. On a successful load they
     * write the ad back into this loader.
     */
    public InterstitialLoader(Context context, AdSlot slot, AdConfig config, AdErrorHandler errorHandler,
            AdEventListener adEventListener) {
        super(context, config, slot, errorHandler);

        callbacks = new InterstitialCallbacks(adEventListener, this);
    }

    /**
     * Show the loaded interstitial ad on the given activity.
     */
    @Override
    public void show(Activity activity) {
        // Showing before a load has completed reports a not-loaded error instead.
        if (ad != null) {
            ad.show(activity);
        } else {
            errorHandler.handleError(AdErrors.notLoadedError(config));
        }
    }

    @Override
    public void performLoad(AdRequest request, AdLoadListener adListener) {
        // adListener is not passed on here. It reaches the load result through
        // callbacks.loadListener, which loadAd set.
        InterstitialAd.load(context, config.adUnitId, request,
                ((InterstitialCallbacks) callbacks).loadCallback);
    }
}
