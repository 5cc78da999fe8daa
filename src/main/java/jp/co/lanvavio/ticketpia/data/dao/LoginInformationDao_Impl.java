/*
 * Implements LoginInformationDao with Room over the login_information table, which holds a mid and
 * an app token as nullable strings. insert and delete are suspend writes run by CoroutinesRoom
 * inside a transaction on the shared RoomDatabase. delete clears every row, while loginInformation
 * reads back only the first row, or null when none exists. Because insert uses INSERT OR IGNORE
 * and the read takes just the first row, clearing with delete before insert is what makes newly
 * inserted values the ones read back.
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

import jp.co.lanvavio.ticketpia.domain.model.database.LoginInformation;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LoginInformationDao_Impl implements LoginInformationDao {
  private final RoomDatabase db;

  // A null mid or app token is bound as SQL NULL rather than an empty string, and loginInformation
  // maps NULL back to null.
  private final EntityInsertionAdapter<LoginInformation> insertionAdapterOfLoginInformation;

  // SharedSQLiteStatement compiles the DELETE once and hands it out through acquire. Each acquire
  // must be paired with release so later delete calls can reuse the statement.
  private final SharedSQLiteStatement preparedStmtOfDelete;

  public LoginInformationDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapterOfLoginInformation = new EntityInsertionAdapter<LoginInformation>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `login_information` (`mid`,`app_token`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LoginInformation value) {
        if (value.getMid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMid());
        }
        if (value.getAppToken() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAppToken());
        }
      }
    };
    this.preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM login_information";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final LoginInformation info, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          insertionAdapterOfLoginInformation.insert(info);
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
        // The statement is acquired before the transaction opens and released in finally after
        // endTransaction, so it returns to the shared slot even when the delete throws.
        final SupportSQLiteStatement _stmt = preparedStmtOfDelete.acquire();
        db.beginTransaction();
        try {
          // The number of removed rows is ignored. Deleting from an empty table succeeds with
          // nothing removed.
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
  public Object loginInformation(final Continuation<? super LoginInformation> continuation) {
    final String _sql = "SELECT * FROM login_information";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Cancelling the calling coroutine cancels the query through this signal.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<LoginInformation>() {
      @Override
      public LoginInformation call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
          final int _cursorIndexOfAppToken = CursorUtil.getColumnIndexOrThrow(_cursor, "app_token");
          final LoginInformation _result;
          // moveToFirst is false for an empty table, which gives null. Otherwise only the first
          // row is mapped and any further rows are skipped.
          if (_cursor.moveToFirst()) {
            final String _tmpMid;
            if (_cursor.isNull(_cursorIndexOfMid)) {
              _tmpMid = null;
            } else {
              _tmpMid = _cursor.getString(_cursorIndexOfMid);
            }
            final String _tmpAppToken;
            if (_cursor.isNull(_cursorIndexOfAppToken)) {
              _tmpAppToken = null;
            } else {
              _tmpAppToken = _cursor.getString(_cursorIndexOfAppToken);
            }
            _result = new LoginInformation(_tmpMid,_tmpAppToken);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released in finally, so both are freed even
          // when the column lookup throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // No converters are needed, since both columns are plain strings.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
