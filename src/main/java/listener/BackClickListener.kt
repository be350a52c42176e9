package listener

import android.view.View
import androidx.fragment.app.Fragment

/** The preview's back button: the same as the system back key of the fragment's activity. */
class BackClickListener(private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.requireActivity().onBackPressed()
    }
}
