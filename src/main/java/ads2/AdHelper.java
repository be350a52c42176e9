/*
 * Static helpers for the ad layer. Reflection builds banner and native ad view wrappers from a
 * class that has a public Context constructor. The native ad's mediation adapter class name
 * selects a click configuration from the shared AdClickConfigStore. View helpers detach views and
 * start endless animations; the caller must cancel the animators they return. Other helpers read
 * text from a stream or a named raw resource with an optional byte offset and cap, and map numeric
 * ad type and position codes to names; no fields are kept and every method is static.
 */
package ads2;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;

import androidx.appcompat.R;
import androidx.fragment.app.Fragment;

import ad.clickconfig.AdClickConfigStore;
import app.ads2.ApssLogger;
import com.dravavel.browser.light.util.AutoClearedValue;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.ads.mediation.facebook.FacebookAdapter;
import com.google.ads.mediation.facebook.FacebookMediationAdapter;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.nativead.NativeAd;
import com.zalsafen.ad.bean.FullNativeAdClickConfig;
import com.zalsafen.ad.view.AbstractDiaplayNativeAdView;
import com.zalsafen.ad.view.banner.AbstractBannerAdViewLayout;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import kotlin.ExceptionsKt;


public class AdHelper {

    public AdHelper() {
        super();
    }

    /**
     * Wraps the fragment in an AutoClearedValue; the type parameter is chosen at the call site, so
     * one helper serves any held value type.
     */
    public static final <T> AutoClearedValue<T> createAutoClearedValue(Fragment fragment) {
        return new AutoClearedValue<>(fragment);
    }

    /**
     * A null closeable is skipped. With no pending cause, a close failure propagates as is; with a
     * cause, the close failure is attached to it as suppressed so the original error stays the one
     * thrown.
     */
    public static final void closeFinally(Closeable closeable, Throwable cause) {
        try {
            if (closeable != null) {
                if (cause == null) {
                    closeable.close();
                } else {
                    try {
                        closeable.close();
                    } catch (Throwable closeException) {
                        ExceptionsKt.addSuppressed(cause, closeException);
                    }
                }
            }
        } catch (Throwable thrown) {
            // Any throwable, checked ones included, escapes through rethrow unwrapped.
            throw rethrow(thrown);
        }
    }

    /**
     * Builds clazz through its public (Context) constructor with the container's context, hands it
     * adView and makes it the container's only child. A null clazz only logs in debug builds; a
     * construction failure prints the stack trace and leaves the container and its visibility
     * untouched.
     */
    public static final void addBannerView(ViewGroup container, Class<? extends AbstractBannerAdViewLayout> clazz,
            AdView adView) {
        if (clazz == null) {
            if (ApssLogger.isDebug) {
                Log.w("CacheAdManager", "generateBannerAndAddView fail because clazz null");
            }
            return;
        }
        Context context = container.getContext();
        AbstractBannerAdViewLayout layout;
        try {
            layout = (AbstractBannerAdViewLayout) clazz.getConstructor(Context.class).newInstance(context);
        } catch (Exception e) {
            e.printStackTrace();
            layout = null;
        }
        if (layout != null) {
            layout.attachAdView(adView);
            // Clearing first keeps a single banner in the container when this is called again for
            // a new ad.
            container.removeAllViews();
            container.addView(layout);
            container.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same reflective construction as addBannerView. Any failure gives null, including a null
     * clazz, whose NullPointerException is raised inside the try, so callers must check the
     * result.
     */
    public static final AbstractDiaplayNativeAdView createNativeAdView(Context context,
            Class<? extends AbstractDiaplayNativeAdView> clazz) {
        try {
            return (AbstractDiaplayNativeAdView) clazz.getConstructor(Context.class).newInstance(context);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Joins with a double-bar separator unless other is empty: ("a", "b") gives "a||b" and ("a",
     * "") gives "a"; an empty str is not checked, so ("", "b") gives "||b".
     */
    public static final String joinNonEmpty(String str, String other) {
        return other.length() == 0 ? str : str + "||" + other;
    }

    /**
     * 获取广告点击配置
     */
    public static final FullNativeAdClickConfig.DataConfig getFullNativeAdClickConfig(NativeAd nativeAd) {
        // A null response or an unrecognised adapter falls back to otherConfig. Both Facebook
        // adapter classes share facebookConfig.
        ResponseInfo responseInfo = nativeAd.getResponseInfo();
        // Matched by exact fully qualified class name, so a subclass of a listed adapter falls
        // through to otherConfig.
        String adapterClassName;
        if (responseInfo == null) {
            adapterClassName = null;
        } else {
            adapterClassName = responseInfo.getMediationAdapterClassName();
        }
        FullNativeAdClickConfig.DataConfig config;
        if (AdMobAdapter.class.getName().equals(adapterClassName)) {
            config = AdClickConfigStore.getInstance().getAdmobConfig();
        } else if (FacebookMediationAdapter.class.getName().equals(adapterClassName)) {
            config = AdClickConfigStore.getInstance().getFacebookConfig();
        } else if (FacebookAdapter.class.getName().equals(adapterClassName)) {
            config = AdClickConfigStore.getInstance().getFacebookConfig();
        } else {
            config = AdClickConfigStore.getInstance().getOtherConfig();
        }
        String message = "getFullNativeAdClickConfig mediationAdapterClassName=" + adapterClassName
                + " currentAdClickConfig=" + config;
        if (ApssLogger.isDebug && message != null) {
            Log.d("AdDebug", message);
        }
        return config;
    }

    /**
     * A null activity counts as destroyed, as does one that is merely finishing, so callers can
     * skip UI work in every one of these cases.
     */
    public static final boolean isActivityDestroyed(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * Detaches only when the parent is a ViewGroup; a null view, a view with no parent or one with
     * another kind of parent is left as is.
     */
    public static final void removeFromParent(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        ViewGroup group;
        if (parent instanceof ViewGroup) {
            group = (ViewGroup) parent;
        } else {
            group = null;
        }
        if (group != null) {
            group.removeView(view);
            if (ApssLogger.isDebug) {
                Log.e("CacheAdManager", "removeFromParent");
            }
        }
    }

    /**
     * Rotation keyframes in degrees swing right and then left with shrinking amplitude (3, 1.5,
     * 0.5) before settling at 0, giving a decaying wobble every 800 ms.
     */
    public static final ObjectAnimator startRotationAnimation(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation",
                new float[]{0.0F, 3.0F, 0.0F, -3.0F, 0.0F, 1.5F, 0.0F, -1.5F, 0.0F, 0.5F, 0.0F, -0.5F, 0.0F});
        // -1 is ObjectAnimator.INFINITE, so the animation never ends on its own; cancel the
        // returned animator when the view goes away.
        animator.setRepeatCount(-1);
        // The interpolator spans the whole keyframe set, so the large early swings play slowly and
        // the small late ones are crowded toward the end of each cycle.
        animator.setInterpolator(new AccelerateInterpolator());
        animator.setDuration(800L);
        animator.start();
        return animator;
    }

    /**
     * Alpha and both scales drop together to 0.9, hold there for one keyframe, then climb back in
     * 0.01 steps to 1.0. That gives 13 evenly spaced keyframes per 700 ms cycle, repeated forever.
     */
    public static final ObjectAnimator startPulseAnimation(View view) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("alpha", 1.0F, 0.9F, 0.9F, 0.91F, 0.92F, 0.93F, 0.94F, 0.95F, 0.96F, 0.97F,
                        0.98F, 0.99F, 1.0F),
                PropertyValuesHolder.ofFloat("scaleX", 1.0F, 0.9F, 0.9F, 0.91F, 0.92F, 0.93F, 0.94F, 0.95F, 0.96F,
                        0.97F, 0.98F, 0.99F, 1.0F),
                PropertyValuesHolder.ofFloat("scaleY", 1.0F, 0.9F, 0.9F, 0.91F, 0.92F, 0.93F, 0.94F, 0.95F, 0.96F,
                        0.97F, 0.98F, 0.99F, 1.0F));
        animator.setDuration(700L);
        animator.setRepeatCount(-1);
        animator.start();
        return animator;
    }

    /**
     * Resolves name among the app's raw resources and reads it as UTF-8 text with the same skip
     * and cap rules as readStreamToString. An unknown name resolves to 0, which openRawResource
     * rejects with Resources.NotFoundException.
     */
    public static String readRawResource(Context context, String name, long skipBytes, int maxBytes) {
        Resources resources = context.getApplicationContext().getResources();
        // The package name is taken from a known AppCompat resource so the raw resource resolves in the app package.
        return readStreamToString(resources.openRawResource(resources.getIdentifier(name, "raw",
                resources.getResourcePackageName(R.dimen.abc_alert_dialog_button_dimen))), skipBytes, maxBytes);
    }

    /**
     * Skips skipBytes, copies at most maxBytes in chunks of up to 1024 and decodes the result as
     * UTF-8. A maxBytes of zero or less means read to the end; I/O errors become unchecked
     * RuntimeExceptions.
     */
    public static String readStreamToString(InputStream stream, long skipBytes, int maxBytes) {
        byte[] buffer = new byte[1024];
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            stream.skip(skipBytes);
            if (maxBytes <= 0) {
                maxBytes = Integer.MAX_VALUE;
            }
            int read;
            // maxBytes counts down by each read, so no request exceeds what is left: with maxBytes
            // 2500 the reads ask for 1024, 1024, then 452 bytes.
            for (; maxBytes > 0; maxBytes -= read) {
                read = stream.read(buffer, 0, Math.min(maxBytes, 1024));
                // End of stream stops the loop early, so a shorter stream returns only what it
                // holds.
                if (read == -1) {
                    break;
                }
                output.write(buffer, 0, read);
            }
            stream.close();
        } catch (IOException e) {
            throw new RuntimeException("Failed to read license or metadata text.", e);
        }
        try {
            return output.toString("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Unsupported encoding UTF8. This should always be supported.", e);
        }
    }

    /**
     * Type codes are not contiguous (0, 1, 2, 10, 20); any other code gives null, which callers
     * must handle.
     */
    public static final String getAdTypeName(int type) {
        switch (type) {
            case 0:
                return "native";
            case 1:
                return "interstitial";
            case 2:
                return "banner";
            case 10:
                return "splash";
            case 20:
                return "reward";
            default:
                return null;
        }
    }

    /**
     * Position codes are sparse, from 0 up to 302; unlisted values give null.
     */
    public static final String getAdPositionName(int position) {
        switch (position) {
            case 0:
                return "default";
            case 1:
                return "small";
            case 100:
                return "main";
            case 200:
                return "middle";
            case 300:
                return "full";
            case 302:
                return "full2";
            default:
                return null;
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
