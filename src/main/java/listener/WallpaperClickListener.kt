/*
 * Sets the page currently shown in the preview as the wallpaper, reading the item from the
 * fragment's view model by the pager's position.
 */
package listener

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.model.value.StringValue
import com.zalreren.MediaDetailFragment
import kotlinx.coroutines.launch
import preview.wallpaper.SetWallpaperJob

/** The preview's "set as wallpaper" button: sets the item on screen through SetWallpaperJob. */
class WallpaperClickListener(private val fragment: MediaDetailFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // A position outside the list, or an item that is not a StringValue, ends the click
        // without doing anything.
        val media = fragment.viewModel.items.getOrNull(fragment.binding.vpMediaDetail.currentItem) as? StringValue ?: return
        // lifecycleScope ties the job to the fragment's lifecycle and cancels it when that
        // lifecycle is destroyed.
        fragment.lifecycleScope.launch {
            SetWallpaperJob(fragment.requireActivity(), media, fragment).run()
        }
    }
}
