package ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

import ad.AdConfig;
import ad.AdLoadListener;
import adevents.AdErrorHandler;
import adevents.AdErrors;
import adevents.RewardedEventListener;
import com.google.android.gms.ads.rewarded.RewardedAd;
import slot.AdSlot;

/**
 * Loads and shows a rewarded ad for an ad slot, reporting its events to a
 * {@link RewardedEventListener}.
 */
public class RewardedLoader extends BaseAdLoader<RewardedAd> {

    /**
     * The callbacks are created here so loadAd finds them. On a successful load they store the ad
     * back into this loader.
     */
    public RewardedLoader(Context context, AdSlot slot, AdConfig config, AdErrorHandler errorHandler,
            RewardedEventListener adEventListener) {
        super(context, config, slot, errorHandler);

        callbacks = new RewardedCallbacks(adEventListener, this);
    }

    /**
     * Show the loaded rewarded ad on the given activity.
     */
    @Override
    public void show(Activity activity) {
        // Showing before a load has completed reports a not-loaded error instead.
        if (ad != null) {
            // The reward callback is supplied only here, so rewards are reported only for ads
            // shown through this method.
            ad.show(activity, ((RewardedCallbacks) callbacks).rewardCallback);
        } else {
            errorHandler.handleError(AdErrors.notLoadedError(config));
        }
    }

    @Override
    public void performLoad(AdRequest request, AdLoadListener adListener) {
        // The result goes to loadCallback; the load listener is reached via
        // callbacks.loadListener.
        RewardedAd.load(context, config.adUnitId, request,
                ((RewardedCallbacks) callbacks).loadCallback);
    }
}
