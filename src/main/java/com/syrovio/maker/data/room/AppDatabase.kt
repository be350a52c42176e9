/*
 * Room database at schema version 1 storing DownloadItem entities; siteDao returns its
 * VideoDownloadDao.
 */
package com.syrovio.maker.data.room

import androidx.room.Database
import androidx.room.RoomDatabase
import app.download.db.VideoDownloadDao
import download.DownloadItem

@Database(entities = [DownloadItem::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun siteDao(): VideoDownloadDao
}
