/*
 * Wraps one object in obj and serves several interfaces by casting obj to the type each method
 * expects. Each method therefore works only when the matching constructor was used, and any other
 * type throws ClassCastException. The a and c callbacks report the time elapsed since startMillis
 * to an f_2 held in obj. setImageScaleType forwards to a NativeAdView's delegate. get builds a
 * per-priority configuration map from the object returned by a wrapped pd.a_2.
 */
package app.flags

import android.os.Bundle
import android.os.RemoteException
import android.widget.ImageView
import com.google.android.datatransport.runtime.scheduling.jobscheduling.c_2
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.internal.ads.q8_2
import com.google.android.gms.measurement.internal.l_2
import o6.f_2
import q6.m0_2
import w5.d_2
import p7.er0
import p7.vj
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * Holds a single delegate object; which kind depends on the constructor used.
 */
class DelegateWrapper : pd.a_2, er0, vj {
    @JvmField
    var obj: Any? = null

    constructor(obj: NativeAdView) {
        this.obj = obj
    }

    constructor(obj: l_2) {
        this.obj = obj
    }

    constructor(obj: f_2) {
        this.obj = obj
    }

    constructor(obj: pd.a_2) {
        this.obj = obj
    }

    /**
     * Kind 6 stores an empty Bundle, and kind 7 stores a pf.f_2 built with 5, 5 and minutes. Every
     * other kind except 2 stores a ConcurrentHashMap.
     */
    constructor(kind: Int) {
        when (kind) {
            // Kind 2 leaves obj unset
            2 -> {
            }
            6 -> obj = Bundle()
            7 -> obj = pf.f_2(5, 5L, TimeUnit.MINUTES)
            else -> obj = ConcurrentHashMap<Any, Any>()
        }
    }

    constructor(maxIdle: Int, keepAlive: Long, unit: TimeUnit) {
        obj = pf.f_2(maxIdle, keepAlive, unit)
    }

    /**
     * Elapsed time is current time minus startMillis; for example, startMillis 1000 at time 1500
     * passes 500 to z.e along with code and message.
     */
    override fun a(code: Int, startMillis: Long, message: String?) {
        (obj as f_2).z.e(code, System.currentTimeMillis() - startMillis, null, null, null, message)
    }

    /**
     * Does nothing when the view has no delegate or scaleType is null. A RemoteException from the
     * delegate is logged, not thrown.
     */
    fun setImageScaleType(scaleType: ImageView.ScaleType?) {
        val delegate: q8_2? = (obj as NativeAdView).t
        if (delegate != null && scaleType != null) {
            try {
                delegate.H0(n7.b_2(scaleType))
            } catch (e: RemoteException) {
                m0_2.g("Unable to call setMediaViewImageScaleType on delegate", e)
            }
        }
    }

    override fun c(code: Int, startMillis: Long) {
        (obj as f_2).z.a(code, System.currentTimeMillis() - startMillis)
    }

    /**
     * Configures DEFAULT with 30000 and 86400000 and HIGHEST with 1000 and 86400000, passed to b
     * and c. VERY_LOW gets 86400000 for both, plus the flag set NETWORK_UNMETERED and DEVICE_IDLE.
     */
    override fun get(): Any {
        val clock = (obj as pd.a_2).get() as g6.a_2
        val configs = HashMap<d_2, c_2.a_2>()
        val defaultPriority = d_2.DEFAULT
        val defaultConfig = c_2.a_2.a()
        defaultConfig.b(30000L)
        defaultConfig.c(86400000L)
        configs[defaultPriority] = defaultConfig.a()
        val highestPriority = d_2.HIGHEST
        val highestConfig = c_2.a_2.a()
        highestConfig.b(1000L)
        highestConfig.c(86400000L)
        configs[highestPriority] = highestConfig.a()
        val veryLowPriority = d_2.VERY_LOW
        val veryLowConfig = c_2.a_2.a()
        veryLowConfig.b(86400000L)
        veryLowConfig.c(86400000L)
        val flagValues = arrayOf(c_2.b_2.NETWORK_UNMETERED, c_2.b_2.DEVICE_IDLE)
        val flags: Set<c_2.b_2> = Collections.unmodifiableSet(HashSet(Arrays.asList(*flagValues)))
        val veryLowBuilder =
            veryLowConfig as com.google.android.datatransport.runtime.scheduling.jobscheduling.b_2.b_3
        Objects.requireNonNull(flags, "Null flags")
        veryLowBuilder.c = flags
        configs[veryLowPriority] = veryLowBuilder.a()
        Objects.requireNonNull(clock, "missing required property: clock")
        // configs only ever holds DEFAULT, HIGHEST and VERY_LOW, so this throws if d_2 declares
        // any other value.
        if (configs.keys.size < d_2.values().size) {
            throw IllegalStateException("Not all priorities have been configured")
        }
        HashMap<Any, Any>()
        return com.google.android.datatransport.runtime.scheduling.jobscheduling.a_2(clock, configs)
    }
}
