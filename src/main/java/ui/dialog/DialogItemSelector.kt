/*
 * Extension that gets a MaterialDialog's list item selector from the theme's md_item_selector
 * attribute. When that drawable is a ripple, it tints it with md_ripple_color.
 */
package ui.dialog

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import androidx.annotation.RestrictTo
import com.dravavel.browser.light.R
import com.afollestad.materialdialogs.MaterialDialog

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
fun MaterialDialog.getItemSelector(): Drawable? {
  val selectorAttrs = context.theme.obtainStyledAttributes(intArrayOf(R.attr.md_item_selector))
  // The finally block recycles the TypedArray even if reading throws. It must not be used after
  // recycle.
  val drawable = try {
    selectorAttrs.getDrawable(0)
  } finally {
    selectorAttrs.recycle()
  }
  if (drawable is RippleDrawable) {
    // Tint the ripple with the theme's ripple color, if one is set
    val rippleAttrs = context.theme.obtainStyledAttributes(intArrayOf(R.attr.md_ripple_color))
    val color = try {
      rippleAttrs.getColor(0, 0)
    } finally {
      rippleAttrs.recycle()
    }
    // Zero is the default passed to getColor, so it reads as unset. Fully transparent black is
    // skipped too.
    if (color != 0) {
      drawable.setColor(ColorStateList.valueOf(color))
    }
  }
  // This is null when the theme leaves md_item_selector undefined.
  return drawable
}
