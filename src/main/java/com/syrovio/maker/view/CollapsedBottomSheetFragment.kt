/*
 * Bottom sheet dialog fragment that sets the sheet's peek height to the full screen height once
 * its view exists, so the collapsed state already shows the whole sheet.
 */
package com.syrovio.maker.view

import android.content.res.Resources
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class CollapsedBottomSheetFragment : BottomSheetDialogFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            val sheet = view.parent as View
            val behavior = BottomSheetBehavior.from<View>(sheet)
            // System display metrics give the whole screen height in pixels, not the window's.
            val sHeight = Resources.getSystem().displayMetrics.heightPixels
            behavior.peekHeight = sHeight
        } catch (e: Exception) {
            // Not hosted in a bottom sheet; keep the default peek height.
        }
    }
}
