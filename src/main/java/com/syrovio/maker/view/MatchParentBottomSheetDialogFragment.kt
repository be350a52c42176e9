/*
 * Also makes the sheet container fill its parent's height, after the parent class has set the peek
 * height.
 */
package com.syrovio.maker.view

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

open class MatchParentBottomSheetDialogFragment : CollapsedBottomSheetFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val v = view.parent as View
        v.layoutParams.let {
            it.height = ViewGroup.LayoutParams.MATCH_PARENT
            // Assigning layoutParams again makes the view lay out with the new height.
            v.layoutParams = it
        }
    }
}
