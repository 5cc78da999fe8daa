/*
 * Implements DeviceInformationDao with Room for the device_information table, whose rows carry an
 * install id, a first-boot flag and a privacy-policy date string. Writes go through two prepared
 * adapters built once in the constructor. insert uses INSERT OR IGNORE, and update rewrites all
 * three columns of the row whose install_id matches the entity's install id. Each operation is a
 * suspend call run through CoroutinesRoom on the shared RoomDatabase, with the writes wrapped in a
 * transaction, and the read returns the first row or null when the table is empty.
 */
package jp.co.lanvavio.ticketpia.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import jp.co.lanvavio.ticketpia.domain.model.database.DeviceInformation;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DeviceInformationDao_Impl implements DeviceInformationDao {
  private final RoomDatabase db;

  // Reused by every insert call. Its statement is INSERT OR IGNORE, so a row that conflicts with a
  // table constraint is dropped without an error and insert still completes normally.
  private final EntityInsertionAdapter<DeviceInformation> insertionAdapterOfDeviceInformation;

  // Used by update. The fourth placeholder in its statement repeats the install id as the WHERE
  // key, so an entity whose install id matches no row changes nothing.
  private final EntityDeletionOrUpdateAdapter<DeviceInformation> updateAdapterOfDeviceInformation;

  public DeviceInformationDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapterOfDeviceInformation = new EntityInsertionAdapter<DeviceInformation>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `device_information` (`install_id`,`is_first_boot`,`privacy_policy_updatedDate`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceInformation value) {
        if (value.getInstallId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getInstallId());
        }
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false.
        // loadDeviceInformation reverses this by treating any nonzero value as true.
        _tmp = value.isFirstBoot() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        if (value.getPrivacyPolicyUpdatedDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPrivacyPolicyUpdatedDate());
        }
      }
    };
    this.updateAdapterOfDeviceInformation = new EntityDeletionOrUpdateAdapter<DeviceInformation>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `device_information` SET `install_id` = ?,`is_first_boot` = ?,`privacy_policy_updatedDate` = ? WHERE `install_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceInformation value) {
        if (value.getInstallId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getInstallId());
        }
        final int _tmp;
        _tmp = value.isFirstBoot() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        if (value.getPrivacyPolicyUpdatedDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPrivacyPolicyUpdatedDate());
        }
        // The WHERE key is bound from the same install id as column 1, so the key column is
        // rewritten with its own value. A null id binds NULL, and `install_id = NULL` matches no
        // row.
        if (value.getInstallId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getInstallId());
        }
      }
    };
  }

  @Override
  public Object insert(final DeviceInformation info, final Continuation<? super Unit> continuation) {
    // The true argument tells Room this is a transactional write. Begin, setTransactionSuccessful
    // and endTransaction in finally make the insert commit only if the adapter call returns
    // without throwing.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          insertionAdapterOfDeviceInformation.insert(info);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // If setTransactionSuccessful was never reached, ending the transaction rolls the insert
          // back, so an exception leaves the table unchanged.
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final DeviceInformation info, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // handle binds the entity and runs the UPDATE. Its count of changed rows is discarded,
          // so callers cannot tell whether any row matched.
          updateAdapterOfDeviceInformation.handle(info);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object loadDeviceInformation(final Continuation<? super DeviceInformation> continuation) {
    final String _sql = "SELECT * FROM device_information";
    // The query takes zero bind arguments. It goes back to Room's pool in the finally block, after
    // the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The cancellation signal lets Room abort the running query when the calling coroutine is
    // cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<DeviceInformation>() {
      @Override
      public DeviceInformation call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Column indexes are looked up by name once, before reading. A missing column throws
          // rather than reading the wrong field.
          final int _cursorIndexOfInstallId = CursorUtil.getColumnIndexOrThrow(_cursor, "install_id");
          final int _cursorIndexOfIsFirstBoot = CursorUtil.getColumnIndexOrThrow(_cursor, "is_first_boot");
          final int _cursorIndexOfPrivacyPolicyUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "privacy_policy_updatedDate");
          final DeviceInformation _result;
          // Only the first row is read: further rows are ignored and an empty table yields null.
          // For example, is_first_boot stored as 1 becomes true and 0 becomes false.
          if (_cursor.moveToFirst()) {
            final String _tmpInstallId;
            if (_cursor.isNull(_cursorIndexOfInstallId)) {
              _tmpInstallId = null;
            } else {
              _tmpInstallId = _cursor.getString(_cursorIndexOfInstallId);
            }
            final boolean _tmpIsFirstBoot;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFirstBoot);
            _tmpIsFirstBoot = _tmp != 0;
            final String _tmpPrivacyPolicyUpdatedDate;
            if (_cursor.isNull(_cursorIndexOfPrivacyPolicyUpdatedDate)) {
              _tmpPrivacyPolicyUpdatedDate = null;
            } else {
              _tmpPrivacyPolicyUpdatedDate = _cursor.getString(_cursorIndexOfPrivacyPolicyUpdatedDate);
            }
            _result = new DeviceInformation(_tmpInstallId,_tmpIsFirstBoot,_tmpPrivacyPolicyUpdatedDate);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // No type converters are needed, because every column maps to a String or an int-encoded
  // boolean.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
