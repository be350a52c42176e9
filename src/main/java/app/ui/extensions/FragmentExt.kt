/*
 * Adds Fragment helpers for building a ViewModelFactory and releasing orientation locks. The
 * factory wraps one sites repository, which is cached in ServiceHolder and reused by later calls.
 */
package app.ui.extensions

import android.annotation.SuppressLint
import android.app.Application
import android.content.pm.ActivityInfo
import androidx.fragment.app.Fragment
import app.sites.local.LocalDataSource
import app.sites.repository.DefaultSitesRepository
import com.dravavel.browser.light.data.remote.RemoteDataSource
import com.dravavel.browser.light.ui.ViewModelFactory
import state.ServiceHolder

/**
 * Convenience method to provide a ViewModelFactory
 */
fun Fragment.createViewModelFactory(): ViewModelFactory {
    val context = requireContext().applicationContext
    // Create the shared repository on first use
    val repository = ServiceHolder.sitesRepository ?: synchronized(ServiceHolder) {
        // The repository pairs remote and local data sources, both built on the application
        // context so they don't hold the fragment.
        DefaultSitesRepository(
            RemoteDataSource(context.applicationContext),
            LocalDataSource(context.applicationContext)
        ).also { ServiceHolder.sitesRepository = it }
    }
    // The cast works because an application context is the Application instance.
    return ViewModelFactory(
        repository,
        context as Application
    )
}

@SuppressLint("SourceLockedOrientationActivity")
fun Fragment.unlockOrientation() {
    activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
}
