// Stand-in for Google Mobile Ads (see com.google.android.gms.ads.MobileAds): a plain native ad. Its headline, body
// and call to action are plain words, its icon and image solid colours; a click on a view that NativeAdView
// registered for it is told to the loader's AdListener.
package com.google.android.gms.ads.nativead;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

public class NativeAd {

    private final AdListener adListener;
    private final ResponseInfo responseInfo;
    private OnPaidEventListener onPaidEventListener;
    private boolean destroyed;

    /**
     * The Mobile Ads NativeAd is abstract and comes only from an AdLoader; here it is built
     * directly.
     */
    public NativeAd(AdListener adListener, ResponseInfo responseInfo) {
        this.adListener = adListener;
        this.responseInfo = responseInfo;
    }

    public String getHeadline() {
        return "Sponsored";
    }

    public String getBody() {
        return "An ad from the test network";
    }

    public String getCallToAction() {
        return "Open";
    }

    public String getAdvertiser() {
        return "Advertiser";
    }

    public String getStore() {
        return null;
    }

    public String getPrice() {
        return null;
    }

    /**
     * Always null here; Mobile Ads gives the store rating when the ad has one.
     */
    public Double getStarRating() {
        return null;
    }

    public Bundle getExtraAssets() {
        return new Bundle();
    }

    public Image getIcon() {
        return new Image(new ColorDrawable(Color.rgb(0x42, 0x85, 0xF4)));
    }

    public MediaContent getMediaContent() {
        Drawable image = new ColorDrawable(Color.rgb(0xFF, 0xE0, 0x82));
        return () -> image;
    }

    public ResponseInfo getResponseInfo() {
        return destroyed ? null : responseInfo;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.onPaidEventListener = listener;
    }

    public void destroy() {
        destroyed = true;
    }

    void click() {
        if (!destroyed && adListener != null) {
            adListener.onAdClicked();
            adListener.onAdOpened();
        }
    }

    void impression() {
        if (destroyed) return;
        if (adListener != null) adListener.onAdImpression();
        if (onPaidEventListener != null) onPaidEventListener.onPaidEvent(AdValue.ZERO);
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public static class Image {
        private final Drawable drawable;

        Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }
}
