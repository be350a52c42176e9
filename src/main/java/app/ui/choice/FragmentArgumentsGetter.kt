/*
 * Exposes a fragment's arguments as a Bundle-returning function, throwing IllegalStateException
 * when none are set.
 */
package app.ui.choice

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArgumentsGetter(val fragment: Fragment) : () -> Bundle {
    override operator fun invoke(): Bundle {
        return fragment.arguments ?: error("Fragment $fragment has null arguments")
    }
}
