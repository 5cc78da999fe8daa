/*
 * Persists browsing history rows in the browsing_history table through Room and exposes them as
 * suspend operations run by CoroutinesRoom.execute. Writes go through an insertion adapter and two
 * reusable delete statements built once in the constructor, each used inside its own transaction.
 * The TimeStampConverter field turns createdAt into a Long when writing and back into a Timestamp
 * when reading. histories returns every row, newest first.
 */
package jp.co.lanvavio.ticketpia.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import jp.co.lanvavio.ticketpia.data.converter.TimeStampConverter;
import jp.co.lanvavio.ticketpia.domain.model.database.BrowsingHistory;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BrowsingHistoryDao_Impl implements BrowsingHistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BrowsingHistory> __insertionAdapterOfBrowsingHistory;

  // Shared by insert and read so createdAt is stored as a Long and rebuilt as a java.sql.Timestamp
  // with the same mapping.
  private final TimeStampConverter __timeStampConverter = new TimeStampConverter();

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public BrowsingHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBrowsingHistory = new EntityInsertionAdapter<BrowsingHistory>(__db) {
      @Override
      public String createQuery() {
        // Conflicting inserts are skipped silently by OR IGNORE; insert still completes normally.
        return "INSERT OR IGNORE INTO `browsing_history` (`eventCd`,`rlsCd`,`lotRlsCd`,`urlString`,`consolidatedCd`,`createdAt`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BrowsingHistory value) {
        // Each text column left null on the entity is bound as SQL NULL via bindNull.
        if (value.getEventCd() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEventCd());
        }
        if (value.getRlsCd() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRlsCd());
        }
        if (value.getLotRlsCd() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLotRlsCd());
        }
        if (value.getUrlString() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUrlString());
        }
        if (value.getConsolidatedCd() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getConsolidatedCd());
        }
        // createdAt is converted before binding; if the converter yields null the column is stored
        // as NULL, which histories later rejects.
        final Long _tmp;
        _tmp = __timeStampConverter.toTimestamp(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM browsing_history";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row with the given consolidatedCd, not only one; two rows sharing a code
        // are both deleted.
        final String _query = "DELETE FROM browsing_history WHERE consolidatedCd = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final BrowsingHistory history, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Insert runs in its own transaction; a thrown insert never reaches
        // setTransactionSuccessful, so endTransaction rolls it back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfBrowsingHistory.insert(history);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction and released in the finally after endTransaction, so the
        // pooled statement is returned even if the delete fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final String consolidatedCd, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        // A null consolidatedCd is bound as NULL, and consolidatedCd = NULL matches no row in SQL,
        // so nothing is deleted.
        if (consolidatedCd == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, consolidatedCd);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object histories(final Continuation<? super List<BrowsingHistory>> continuation) {
    // Every row, newest createdAt first; rows with equal createdAt come back in no defined order.
    final String _sql = "SELECT * FROM browsing_history ORDER BY createdAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs the read outside a transaction; the cancellation signal lets a cancelled
    // coroutine stop the query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<BrowsingHistory>>() {
      @Override
      public List<BrowsingHistory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfEventCd = CursorUtil.getColumnIndexOrThrow(_cursor, "eventCd");
          final int _cursorIndexOfRlsCd = CursorUtil.getColumnIndexOrThrow(_cursor, "rlsCd");
          final int _cursorIndexOfLotRlsCd = CursorUtil.getColumnIndexOrThrow(_cursor, "lotRlsCd");
          final int _cursorIndexOfUrlString = CursorUtil.getColumnIndexOrThrow(_cursor, "urlString");
          final int _cursorIndexOfConsolidatedCd = CursorUtil.getColumnIndexOrThrow(_cursor, "consolidatedCd");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          // Presized to the row count so the list does not grow while filling.
          final List<BrowsingHistory> _result = new ArrayList<BrowsingHistory>(_cursor.getCount());
          // moveToNext starts before the first row, so an empty table yields an empty list, not
          // null.
          while(_cursor.moveToNext()) {
            final BrowsingHistory _item;
            final String _tmpEventCd;
            if (_cursor.isNull(_cursorIndexOfEventCd)) {
              _tmpEventCd = null;
            } else {
              _tmpEventCd = _cursor.getString(_cursorIndexOfEventCd);
            }
            final String _tmpRlsCd;
            if (_cursor.isNull(_cursorIndexOfRlsCd)) {
              _tmpRlsCd = null;
            } else {
              _tmpRlsCd = _cursor.getString(_cursorIndexOfRlsCd);
            }
            final String _tmpLotRlsCd;
            if (_cursor.isNull(_cursorIndexOfLotRlsCd)) {
              _tmpLotRlsCd = null;
            } else {
              _tmpLotRlsCd = _cursor.getString(_cursorIndexOfLotRlsCd);
            }
            final String _tmpUrlString;
            if (_cursor.isNull(_cursorIndexOfUrlString)) {
              _tmpUrlString = null;
            } else {
              _tmpUrlString = _cursor.getString(_cursorIndexOfUrlString);
            }
            // The constructor takes only the first four columns; consolidatedCd and createdAt are
            // filled in afterward through setters.
            _item = new BrowsingHistory(_tmpEventCd,_tmpRlsCd,_tmpLotRlsCd,_tmpUrlString);
            final String _tmpConsolidatedCd;
            if (_cursor.isNull(_cursorIndexOfConsolidatedCd)) {
              _tmpConsolidatedCd = null;
            } else {
              _tmpConsolidatedCd = _cursor.getString(_cursorIndexOfConsolidatedCd);
            }
            _item.setConsolidatedCd(_tmpConsolidatedCd);
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            final Timestamp _tmpCreatedAt;
            // If the converter returns null for this column, the whole read fails with
            // IllegalStateException instead of returning a partial list.
            _tmpCreatedAt = __timeStampConverter.fromTimeStamp(_tmp);
            if (_tmpCreatedAt == null) {
              throw new IllegalStateException("Expected non-null java.sql.Timestamp, but it was null.");
            } else {
              _item.setCreatedAt(_tmpCreatedAt);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Freed in the finally so the cursor and pooled query are released on both success and
          // failure.
          _statement.release();
        }
      }
    }, continuation);
  }

  // No converters are listed here; the TimeStampConverter this class uses is created in its own
  // field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
