/*
 * Checks MediaSourceResultHandler. Given loaded media values, it posts the pager data to the view
 * model's itemsData when the current item is among them. When the current item is missing, it
 * posts nothing and calls its close callback.
 */
package preview.wallpaper

import app.model.value.NamedValue
import app.model.value.OneValue
import app.model.value.StringValue
import app.model.value.TwoValue
import app.model.value.ZeroValue
import com.zalreren.MediaDetailViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MediaSourceResultHandlerTest {

    /**
     * Sets the path text on a value and returns it, so values of different types can be built
     * inline.
     */
    private fun value(v: StringValue, path: String) = v.also { it.text = path }

    @Test
    fun thePagerOpensOnTheCurrentDownloadOrClosesWithoutIt() {
        val viewModel = MediaDetailViewModel()
        viewModel.currentItem = value(TwoValue(), "/b.mp4")
        var closed = 0
        val handler = MediaSourceResultHandler({ closed++ }, viewModel)

        // The NamedValue "ad" is left out of the posted list, which leaves /b.mp4, the current
        // item, at index 1.
        handler(arrayListOf(value(ZeroValue(), "/a.png"), NamedValue("ad"), value(TwoValue(), "/b.mp4"), value(OneValue(), "/c.mp3")))
        // The result arrives through the main looper, so the looper is idled before itemsData is
        // read.
        ShadowLooper.idleMainLooper()
        val posted = viewModel.itemsData.value!!
        assertEquals(0, posted.first.first)
        assertEquals(1, posted.first.second)
        assertEquals(listOf("/a.png", "/b.mp4", "/c.mp3"), posted.second.second.map { (it as StringValue).text })
        assertEquals(0, closed)

        val other = MediaDetailViewModel()
        other.currentItem = value(ZeroValue(), "/gone.png")
        // "/gone.png" is not in the list, so nothing is posted and the close callback runs once.
        MediaSourceResultHandler({ closed++ }, other)(arrayListOf(value(ZeroValue(), "/a.png")))
        ShadowLooper.idleMainLooper()
        assertNull(other.itemsData.value)
        assertEquals(1, closed)
    }
}
