/*
 * Object-style facade over the app's single SharedPreferences from AppPrefs. It routes every read
 * and write through guardPrefs, so calls made before the store is set fall back instead of
 * failing. Getters return the stored value or dft, and putters apply one edit each and return the
 * object for chaining.
 */
package app.util

import android.content.SharedPreferences
import android.util.Log
import prefs.AppPrefs

object SpUtils {
    /** The app's one store, AppPrefs.sharedPreferences, set in BrowserApplication.onCreate. */
    val mPrefs: SharedPreferences get() = AppPrefs.sharedPreferences
    /**
     * These three aliases are typed as nullable and re-read AppPrefs on every access.
     */
    val sharedPreferences: SharedPreferences? get() = AppPrefs.sharedPreferences
    val preferences: SharedPreferences? get() = AppPrefs.sharedPreferences
    val sp: SharedPreferences? get() = AppPrefs.sharedPreferences

    /**
     * Java callers reach the object through SpUtils.instance or getInstance().
     */
    @JvmField
    val instance = this

    fun getInstance() = this

    /**
     * Before the store is set, logs and returns dft instead of throwing. Reads then see
     * defaults and writes are dropped.
     */
    fun <T> guardPrefs(dft: T, block: () -> T): T {
        if (AppPrefs.sharedPreferences == null) {
            Log.e("SPUtils", "init SHOULD called before any other functions!")
            return dft
        } else {
            return block()
        }
    }

    /**
     * dft is passed twice: to guardPrefs for when the store is unset, and to SharedPreferences for
     * a missing key.
     */
    fun getBoolean(key: String, dft: Boolean = false) = guardPrefs(dft) { mPrefs.getBoolean(key, dft) }

    fun getFloat(key: String, dft: Float = 0f) = guardPrefs(dft) { mPrefs.getFloat(key, dft) }

    fun getInt(key: String, dft: Int = 0) = guardPrefs(dft) { mPrefs.getInt(key, dft) }

    fun getLong(key: String, dft: Long = 0L) = guardPrefs(dft) { mPrefs.getLong(key, dft) }

    fun getString(key: String, dft: String = "") = guardPrefs(dft) { mPrefs.getString(key, dft) }

    /**
     * apply() updates memory at once and writes to disk in the background. Each chained put, e.g.
     * putInt("a",1).putInt("b",2), commits as its own edit.
     */
    fun putBoolean(key: String, value: Boolean): SpUtils = guardPrefs(this) {
        mPrefs.edit().putBoolean(key, value).apply()
        this
    }

    fun putFloat(key: String, value: Float): SpUtils = guardPrefs(this) {
        mPrefs.edit().putFloat(key, value).apply()
        this
    }

    fun putInt(key: String, value: Int): SpUtils = guardPrefs(this) {
        mPrefs.edit().putInt(key, value).apply()
        this
    }

    fun putLong(key: String, value: Long): SpUtils = guardPrefs(this) {
        mPrefs.edit().putLong(key, value).apply()
        this
    }

    fun putString(key: String, value: String): SpUtils = guardPrefs(this) {
        mPrefs.edit().putString(key, value).apply()
        this
    }


}
