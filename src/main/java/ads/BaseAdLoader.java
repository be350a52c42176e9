package ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

import ad.AdConfig;
import ad.AdLoadListener;
import ad.AdLoader;
import adcallbacks.AdListenerBase;
import adevents.AdErrorHandler;
import adevents.AdErrors;
import adrequest.AdRequestSettings;
import slot.AdSlot;

/**
 * Abstract base for an ad loader.
 *
 * Builds an ad request for the configured slot and hands it to a subclass to load. When there is
 * no slot, an error is reported to the {@link AdErrorHandler}.
 */
public abstract class BaseAdLoader<T> implements AdLoader {
    public Context context;
    public AdConfig config;
    public AdSlot slot;
    public AdErrorHandler errorHandler;

    public T ad; // Loaded ad instance
    /**
     * Must be assigned by the subclass constructor. loadAd dereferences it before any load starts.
     */
    public AdListenerBase callbacks; // Subclass should assign

    public BaseAdLoader(Context context, AdConfig config, AdSlot slot, AdErrorHandler errorHandler) {
        this.context = context;
        this.config = config;
        this.slot = slot;
        this.errorHandler = errorHandler;
    }

    /**
     * With no slot, nothing is loaded and the load listener is never called. Only the error
     * handler hears about it.
     */
    public void loadAd(AdLoadListener adListener) {
        if (slot != null) {
            AdRequestSettings settings = new AdRequestSettings(slot.placementId, config.settingsKey);

            AdRequest.Builder builder = new AdRequest.Builder();
            // The settings go on the builder before the request is built from it.
            builder.setAdString(settings.settingsKey);

            AdRequest request = builder.build();

            // Stored before performLoad so the load callback can reach the listener however soon
            // it fires.
            callbacks.loadListener = adListener;
            performLoad(request, adListener);
        } else {
            errorHandler.handleError(AdErrors.missingSlotError(config));
        }
    }

    public abstract void performLoad(AdRequest request, AdLoadListener adListener);
}
