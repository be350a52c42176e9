// Stand-in for the Unity Ads SDK's Google Mobile Ads (SCAR) adapter internals, copied into ads/ and id/ under
// other names; unity-ads is not served. The adapter base: its error handler, slot loader, and the loaders whose ads have loaded, by placement id.
package ads.events;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import ad.AdConfig;
import ad.AdLoader;
import adevents.AdErrorHandler;
import adevents.AdEventListener;
import adevents.RewardedEventListener;
import ads.slot.AdSlotLoader;

public abstract class AdLoaderBase {
    public final AdErrorHandler errorHandler;
    public AdSlotLoader slotLoader;
    public final Map<String, AdLoader> loaders = new HashMap<>();

    public AdLoaderBase(AdErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }

    public abstract void loadRewardAd(Context context, AdConfig config, RewardedEventListener listener);

    public abstract void loadInterstitialAd(Context context, AdConfig config, AdEventListener listener);
}
