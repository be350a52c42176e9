package ads;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import ad.AdLoadListener;
import adcallbacks.AdListenerBase;
import adevents.RewardedEventListener;

/**
 * All of the event callback wiring for a rewarded ad (which is slightly different from
 * interstitial callbacks).
 */
public class RewardedCallbacks extends AdListenerBase {
    public final RewardedEventListener listener; // Client callback listener
    public final RewardedLoader loader;

    public RewardedCallbacks(RewardedEventListener delegate, RewardedLoader loader) {
        super(7);
        this.listener = delegate;
        this.loader = loader;
    }

    /**
     * The event listener hears of the load last, once the ad is stored, so a show() from inside
     * it shows the new ad.
     */
    public final RewardedAdLoadCallback loadCallback = new RewardedAdLoadCallback() {

        /**
         * Once the RewardedAd is loaded, keep it on the loader so it can be shown and notify the listeners.
         */
        @Override
        public void onAdLoaded(@NonNull RewardedAd ad) {
            RewardedAd rewardedAd = (RewardedAd) ad;
            // The show callback is attached before the ad is stored, so every later show reports
            // through it.
            rewardedAd.setFullScreenContentCallback(showCallback);

            loader.ad = rewardedAd;

            // Set by loadAd and may be null. It is called once loader.ad holds the new ad.
            AdLoadListener adLoadListener = (AdLoadListener) RewardedCallbacks.this.loadListener;
            if (adLoadListener != null) {
                adLoadListener.onAdLoaded();
            }
            listener.onRewardedAdLoaded();
        }

        /**
         * If the RewardedAd fails to load, notify the listener with error details.
         */
        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            // On failure only the event listener is told. loader.ad keeps its previous value.
            listener.onRewardedAdFailedToLoad(loadAdError.getCode(), loadAdError.toString());
        }
    };

    /**
     * Notifies the listener when the user has earned the reward.
     */
    public final OnUserEarnedRewardListener rewardCallback = new OnUserEarnedRewardListener() {
        // The RewardItem is dropped, so the listener learns that a reward was earned but not its
        // type or amount.
        @Override
        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
            listener.onUserEarnedReward();
        }
    };

    /**
     * Forwards full-screen events to the rewarded-specific listener methods.
     */
    public final FullScreenContentCallback showCallback = new FullScreenContentCallback() {
        @Override
        public void onAdDismissedFullScreenContent() {
            listener.onRewardedAdClosed();
        }

        @Override
        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
            listener.onRewardedAdFailedToShow(adError.getCode(),
                    adError.toString());
        }

        @Override
        public void onAdImpression() {
            listener.onAdImpression();
        }

        @Override
        public void onAdShowedFullScreenContent() {
            listener.onRewardedAdOpened();
        }
    };
}
