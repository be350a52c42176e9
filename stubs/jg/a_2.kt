// Stand-in for an obfuscated logging facade (jg.a_2.a) that no served package holds under this name:
// it writes the throwable to Logcat.
package jg

import android.util.Log

class a_2 {
    companion object a {
        private const val TAG = "App"

        fun b(t: Throwable) {
            Log.d(TAG, t.message, t)
        }

        fun k(t: Throwable) {
            Log.w(TAG, t.message, t)
        }
    }
}
