/*
 * Opens the download database through the configured SQLite helper factory and tells Room how to
 * create and drop its one table. Each open stores the database and starts invalidation tracking,
 * so queries observed through the DAO hear of writes. The DAO itself is created once, on first
 * request.
 */
package com.syrovio.maker.data.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.download.db.DownloadItemDaoImpl;
import app.download.db.VideoDownloadDao;

/**
 * Room's implementation of AppDatabase, which Room.databaseBuilder looks up by this name. It is
 * written in the shape room-compiler gives it, as DownloadItemDaoImpl is: the one table
 * video_download_item with the 16 columns of model.DownloadItem, keyed by download_url.
 */
@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  private volatile VideoDownloadDao _videoDownloadDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Schema version 1; the two strings are the identity hash and the legacy hash that Room stores
    // in the database and compares on each open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Columns and NOT NULL flags must match what the DAO reads and writes; download_url as
        // primary key allows one row per URL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `video_download_item` (`download_url` TEXT NOT NULL, `quality` TEXT, `size` INTEGER NOT NULL, `preview_url` TEXT, `title` TEXT, `load_start_date` INTEGER NOT NULL, `loaded_size` INTEGER NOT NULL, `state` INTEGER NOT NULL, `load_complete_date` INTEGER NOT NULL, `local_path` TEXT, `local_thumbnail_path` TEXT, `load_error_msg` TEXT, `load_real_rate` REAL NOT NULL, `load_left_time` INTEGER NOT NULL, `source_from` TEXT, `extra` TEXT, PRIMARY KEY(`download_url`))");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `video_download_item`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // Stored before tracking starts, since the tracker works on this database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }
    }, "video_download_item_v1", "video_download_item_v1");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only this table is watched for changes.
    return new InvalidationTracker(this, "video_download_item");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread; the delete runs in a transaction, so it takes effect as a whole
    // or not at all.
    assertNotMainThread();
    final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
    try {
      beginTransaction();
      _db.execSQL("DELETE FROM `video_download_item`");
      setTransactionSuccessful();
    } finally {
      endTransaction();
    }
  }

  @Override
  public VideoDownloadDao siteDao() {
    // Double-checked locking on the volatile field: one DAO per database, built on the first call,
    // with no lock taken after that.
    if (_videoDownloadDao == null) {
      synchronized (this) {
        if (_videoDownloadDao == null) {
          _videoDownloadDao = new DownloadItemDaoImpl(this);
        }
      }
    }
    return _videoDownloadDao;
  }
}
