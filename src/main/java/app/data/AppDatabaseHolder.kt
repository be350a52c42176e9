package app.data

import com.syrovio.maker.data.room.AppDatabase

/**
 * The app's one Room database, "browser-db", built in BrowserApplication.onCreate (main process).
 * Room opens it on first access.
 */
object AppDatabaseHolder {
    lateinit var instance: AppDatabase
}
