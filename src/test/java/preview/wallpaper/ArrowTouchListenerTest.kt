/*
 * Drives ArrowTouchListener with touch events sent to a container and shows that the arrow hint
 * ends only on a leftward swipe longer than the slop of 100. Moving right, or left by less than
 * 100 from the down point, leaves the hint running. Moving further left hides both views and stops
 * ArrowGuideController.
 */
package preview.wallpaper

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import kotlin.jvm.internal.Ref

@RunWith(RobolectricTestRunner::class)
class ArrowTouchListenerTest {

    /**
     * Each event uses the same down time and event time and a fixed y of 10, so only x matters.
     */
    private fun touch(view: View, action: Int, x: Float) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 10f, 0))
    }

    @Test
    fun onlyASwipeLeftPastTheSlopEndsTheHint() {
        val context = RuntimeEnvironment.getApplication()
        val container = FrameLayout(context)
        val arrow = ImageView(context)
        container.addView(arrow)
        container.setOnTouchListener(ArrowTouchListener(Ref.FloatRef(), Ref.BooleanRef(), 100, container, arrow))
        ArrowGuideController.startArrowGuide(arrow)

        touch(container, MotionEvent.ACTION_DOWN, 300f)
        touch(container, MotionEvent.ACTION_MOVE, 380f)
        // 250 is 130 left of the previous move at 380 but only 50 left of the down point at 300,
        // and the hint stays, so the distance is measured from the down point.
        touch(container, MotionEvent.ACTION_MOVE, 250f)
        assertEquals(View.VISIBLE, container.visibility)
        assertTrue(ArrowGuideController.isGuideRunning)

        // 180 is 120 left of the down point, which is past the slop of 100.
        touch(container, MotionEvent.ACTION_MOVE, 180f)
        assertEquals(View.GONE, container.visibility)
        assertEquals(View.GONE, arrow.visibility)
        assertFalse(ArrowGuideController.isGuideRunning)
    }
}
