package analytics

import app.holder.ApplicationHolder
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The analytics services the app reports to: Firebase Analytics and the Facebook app-events logger.
 */
object AnalyticsRegistry {
    private val facebookLogger by lazy { AppEventsLogger.newLogger(ApplicationHolder.appContext) }

    fun analytics(): FirebaseAnalytics = FirebaseAnalytics.getInstance(ApplicationHolder.appContext)

    fun facebookLogger(): AppEventsLogger = facebookLogger
}
