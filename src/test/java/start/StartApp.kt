package start

import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The start, not a test: it asserts nothing. Robolectric hosts the app as Android would: the
 * Application named in the manifest, its content providers, then the launcher activity, with the
 * main looper run; every activity the app starts is started in turn. It prints which activity and
 * fragments show and saves a picture of the screen under target/start/. README:
 * `mvn -B test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        println("Application: ${app.javaClass.name}")
        startProviders(app)
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var activity: Activity? = null
        val seconds = System.getProperty("start.seconds", "10").toLong()
        repeat(seconds.toInt()) {
            intent?.let {
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(it.component!!.className) as Class<Activity>
                activity = Robolectric.buildActivity(type, it).setup().get()
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            intent = shadowOf(app).nextStartedActivity
        }
        val shown = activity ?: return
        println("Activity: ${shown.javaClass.name}")
        if (shown is FragmentActivity) {
            shownFragments(shown.supportFragmentManager.fragments).forEach { println("Fragment: $it") }
        }
        val root = shown.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(System.getProperty("start.dir", "target/start"), "screen.png")
        file.parentFile!!.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen: ${file.absolutePath}")
    }

    private fun shownFragments(fragments: List<Fragment>): List<String> = fragments.filter { it.isVisible }
        .flatMap { listOf(it.javaClass.name) + shownFragments(it.childFragmentManager.fragments) }
}

/** Creates the content providers that the manifest names (androidx.startup's), as Android does before the first activity. */
fun startProviders(app: Application) = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS)
    .providers.orEmpty().forEach {
        @Suppress("UNCHECKED_CAST")
        Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
    }
