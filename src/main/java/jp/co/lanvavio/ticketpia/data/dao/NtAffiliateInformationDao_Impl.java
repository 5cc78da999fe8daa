/*
 * Implements NtAffiliateInformationDao with Room for the nt_affiliate_information table, whose
 * rows hold afid, tid and a visitedSiteDate string. Three write paths share one RoomDatabase:
 * insert adds a row with INSERT OR IGNORE, delete empties the table, and deleteExpiredData removes
 * rows dated at or before a given cutoff. Each write runs as a transactional suspend call through
 * CoroutinesRoom. The two delete statements are compiled once and shared across calls through
 * acquire and release. histories reads back a single row, or null when the table is empty.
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

import jp.co.lanvavio.ticketpia.domain.model.database.NtAffiliateInformation;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NtAffiliateInformationDao_Impl implements NtAffiliateInformationDao {
  private final RoomDatabase db;

  // Each of the three strings is bound by position, and a null value becomes SQL NULL.
  private final EntityInsertionAdapter<NtAffiliateInformation> insertionAdapterOfNtAffiliateInformation;

  private final SharedSQLiteStatement preparedStmtOfDelete;

  // visitedSiteDate is stored as text, so `<= ?` compares strings character by character. The
  // cutoff only selects older rows if both values use a zero-padded format whose text order
  // matches time order. For example, '09' sorts before '10', but unpadded '9' sorts after '10'.
  private final SharedSQLiteStatement preparedStmtOfDeleteExpiredData;

  public NtAffiliateInformationDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapterOfNtAffiliateInformation = new EntityInsertionAdapter<NtAffiliateInformation>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `nt_affiliate_information` (`afid`,`tid`,`visitedSiteDate`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NtAffiliateInformation value) {
        if (value.getAfid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAfid());
        }
        if (value.getTid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTid());
        }
        if (value.getVisitedSiteDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVisitedSiteDate());
        }
      }
    };
    this.preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM nt_affiliate_information";
        return _query;
      }
    };
    this.preparedStmtOfDeleteExpiredData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM nt_affiliate_information WHERE visitedSiteDate <= ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final NtAffiliateInformation history,
      final Continuation<? super Unit> continuation) {
    // The insert commits only when the adapter returns without throwing. Otherwise endTransaction
    // rolls it back.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          insertionAdapterOfNtAffiliateInformation.insert(history);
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
        // The full-table delete uses its own shared statement, acquired before the transaction and
        // released after it.
        final SupportSQLiteStatement _stmt = preparedStmtOfDelete.acquire();
        db.beginTransaction();
        try {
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
  public Object deleteExpiredData(final String expiredDate,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = preparedStmtOfDeleteExpiredData.acquire();
        // The cutoff is bound on the shared statement at each call, replacing the previous value,
        // before the transaction opens.
        int _argIndex = 1;
        // A null cutoff binds NULL, and `visitedSiteDate <= NULL` is never true in SQL, so nothing
        // is deleted.
        if (expiredDate == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, expiredDate);
        }
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
          // Releasing after endTransaction frees the statement for the next deleteExpiredData
          // call, even if the delete threw.
          preparedStmtOfDeleteExpiredData.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object histories(final Continuation<? super NtAffiliateInformation> continuation) {
    // LIMIT 1 makes SQLite return at most one row. With no ORDER BY, this query does not fix which
    // row comes back when several exist.
    final String _sql = "SELECT * FROM nt_affiliate_information LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Cancelling the caller's coroutine aborts the query through this signal.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<NtAffiliateInformation>() {
      @Override
      public NtAffiliateInformation call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfAfid = CursorUtil.getColumnIndexOrThrow(_cursor, "afid");
          final int _cursorIndexOfTid = CursorUtil.getColumnIndexOrThrow(_cursor, "tid");
          final int _cursorIndexOfVisitedSiteDate = CursorUtil.getColumnIndexOrThrow(_cursor, "visitedSiteDate");
          final NtAffiliateInformation _result;
          // An empty table makes moveToFirst false and the result null. Otherwise each column is
          // read with a NULL check, so missing values stay null.
          if (_cursor.moveToFirst()) {
            final String _tmpAfid;
            if (_cursor.isNull(_cursorIndexOfAfid)) {
              _tmpAfid = null;
            } else {
              _tmpAfid = _cursor.getString(_cursorIndexOfAfid);
            }
            final String _tmpTid;
            if (_cursor.isNull(_cursorIndexOfTid)) {
              _tmpTid = null;
            } else {
              _tmpTid = _cursor.getString(_cursorIndexOfTid);
            }
            final String _tmpVisitedSiteDate;
            if (_cursor.isNull(_cursorIndexOfVisitedSiteDate)) {
              _tmpVisitedSiteDate = null;
            } else {
              _tmpVisitedSiteDate = _cursor.getString(_cursorIndexOfVisitedSiteDate);
            }
            _result = new NtAffiliateInformation(_tmpAfid,_tmpTid,_tmpVisitedSiteDate);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor and pooled query are freed in finally, which covers a throw from
          // getColumnIndexOrThrow.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // All three columns are strings, so no converters are listed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
