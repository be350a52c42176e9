/*
 * Checks that CommonUtils.setWallpaper decodes an image file from its path and sets it as the
 * system wallpaper. The result is read back through Robolectric's WallpaperManager shadow.
 */
package util

import android.app.WallpaperManager
import android.graphics.Bitmap
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CommonUtilsTest {

    @Test
    fun aDownloadedPictureBecomesTheWallpaper() {
        val context = RuntimeEnvironment.getApplication()
        val file = File(context.filesDir, "picture.png")
        // A 6x3 picture, so different width and height show whether the sides were swapped or
        // scaled.
        file.outputStream().use { Bitmap.createBitmap(6, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }

        CommonUtils.setWallpaper(context, file.absolutePath)

        val wallpaper = shadowOf(WallpaperManager.getInstance(context)).getBitmap(WallpaperManager.FLAG_SYSTEM)
        // 6 by 3 shows the wallpaper keeps the file's size unchanged.
        assertEquals(6, wallpaper?.width)
        assertEquals(3, wallpaper?.height)
    }
}
