/*
 * Implements ProbanceTrackingDao with Room over the probance_tracking table, which keeps a single
 * uuid string column. insert and delete run as transactional suspend writes through CoroutinesRoom
 * on the shared RoomDatabase. probanceTracking returns the first stored row, or null if the table
 * is empty. Since insert is INSERT OR IGNORE, a conflicting row is dropped silently, and delete is
 * the way to clear a stored uuid.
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

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import jp.co.lanvavio.ticketpia.domain.model.database.ProbanceTracking;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ProbanceTrackingDao_Impl implements ProbanceTrackingDao {
  private final RoomDatabase db;

  // The uuid is bound to the only placeholder, and null becomes SQL NULL.
  private final EntityInsertionAdapter<ProbanceTracking> insertionAdapterOfProbanceTracking;

  // Compiled once. delete acquires it per call and releases it in finally so later calls can reuse
  // it.
  private final SharedSQLiteStatement preparedStmtOfDelete;

  public ProbanceTrackingDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapterOfProbanceTracking = new EntityInsertionAdapter<ProbanceTracking>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `probance_tracking` (`uuid`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProbanceTracking value) {
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
      }
    };
    this.preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM probance_tracking";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final ProbanceTracking probanceTracking,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The insert commits only if the adapter returns. An exception skips
        // setTransactionSuccessful, and endTransaction then rolls back.
        db.beginTransaction();
        try {
          insertionAdapterOfProbanceTracking.insert(probanceTracking);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = preparedStmtOfDelete.acquire();
        db.beginTransaction();
        try {
          // The removed-row count is discarded, and an empty table is not an error.
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
          preparedStmtOfDelete.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object probanceTracking(final Continuation<? super ProbanceTracking> continuation) {
    final String _sql = "SELECT * FROM probance_tracking";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets Room abort the read when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<ProbanceTracking>() {
      @Override
      public ProbanceTracking call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final ProbanceTracking _result;
          // Without LIMIT the query can yield several rows, but only the first is mapped. An empty
          // result gives null.
          if (_cursor.moveToFirst()) {
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            _result = new ProbanceTracking(_tmpUuid);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor and pooled query are both freed even if the column lookup throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Only a string column is stored, so no converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
