/*
 * Handles a loaded native ad for the NativeAdManager that created this listener, using the
 * preload, refresh and completion callback captured when it was built. It logs the load in debug
 * builds, routes the ad's paid-value events to an AdRequest2, wraps the ad in an AdHolder and adds
 * it to the owner's repository. It then calls each listener registered on the owner with true,
 * ends the owner's loading state and finally invokes the optional onDone callback with true.
 */
package ads.nativead;

import ad.cache.AdHolder;

import adevents.AdRequest2;

import com.google.android.gms.ads.nativead.NativeAd;

import android.util.Log;

import kotlin.jvm.functions.Function1;

import app.ads2.ApssLogger;

import kotlin.Unit;

public final class NativeLoadListener implements NativeAd.OnNativeAdLoadedListener {
    public final NativeAdManager owner;
    public final boolean preload;
    public final boolean refresh;
    public final Function1 onDone;

    public NativeLoadListener(NativeAdManager owner, boolean preload, boolean refresh, Function1 onDone) {
        this.owner = owner;
        this.preload = preload;
        this.refresh = refresh;
        this.onDone = onDone;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd adLoader) {
        NativeAdManager owner = this.owner;
        boolean preload = this.preload;
        boolean refresh = this.refresh;
        Function1 onDone = this.onDone;

        String logMessage = new StringBuilder().append("NativeAd ").append(owner.adName)
                .append(" loadAds onNativeLoad").toString();
        if (ApssLogger.isDebug && logMessage != null) {
            Log.d("NativeRepositoryAdManager", logMessage);
        }

        String adUnitIdString = owner.adUnitId;

        String adNameString = "native";

        AdRequest2 adRequest = new AdRequest2(adUnitIdString, adLoader, adNameString);
        // Paid-value events from this ad go to an AdRequest2 built from the owner's ad unit id,
        // the ad itself and the fixed name "native".
        adLoader.setOnPaidEventListener(adRequest);

        AdHolder<NativeAd> adHolder = new AdHolder<>(adLoader);
        // The ad is stored in the repository before any listener runs, with the preload flag
        // passed through unchanged.
        owner.adRepository.add(adHolder, preload);

        java.util.Iterator<Function1<Boolean, Unit>> iterator = owner.listeners.iterator();
        while (iterator.hasNext()) {
            Function1 function1 = (Function1) iterator.next();
            function1.invoke(Boolean.TRUE);
        }

        // Loading is ended only after every owner listener has been called, and the refresh flag
        // is passed on as given.
        owner.finishLoading(refresh);

        if (onDone != null) {
            Boolean bool = Boolean.TRUE;
            onDone.invoke(bool);
        }
    }
}
