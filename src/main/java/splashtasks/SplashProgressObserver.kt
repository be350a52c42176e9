package splashtasks

import android.widget.ProgressBar
import androidx.lifecycle.Observer
import com.dravavel.browser.light.R
import com.dravavel.browser.light.ui.splash.SplashFragment

/**
 * Shows the splash load's progress (0 to 100) in the fragment's loading bar.
 */
class SplashProgressObserver(private val fragment: SplashFragment) : Observer<Int> {
    override fun onChanged(value: Int) {
        fragment.view?.findViewById<ProgressBar>(R.id.loadingPB)?.progress = value
    }
}
