package app.holder

import android.annotation.SuppressLint
import android.content.Context
import cleaner.BaseApplication

/**
 * Set in BrowserApplication.onCreate: appContext (the Application, first thing, in every process;
 * BrowserApplication.appContext hands on to it) and instance (the module provider, main process).
 */
object ApplicationHolder {
    @SuppressLint("StaticFieldLeak")
    lateinit var appContext: Context

    lateinit var instance: BaseApplication
}
