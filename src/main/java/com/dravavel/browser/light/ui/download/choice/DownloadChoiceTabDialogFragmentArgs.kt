/*
 * Holds the three required item arrays passed to the tab dialog through navigation. fromBundle
 * reads each key and casts every element to BaseDownloadItem. It throws IllegalArgumentException
 * when a key is absent or its array is null. equals and hashCode are overridden because a data
 * class compares array properties by reference, and these compare them by content.
 */
package com.dravavel.browser.light.ui.download.choice

import android.os.Bundle
import androidx.navigation.NavArgs
import com.syrovio.vd.model.BaseDownloadItem

data class DownloadChoiceTabDialogFragmentArgs(
  val choices: Array<BaseDownloadItem>,
  val images: Array<BaseDownloadItem>,
  val rings: Array<BaseDownloadItem>,
) : NavArgs {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as DownloadChoiceTabDialogFragmentArgs

    // contentEquals compares element by element, so two separately built arrays with equal items
    // match.
    if (!choices.contentEquals(other.choices)) return false
    if (!images.contentEquals(other.images)) return false
    if (!rings.contentEquals(other.rings)) return false

    return true
  }

  override fun hashCode(): Int {
    // The usual 31-multiplier fold, so the same contents in a different property gives a different
    // hash.
    var result = choices.contentHashCode()
    result = 31 * result + images.contentHashCode()
    result = 31 * result + rings.contentHashCode()
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DownloadChoiceTabDialogFragmentArgs {
      // The class loader is set so the Parcelable items can be unmarshalled with the app's
      // classes.
      bundle.setClassLoader(DownloadChoiceTabDialogFragmentArgs::class.java.classLoader)
      val __choices : Array<BaseDownloadItem>?
      if (bundle.containsKey("choices")) {
        // An element that is not a BaseDownloadItem fails the cast with ClassCastException rather
        // than IllegalArgumentException.
        val __array = bundle.getParcelableArray("choices")?.map { it as BaseDownloadItem }?.toTypedArray()
        if (__array != null) {
          __choices = __array
        } else {
          throw IllegalArgumentException("Argument \"choices\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"choices\" is missing and does not have an android:defaultValue")
      }
      val __images : Array<BaseDownloadItem>?
      if (bundle.containsKey("images")) {
        val __array = bundle.getParcelableArray("images")?.map { it as BaseDownloadItem }?.toTypedArray()
        if (__array != null) {
          __images = __array
        } else {
          throw IllegalArgumentException("Argument \"images\" is marked as non-null but was passed a null value.")
        }
      } else {
        // The keys are checked in order: a valid "choices" with no "images" key still throws here,
        // and "rings" is never read.
        throw IllegalArgumentException("Required argument \"images\" is missing and does not have an android:defaultValue")
      }
      val __rings : Array<BaseDownloadItem>?
      if (bundle.containsKey("rings")) {
        val __array = bundle.getParcelableArray("rings")?.map { it as BaseDownloadItem }?.toTypedArray()
        if (__array != null) {
          __rings = __array
        } else {
          throw IllegalArgumentException("Argument \"rings\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"rings\" is missing and does not have an android:defaultValue")
      }
      return DownloadChoiceTabDialogFragmentArgs(__choices, __images, __rings)
    }
  }
}
