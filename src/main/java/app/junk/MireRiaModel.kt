package app.junk

import android.content.pm.IPackageDataObserver
import android.content.pm.PackageManager

import androidx.lifecycle.MutableLiveData

import prefs.AppPreferences

import app.holder.ApplicationHolder

import fileutils.FileExtensions

import junk.model.JunkItem
import junk.model.JunkType

import kotlinx.coroutines.delay

import java.io.File
import java.lang.reflect.InvocationTargetException

class MireRiaModel {
    fun collectJunkPaths(junkType: JunkItem): List<String> {
        val entries = (junkType as JunkType).items
        val list = mutableListOf<String>()
        if (entries != null) {
            for (entry in entries) {
                if (entry.checked) {
                    entry.junkCategory.path?.let { list.add(it) }
                }
            }
        }
        return list
    }

    suspend fun cleanJunk(progressLive: MutableLiveData<Int>, junkTypes: List<JunkItem>) {
        val cleanSet = mutableListOf<String>()
        for (i in 1 until junkTypes.size) {
            cleanSet.addAll(collectJunkPaths(junkTypes[i]))
        }
        if (junkTypes.isNotEmpty()) {
            val paths = collectJunkPaths(junkTypes[0])
            val cacheDir = ApplicationHolder.instance.application.externalCacheDir
            if (cacheDir != null) {
                val pm = ApplicationHolder.instance.application.packageManager
                for (appInfo in pm.getInstalledApplications(PackageManager.GET_GIDS)) {
                    if (paths.contains(appInfo.packageName)) {
                        // Our own cache path with the package name swapped for the target app's
                        val cachePath = cacheDir.absolutePath.replace(
                            ApplicationHolder.instance.application.packageName,
                            appInfo.packageName,
                        )
                        val cacheDirFile = File(cachePath)
                        if (cacheDirFile.exists() && cacheDirFile.isDirectory) {
                            FileExtensions.deleteFile(cachePath)
                        }
                    }
                }
                val removed = booleanArrayOf(false)
                // Hidden PackageManager API, reached through reflection
                try {
                    val method = pm.javaClass.getMethod(
                        "freeStorageAndNotify",
                        java.lang.Long.TYPE, IPackageDataObserver::class.java
                    )
                    method.invoke(pm, Long.MAX_VALUE, RemoveSizeObserver(removed))
                } catch (e: NoSuchMethodException) {
                    e.printStackTrace()
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                } catch (e: InvocationTargetException) {
                    e.printStackTrace()
                }
                val succeeded = removed[0]
            }
        }
        for (i in cleanSet.indices) {
            try {
                FileExtensions.deleteFile(cleanSet[i])
            } catch (e: Exception) {
                e.printStackTrace()
                continue
            }
        }
        delay(9000L)
        AppPreferences.junkPrefs().preferences.edit().putLong("sp_junk_clean_time", System.currentTimeMillis()).commit()
        AppPreferences.junkPrefs().preferences.edit().putLong("sp_ad_junk_size", 0L).commit()
        progressLive.postValue(5)
    }
}
