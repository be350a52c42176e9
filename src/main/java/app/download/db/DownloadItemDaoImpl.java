/*
 * Maps DownloadItem objects to and from rows of the video_download_item table through one shared
 * RoomDatabase. The constructor builds three write adapters, and each pairs a fixed SQL statement
 * with a bind routine that fills its 1-based placeholders from the item's fields. insert, delete
 * and update each wrap one adapter call in a transaction on that database. The read methods bind a
 * query, walk a cursor and rebuild each row in the same sixteen-column order used for writing. The
 * blocking methods run on the caller's thread, while the two observe methods return LiveData that
 * re-runs its query whenever the table is written.
 */
package app.download.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import model.DownloadItem;

/**
 * Room DAO over the video_download_item table. Single lookups and list queries return
 * DownloadItem. Every statement addresses a row by download_url. A NULL url never matches
 * "download_url = ?" in SQL, so find, update and delete do nothing for an item whose url is null.
 */
@SuppressWarnings("unchecked")
public final class DownloadItemDaoImpl implements VideoDownloadDao {
  /**
   * The one database that all adapters, transactions and queries in this class use; the observe
   * methods also register with its invalidation tracker through it.
   */
  public final RoomDatabase __db;

  /**
   * Adapter behind insert; its SQL uses OR ABORT, so a constraint violation throws instead of
   * replacing or skipping the row.
   */
  public final EntityInsertionAdapter<DownloadItem> __insertionAdapterOfDownloadItem;

  /**
   * Adapter behind delete; it binds only the url, so the other fields of the passed item play no
   * part in choosing which row is removed.
   */
  public final EntityDeletionOrUpdateAdapter<DownloadItem> __deletionAdapterOfDownloadItem;

  /**
   * Adapter behind update; it picks the stored row by the item's url and overwrites every column,
   * including fields the caller left at their default values.
   */
  public final EntityDeletionOrUpdateAdapter<DownloadItem> __updateAdapterOfDownloadItem;

  /**
   * Builds the three write adapters around the given database; nothing is read or written here, so
   * construction touches no table rows.
   */
  public DownloadItemDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The insert adapter: createQuery supplies the statement and bind fills it for each item
    // passed to insert.
    this.__insertionAdapterOfDownloadItem = new EntityInsertionAdapter<DownloadItem>(__db) {
      @Override
      public String createQuery() {
        // The sixteen placeholders are numbered 1 to 16 in this column order, and bind below must
        // fill them in exactly the same order or values land in the wrong columns.
        return "INSERT OR ABORT INTO `video_download_item` (`download_url`,`quality`,`size`,`preview_url`,`title`,`load_start_date`,`loaded_size`,`state`,`load_complete_date`,`local_path`,`local_thumbnail_path`,`load_error_msg`,`load_real_rate`,`load_left_time`,`source_from`,`extra`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadItem value) {
        // Each nullable text field is bound as NULL when it is null and as a string otherwise;
        // every text column through index 16 follows this pattern.
        if (value.downloadUrl == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.downloadUrl);
        }
        if (value.quality == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.quality);
        }
        // Primitive fields such as size are bound directly, so these columns are never written as
        // NULL; a field left unset goes in as 0.
        stmt.bindLong(3, value.size);
        if (value.previewUrl == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.previewUrl);
        }
        if (value.title == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.title);
        }
        stmt.bindLong(6, value.loadStartDate);
        stmt.bindLong(7, value.loadedSize);
        stmt.bindLong(8, value.state);
        stmt.bindLong(9, value.loadCompleteDate);
        if (value.localPath == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.localPath);
        }
        if (value.localThumbnailPath == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.localThumbnailPath);
        }
        if (value.loadErrorMsg == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.loadErrorMsg);
        }
        // The rate is bound as a double but every query below reads it back with getFloat, so
        // stored values come back at float precision.
        stmt.bindDouble(13, value.loadRealRate);
        stmt.bindLong(14, value.loadLeftTime);
        if (value.sourceFrom == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.sourceFrom);
        }
        if (value.extra == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.extra);
        }
      }
    };
    // The delete adapter needs only the key value, so its bind routine fills a single placeholder.
    this.__deletionAdapterOfDownloadItem = new EntityDeletionOrUpdateAdapter<DownloadItem>(__db) {
      @Override
      public String createQuery() {
        // Every row whose url equals the bound value is removed; when none matches, the statement
        // changes nothing and raises no error.
        return "DELETE FROM `video_download_item` WHERE `download_url` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadItem value) {
        if (value.downloadUrl == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.downloadUrl);
        }
      }
    };
    // The update adapter reuses the insert's bind order for the SET part and adds the key as a
    // final, seventeenth argument.
    this.__updateAdapterOfDownloadItem = new EntityDeletionOrUpdateAdapter<DownloadItem>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 16 set the columns and placeholder 17 selects the row, and both the
        // first and the seventeenth take the same url, so this statement never changes a stored
        // row's url; through this class, moving an item to a new url takes a delete followed by an
        // insert.
        return "UPDATE OR ABORT `video_download_item` SET `download_url` = ?,`quality` = ?,`size` = ?,`preview_url` = ?,`title` = ?,`load_start_date` = ?,`loaded_size` = ?,`state` = ?,`load_complete_date` = ?,`local_path` = ?,`local_thumbnail_path` = ?,`load_error_msg` = ?,`load_real_rate` = ?,`load_left_time` = ?,`source_from` = ?,`extra` = ? WHERE `download_url` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadItem value) {
        if (value.downloadUrl == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.downloadUrl);
        }
        if (value.quality == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.quality);
        }
        stmt.bindLong(3, value.size);
        if (value.previewUrl == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.previewUrl);
        }
        if (value.title == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.title);
        }
        stmt.bindLong(6, value.loadStartDate);
        stmt.bindLong(7, value.loadedSize);
        stmt.bindLong(8, value.state);
        stmt.bindLong(9, value.loadCompleteDate);
        if (value.localPath == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.localPath);
        }
        if (value.localThumbnailPath == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.localThumbnailPath);
        }
        if (value.loadErrorMsg == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.loadErrorMsg);
        }
        stmt.bindDouble(13, value.loadRealRate);
        stmt.bindLong(14, value.loadLeftTime);
        if (value.sourceFrom == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.sourceFrom);
        }
        if (value.extra == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.extra);
        }
        // key for the WHERE clause
        if (value.downloadUrl == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.downloadUrl);
        }
      }
    };
  }

  /**
   * Inserts all given items in one transaction. If any item fails under OR ABORT, the exception
   * skips setTransactionSuccessful, so endTransaction rolls back the items already written. For
   * example, with three items where the second violates a constraint, none of the three remain
   * stored. An empty array runs an empty transaction and writes nothing.
   */
  @Override
  public void insert(final DownloadItem... item) {
    // Room's check that this blocking call is not made from within a suspending transaction; it
    // runs before the transaction begins so a misuse fails before any write.
    __db.assertNotSuspendingTransaction();
    // The begin, mark-successful, end order matters: endTransaction commits only when
    // setTransactionSuccessful ran first, and rolls back otherwise.
    __db.beginTransaction();
    try {
      // The adapter binds and executes its insert statement once per item in the array, in array
      // order.
      __insertionAdapterOfDownloadItem.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      // Placed in finally so the transaction is ended whether or not the insert threw; without it
      // the transaction would stay open on this thread.
      __db.endTransaction();
    }
  }

  /**
   * Removes the stored row whose url equals the item's url. handle returns the number of affected
   * rows, which is dropped here, so deleting an item that has no stored row is a silent no-op.
   */
  @Override
  public void delete(final DownloadItem item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Only item.downloadUrl is read from the item here; the rest of the item may be stale
      // without affecting the delete.
      __deletionAdapterOfDownloadItem.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites the stored row that has the item's url with all of the item's fields. As with
   * delete, the affected row count is dropped, so an update that matches no row neither inserts a
   * row nor fails.
   */
  @Override
  public void update(final DownloadItem item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // OR ABORT makes a constraint violation throw here, which skips setTransactionSuccessful and
      // rolls the update back.
      __updateAdapterOfDownloadItem.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the first row whose url equals url, or null when no row matches; the lookup runs
   * synchronously on the calling thread.
   */
  @Override
  public DownloadItem findByDownloadUrl(final String url) {
    final String _sql = "SELECT * FROM video_download_item WHERE download_url = ?";
    // Takes a pooled query object with room for one argument; it is released in the finally below,
    // after which it may serve other queries and must not be touched here again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query on the calling thread with no cancellation signal, blocking until SQLite
    // returns a cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read; a missing column
      // throws IllegalArgumentException instead of reading the wrong one.
      final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "download_url");
      final int _cursorIndexOfQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "quality");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfPreviewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_url");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfLoadStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "load_start_date");
      final int _cursorIndexOfLoadedSize = CursorUtil.getColumnIndexOrThrow(_cursor, "loaded_size");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfLoadCompleteDate = CursorUtil.getColumnIndexOrThrow(_cursor, "load_complete_date");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "local_path");
      final int _cursorIndexOfLocalThumbnailPath = CursorUtil.getColumnIndexOrThrow(_cursor, "local_thumbnail_path");
      final int _cursorIndexOfLoadErrorMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "load_error_msg");
      final int _cursorIndexOfLoadRealRate = CursorUtil.getColumnIndexOrThrow(_cursor, "load_real_rate");
      final int _cursorIndexOfLoadLeftTime = CursorUtil.getColumnIndexOrThrow(_cursor, "load_left_time");
      final int _cursorIndexOfSourceFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "source_from");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      final DownloadItem _result;
      // Only the first row is read; if several rows shared the url, the rest are ignored, and an
      // empty cursor yields null.
      if(_cursor.moveToFirst()) {
        final String _tmpDownloadUrl;
        // isNull is checked before getString so that a NULL text column maps to a null field; the
        // numeric reads below skip this check.
        if (_cursor.isNull(_cursorIndexOfDownloadUrl)) {
          _tmpDownloadUrl = null;
        } else {
          _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        }
        final String _tmpQuality;
        if (_cursor.isNull(_cursorIndexOfQuality)) {
          _tmpQuality = null;
        } else {
          _tmpQuality = _cursor.getString(_cursorIndexOfQuality);
        }
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        final String _tmpPreviewUrl;
        if (_cursor.isNull(_cursorIndexOfPreviewUrl)) {
          _tmpPreviewUrl = null;
        } else {
          _tmpPreviewUrl = _cursor.getString(_cursorIndexOfPreviewUrl);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final long _tmpLoadStartDate;
        _tmpLoadStartDate = _cursor.getLong(_cursorIndexOfLoadStartDate);
        final long _tmpLoadedSize;
        _tmpLoadedSize = _cursor.getLong(_cursorIndexOfLoadedSize);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        final long _tmpLoadCompleteDate;
        _tmpLoadCompleteDate = _cursor.getLong(_cursorIndexOfLoadCompleteDate);
        final String _tmpLocalPath;
        if (_cursor.isNull(_cursorIndexOfLocalPath)) {
          _tmpLocalPath = null;
        } else {
          _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
        }
        final String _tmpLocalThumbnailPath;
        if (_cursor.isNull(_cursorIndexOfLocalThumbnailPath)) {
          _tmpLocalThumbnailPath = null;
        } else {
          _tmpLocalThumbnailPath = _cursor.getString(_cursorIndexOfLocalThumbnailPath);
        }
        final String _tmpLoadErrorMsg;
        if (_cursor.isNull(_cursorIndexOfLoadErrorMsg)) {
          _tmpLoadErrorMsg = null;
        } else {
          _tmpLoadErrorMsg = _cursor.getString(_cursorIndexOfLoadErrorMsg);
        }
        final float _tmpLoadRealRate;
        // The stored double is narrowed to float here, matching the float the DownloadItem
        // constructor receives in this position.
        _tmpLoadRealRate = _cursor.getFloat(_cursorIndexOfLoadRealRate);
        final long _tmpLoadLeftTime;
        _tmpLoadLeftTime = _cursor.getLong(_cursorIndexOfLoadLeftTime);
        final String _tmpSourceFrom;
        if (_cursor.isNull(_cursorIndexOfSourceFrom)) {
          _tmpSourceFrom = null;
        } else {
          _tmpSourceFrom = _cursor.getString(_cursorIndexOfSourceFrom);
        }
        final String _tmpExtra;
        if (_cursor.isNull(_cursorIndexOfExtra)) {
          _tmpExtra = null;
        } else {
          _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
        }
        // The constructor receives the sixteen values in the same column order as the insert
        // statement, so a change to the column list has to be made in both places.
        _result = new DownloadItem(_tmpDownloadUrl,_tmpQuality,_tmpSize,_tmpPreviewUrl,_tmpTitle,_tmpLoadStartDate,_tmpLoadedSize,_tmpState,_tmpLoadCompleteDate,_tmpLocalPath,_tmpLocalThumbnailPath,_tmpLoadErrorMsg,_tmpLoadRealRate,_tmpLoadLeftTime,_tmpSourceFrom,_tmpExtra);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to the pool, and both steps run
      // whether or not reading a column threw.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns LiveData of every row whose state differs from 4, recomputed each time the table is
   * written while the LiveData has an active observer.
   */
  @Override
  public LiveData<List<DownloadItem>> observeUnfinished() {
    final String _sql = "SELECT * FROM video_download_item WHERE state <> 4";
    // Acquired once here with no arguments and reused by every re-run of call below, which is why
    // call's finally closes only the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room re-runs this Callable on a background executor whenever a write invalidates
    // video_download_item; the false argument means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"video_download_item"}, false, new Callable<List<DownloadItem>>() {
      @Override
      public List<DownloadItem> call() throws Exception {
        // Each re-run opens a fresh cursor from the same statement, so every emission reflects the
        // table as it stands at that moment.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved on every run, since each run gets its own cursor.
          final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "download_url");
          final int _cursorIndexOfQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "quality");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfPreviewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_url");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfLoadStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "load_start_date");
          final int _cursorIndexOfLoadedSize = CursorUtil.getColumnIndexOrThrow(_cursor, "loaded_size");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfLoadCompleteDate = CursorUtil.getColumnIndexOrThrow(_cursor, "load_complete_date");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "local_path");
          final int _cursorIndexOfLocalThumbnailPath = CursorUtil.getColumnIndexOrThrow(_cursor, "local_thumbnail_path");
          final int _cursorIndexOfLoadErrorMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "load_error_msg");
          final int _cursorIndexOfLoadRealRate = CursorUtil.getColumnIndexOrThrow(_cursor, "load_real_rate");
          final int _cursorIndexOfLoadLeftTime = CursorUtil.getColumnIndexOrThrow(_cursor, "load_left_time");
          final int _cursorIndexOfSourceFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "source_from");
          final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
          // Sized from getCount, which counts the rows up front; with no rows the loop never runs
          // and an empty list, not null, is delivered.
          final List<DownloadItem> _result = new ArrayList<DownloadItem>(_cursor.getCount());
          // The cursor starts before the first row, so the first moveToNext lands on row 0 and the
          // loop ends after the last row.
          while(_cursor.moveToNext()) {
            final DownloadItem _item;
            final String _tmpDownloadUrl;
            if (_cursor.isNull(_cursorIndexOfDownloadUrl)) {
              _tmpDownloadUrl = null;
            } else {
              _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
            }
            final String _tmpQuality;
            if (_cursor.isNull(_cursorIndexOfQuality)) {
              _tmpQuality = null;
            } else {
              _tmpQuality = _cursor.getString(_cursorIndexOfQuality);
            }
            final long _tmpSize;
            _tmpSize = _cursor.getLong(_cursorIndexOfSize);
            final String _tmpPreviewUrl;
            if (_cursor.isNull(_cursorIndexOfPreviewUrl)) {
              _tmpPreviewUrl = null;
            } else {
              _tmpPreviewUrl = _cursor.getString(_cursorIndexOfPreviewUrl);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final long _tmpLoadStartDate;
            _tmpLoadStartDate = _cursor.getLong(_cursorIndexOfLoadStartDate);
            final long _tmpLoadedSize;
            _tmpLoadedSize = _cursor.getLong(_cursorIndexOfLoadedSize);
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            final long _tmpLoadCompleteDate;
            _tmpLoadCompleteDate = _cursor.getLong(_cursorIndexOfLoadCompleteDate);
            final String _tmpLocalPath;
            if (_cursor.isNull(_cursorIndexOfLocalPath)) {
              _tmpLocalPath = null;
            } else {
              _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
            }
            final String _tmpLocalThumbnailPath;
            if (_cursor.isNull(_cursorIndexOfLocalThumbnailPath)) {
              _tmpLocalThumbnailPath = null;
            } else {
              _tmpLocalThumbnailPath = _cursor.getString(_cursorIndexOfLocalThumbnailPath);
            }
            final String _tmpLoadErrorMsg;
            if (_cursor.isNull(_cursorIndexOfLoadErrorMsg)) {
              _tmpLoadErrorMsg = null;
            } else {
              _tmpLoadErrorMsg = _cursor.getString(_cursorIndexOfLoadErrorMsg);
            }
            final float _tmpLoadRealRate;
            _tmpLoadRealRate = _cursor.getFloat(_cursorIndexOfLoadRealRate);
            final long _tmpLoadLeftTime;
            _tmpLoadLeftTime = _cursor.getLong(_cursorIndexOfLoadLeftTime);
            final String _tmpSourceFrom;
            if (_cursor.isNull(_cursorIndexOfSourceFrom)) {
              _tmpSourceFrom = null;
            } else {
              _tmpSourceFrom = _cursor.getString(_cursorIndexOfSourceFrom);
            }
            final String _tmpExtra;
            if (_cursor.isNull(_cursorIndexOfExtra)) {
              _tmpExtra = null;
            } else {
              _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
            }
            // Each row becomes a new DownloadItem, so every emission carries fresh objects rather
            // than the ones handed out earlier.
            _item = new DownloadItem(_tmpDownloadUrl,_tmpQuality,_tmpSize,_tmpPreviewUrl,_tmpTitle,_tmpLoadStartDate,_tmpLoadedSize,_tmpState,_tmpLoadCompleteDate,_tmpLocalPath,_tmpLocalThumbnailPath,_tmpLoadErrorMsg,_tmpLoadRealRate,_tmpLoadLeftTime,_tmpSourceFrom,_tmpExtra);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the statement must outlive each run for the next
          // invalidation to reuse it.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * One synchronous read of every row whose state equals itemState; the result is an empty list,
   * not null, when nothing matches, and later table writes do not change it.
   */
  @Override
  public List<DownloadItem> getByState(final int itemState) {
    final String _sql = "SELECT * FROM video_download_item WHERE state = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // itemState is widened to long for binding into the single 1-based placeholder.
    _statement.bindLong(_argIndex, itemState);
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread, so like findByDownloadUrl it blocks until the cursor is ready.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "download_url");
      final int _cursorIndexOfQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "quality");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfPreviewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_url");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfLoadStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "load_start_date");
      final int _cursorIndexOfLoadedSize = CursorUtil.getColumnIndexOrThrow(_cursor, "loaded_size");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfLoadCompleteDate = CursorUtil.getColumnIndexOrThrow(_cursor, "load_complete_date");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "local_path");
      final int _cursorIndexOfLocalThumbnailPath = CursorUtil.getColumnIndexOrThrow(_cursor, "local_thumbnail_path");
      final int _cursorIndexOfLoadErrorMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "load_error_msg");
      final int _cursorIndexOfLoadRealRate = CursorUtil.getColumnIndexOrThrow(_cursor, "load_real_rate");
      final int _cursorIndexOfLoadLeftTime = CursorUtil.getColumnIndexOrThrow(_cursor, "load_left_time");
      final int _cursorIndexOfSourceFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "source_from");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      // Sized from the cursor's row count, so the list holds exactly the matching rows without
      // growing.
      final List<DownloadItem> _result = new ArrayList<DownloadItem>(_cursor.getCount());
      // Rows are read in the order SQLite returns them; the query has no ORDER BY, so callers
      // should not rely on any particular order.
      while(_cursor.moveToNext()) {
        final DownloadItem _item;
        final String _tmpDownloadUrl;
        if (_cursor.isNull(_cursorIndexOfDownloadUrl)) {
          _tmpDownloadUrl = null;
        } else {
          _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        }
        final String _tmpQuality;
        if (_cursor.isNull(_cursorIndexOfQuality)) {
          _tmpQuality = null;
        } else {
          _tmpQuality = _cursor.getString(_cursorIndexOfQuality);
        }
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        final String _tmpPreviewUrl;
        if (_cursor.isNull(_cursorIndexOfPreviewUrl)) {
          _tmpPreviewUrl = null;
        } else {
          _tmpPreviewUrl = _cursor.getString(_cursorIndexOfPreviewUrl);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final long _tmpLoadStartDate;
        _tmpLoadStartDate = _cursor.getLong(_cursorIndexOfLoadStartDate);
        final long _tmpLoadedSize;
        _tmpLoadedSize = _cursor.getLong(_cursorIndexOfLoadedSize);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        final long _tmpLoadCompleteDate;
        _tmpLoadCompleteDate = _cursor.getLong(_cursorIndexOfLoadCompleteDate);
        final String _tmpLocalPath;
        if (_cursor.isNull(_cursorIndexOfLocalPath)) {
          _tmpLocalPath = null;
        } else {
          _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
        }
        final String _tmpLocalThumbnailPath;
        if (_cursor.isNull(_cursorIndexOfLocalThumbnailPath)) {
          _tmpLocalThumbnailPath = null;
        } else {
          _tmpLocalThumbnailPath = _cursor.getString(_cursorIndexOfLocalThumbnailPath);
        }
        final String _tmpLoadErrorMsg;
        if (_cursor.isNull(_cursorIndexOfLoadErrorMsg)) {
          _tmpLoadErrorMsg = null;
        } else {
          _tmpLoadErrorMsg = _cursor.getString(_cursorIndexOfLoadErrorMsg);
        }
        final float _tmpLoadRealRate;
        _tmpLoadRealRate = _cursor.getFloat(_cursorIndexOfLoadRealRate);
        final long _tmpLoadLeftTime;
        _tmpLoadLeftTime = _cursor.getLong(_cursorIndexOfLoadLeftTime);
        final String _tmpSourceFrom;
        if (_cursor.isNull(_cursorIndexOfSourceFrom)) {
          _tmpSourceFrom = null;
        } else {
          _tmpSourceFrom = _cursor.getString(_cursorIndexOfSourceFrom);
        }
        final String _tmpExtra;
        if (_cursor.isNull(_cursorIndexOfExtra)) {
          _tmpExtra = null;
        } else {
          _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
        }
        // Same constructor order as in findByDownloadUrl; each matching row becomes its own item
        // in the list.
        _item = new DownloadItem(_tmpDownloadUrl,_tmpQuality,_tmpSize,_tmpPreviewUrl,_tmpTitle,_tmpLoadStartDate,_tmpLoadedSize,_tmpState,_tmpLoadCompleteDate,_tmpLocalPath,_tmpLocalThumbnailPath,_tmpLoadErrorMsg,_tmpLoadRealRate,_tmpLoadLeftTime,_tmpSourceFrom,_tmpExtra);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released right away because this statement serves only this one call, unlike the
      // statements held by the observe methods.
      _statement.release();
    }
  }

  /**
   * Returns LiveData of rows whose state equals itemState. The value is bound once below, so one
   * LiveData always tracks that one state, and watching a different state needs a new call.
   */
  @Override
  public LiveData<List<DownloadItem>> observeByState(final int itemState) {
    final String _sql = "SELECT * FROM video_download_item WHERE state = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound before the LiveData is created, so every later re-run of call sees the same argument
    // without binding it again.
    _statement.bindLong(_argIndex, itemState);
    // Invalidation is tracked for the whole table, so any write to video_download_item, even to a
    // row with another state, re-runs the query and emits a new list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"video_download_item"}, false, new Callable<List<DownloadItem>>() {
      @Override
      public List<DownloadItem> call() throws Exception {
        // Reuses the one statement with its bound state; two LiveData objects from separate calls
        // each hold their own statement.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "download_url");
          final int _cursorIndexOfQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "quality");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfPreviewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_url");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfLoadStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "load_start_date");
          final int _cursorIndexOfLoadedSize = CursorUtil.getColumnIndexOrThrow(_cursor, "loaded_size");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfLoadCompleteDate = CursorUtil.getColumnIndexOrThrow(_cursor, "load_complete_date");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "local_path");
          final int _cursorIndexOfLocalThumbnailPath = CursorUtil.getColumnIndexOrThrow(_cursor, "local_thumbnail_path");
          final int _cursorIndexOfLoadErrorMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "load_error_msg");
          final int _cursorIndexOfLoadRealRate = CursorUtil.getColumnIndexOrThrow(_cursor, "load_real_rate");
          final int _cursorIndexOfLoadLeftTime = CursorUtil.getColumnIndexOrThrow(_cursor, "load_left_time");
          final int _cursorIndexOfSourceFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "source_from");
          final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
          // With no matching rows the list stays empty and is still emitted, so observers see the
          // last matching item disappear.
          final List<DownloadItem> _result = new ArrayList<DownloadItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DownloadItem _item;
            final String _tmpDownloadUrl;
            if (_cursor.isNull(_cursorIndexOfDownloadUrl)) {
              _tmpDownloadUrl = null;
            } else {
              _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
            }
            final String _tmpQuality;
            if (_cursor.isNull(_cursorIndexOfQuality)) {
              _tmpQuality = null;
            } else {
              _tmpQuality = _cursor.getString(_cursorIndexOfQuality);
            }
            final long _tmpSize;
            _tmpSize = _cursor.getLong(_cursorIndexOfSize);
            final String _tmpPreviewUrl;
            if (_cursor.isNull(_cursorIndexOfPreviewUrl)) {
              _tmpPreviewUrl = null;
            } else {
              _tmpPreviewUrl = _cursor.getString(_cursorIndexOfPreviewUrl);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final long _tmpLoadStartDate;
            _tmpLoadStartDate = _cursor.getLong(_cursorIndexOfLoadStartDate);
            final long _tmpLoadedSize;
            _tmpLoadedSize = _cursor.getLong(_cursorIndexOfLoadedSize);
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            final long _tmpLoadCompleteDate;
            _tmpLoadCompleteDate = _cursor.getLong(_cursorIndexOfLoadCompleteDate);
            final String _tmpLocalPath;
            if (_cursor.isNull(_cursorIndexOfLocalPath)) {
              _tmpLocalPath = null;
            } else {
              _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
            }
            final String _tmpLocalThumbnailPath;
            if (_cursor.isNull(_cursorIndexOfLocalThumbnailPath)) {
              _tmpLocalThumbnailPath = null;
            } else {
              _tmpLocalThumbnailPath = _cursor.getString(_cursorIndexOfLocalThumbnailPath);
            }
            final String _tmpLoadErrorMsg;
            if (_cursor.isNull(_cursorIndexOfLoadErrorMsg)) {
              _tmpLoadErrorMsg = null;
            } else {
              _tmpLoadErrorMsg = _cursor.getString(_cursorIndexOfLoadErrorMsg);
            }
            final float _tmpLoadRealRate;
            _tmpLoadRealRate = _cursor.getFloat(_cursorIndexOfLoadRealRate);
            final long _tmpLoadLeftTime;
            _tmpLoadLeftTime = _cursor.getLong(_cursorIndexOfLoadLeftTime);
            final String _tmpSourceFrom;
            if (_cursor.isNull(_cursorIndexOfSourceFrom)) {
              _tmpSourceFrom = null;
            } else {
              _tmpSourceFrom = _cursor.getString(_cursorIndexOfSourceFrom);
            }
            final String _tmpExtra;
            if (_cursor.isNull(_cursorIndexOfExtra)) {
              _tmpExtra = null;
            } else {
              _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
            }
            // Rebuilt in the fixed column order, with the stored rate already narrowed to float.
            _item = new DownloadItem(_tmpDownloadUrl,_tmpQuality,_tmpSize,_tmpPreviewUrl,_tmpTitle,_tmpLoadStartDate,_tmpLoadedSize,_tmpState,_tmpLoadCompleteDate,_tmpLocalPath,_tmpLocalThumbnailPath,_tmpLoadErrorMsg,_tmpLoadRealRate,_tmpLoadLeftTime,_tmpSourceFrom,_tmpExtra);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement stays bound for the next invalidation.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
