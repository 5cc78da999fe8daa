/*
 * Stores affiliate tracking records in the affiliate_information table through Room, with every
 * operation run by CoroutinesRoom.execute so callers suspend instead of blocking. The constructor
 * builds one insertion adapter and two reusable delete statements that the write methods share.
 * Each write runs in its own transaction and returns Unit. The read returns only the most recent
 * visit, or null when the table is empty.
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

import jp.co.lanvavio.ticketpia.domain.model.database.AffiliateInformation;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AffiliateInformationDao_Impl implements AffiliateInformationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AffiliateInformation> __insertionAdapterOfAffiliateInformation;

  // Reusable compiled statements: each call acquires one and must release it in a finally block so
  // later calls can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteExpiredData;

  public AffiliateInformationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAffiliateInformation = new EntityInsertionAdapter<AffiliateInformation>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE makes an insert whose row conflicts with an existing key or constraint leave
        // the table unchanged and raise no error.
        return "INSERT OR IGNORE INTO `affiliate_information` (`trackingId`,`visitedSiteDate`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AffiliateInformation value) {
        // Null fields go in as SQL NULL through bindNull rather than bindString.
        if (value.getTrackingId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTrackingId());
        }
        if (value.getVisitedSiteDate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVisitedSiteDate());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM affiliate_information";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteExpiredData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The bound value is compared to visitedSiteDate as stored text, so which rows count as
        // expired depends on the date strings sorting in SQLite's text order.
        final String _query = "DELETE FROM affiliate_information WHERE visitedSiteDate <= ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final AffiliateInformation history,
      final Continuation<? super Unit> continuation) {
    // The true flag asks Room to run the work as a transaction off the calling thread; the caller
    // suspends until call returns.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfAffiliateInformation.insert(history);
          // Marked successful only after the insert returns; if it throws, endTransaction in the
          // finally rolls the insert back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released after endTransaction so the statement goes back for reuse even when the
          // delete throws.
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteExpiredData(final String expiredDate,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExpiredData.acquire();
        int _argIndex = 1;
        // A null expiredDate is bound as NULL, and visitedSiteDate <= NULL is never true in SQL,
        // so nothing is deleted.
        if (expiredDate == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, expiredDate);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteExpiredData.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object histories(final Continuation<? super AffiliateInformation> continuation) {
    // Newest visit first with LIMIT 1, so at most one row comes back.
    final String _sql = "SELECT * FROM affiliate_information ORDER BY visitedSiteDate DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets Room cancel the running query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<AffiliateInformation>() {
      @Override
      public AffiliateInformation call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTrackingId = CursorUtil.getColumnIndexOrThrow(_cursor, "trackingId");
          final int _cursorIndexOfVisitedSiteDate = CursorUtil.getColumnIndexOrThrow(_cursor, "visitedSiteDate");
          final AffiliateInformation _result;
          // An empty table leaves moveToFirst false, so the suspend call resumes with null rather
          // than throwing.
          if(_cursor.moveToFirst()) {
            final String _tmpTrackingId;
            _tmpTrackingId = _cursor.isNull(_cursorIndexOfTrackingId) ? null : _cursor.getString(_cursorIndexOfTrackingId);
            final String _tmpVisitedSiteDate;
            if (_cursor.isNull(_cursorIndexOfVisitedSiteDate)) {
              _tmpVisitedSiteDate = null;
            } else {
              _tmpVisitedSiteDate = _cursor.getString(_cursorIndexOfVisitedSiteDate);
            }
            _result = new AffiliateInformation(_tmpTrackingId,_tmpVisitedSiteDate);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Cursor and pooled query are both freed here, whether the read succeeds or throws.
          _statement.release();
        }
      }
    }, continuation);
  }

  // No type converters are listed, since both columns are plain strings.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
