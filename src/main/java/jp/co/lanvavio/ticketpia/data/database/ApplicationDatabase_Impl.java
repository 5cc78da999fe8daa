/*
 * Backs the application database with Room: it opens SQLite at schema version 7, where it creates,
 * validates or drops six entity tables, and it hands out one lazily built DAO per table.
 * createOpenHelper wires a RoomOpenHelper delegate whose callbacks run at create, open and
 * migration time. The invalidation tracker watches the same six tables, so observers learn of
 * writes to them. The only automatic migration registered is the 6-to-7 step that adds
 * probance_tracking. clearAllTables empties every table in one transaction, and each DAO getter
 * caches its result in a volatile field guarded by this instance's monitor.
 */
package jp.co.lanvavio.ticketpia.data.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.co.lanvavio.ticketpia.data.dao.AffiliateInformationDao;
import jp.co.lanvavio.ticketpia.data.dao.AffiliateInformationDao_Impl;
import jp.co.lanvavio.ticketpia.data.dao.BrowsingHistoryDao;
import jp.co.lanvavio.ticketpia.data.dao.BrowsingHistoryDao_Impl;
import jp.co.lanvavio.ticketpia.data.dao.DeviceInformationDao;
import jp.co.lanvavio.ticketpia.data.dao.DeviceInformationDao_Impl;
import jp.co.lanvavio.ticketpia.data.dao.LoginInformationDao;
import jp.co.lanvavio.ticketpia.data.dao.LoginInformationDao_Impl;
import jp.co.lanvavio.ticketpia.data.dao.NtAffiliateInformationDao;
import jp.co.lanvavio.ticketpia.data.dao.NtAffiliateInformationDao_Impl;
import jp.co.lanvavio.ticketpia.data.dao.ProbanceTrackingDao;
import jp.co.lanvavio.ticketpia.data.dao.ProbanceTrackingDao_Impl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ApplicationDatabase_Impl extends ApplicationDatabase {
  // Cached DAO instances stay null until their getter first runs. They are volatile so a thread
  // reading outside the synchronized block sees a fully constructed reference.
  private volatile BrowsingHistoryDao _browsingHistoryDao;

  private volatile LoginInformationDao _loginInformationDao;

  private volatile DeviceInformationDao _deviceInformationDao;

  private volatile AffiliateInformationDao _affiliateInformationDao;

  private volatile NtAffiliateInformationDao _ntAffiliateInformationDao;

  private volatile ProbanceTrackingDao _probanceTrackingDao;

  // Builds the SQLite helper from Room's configuration. The delegate's version 7 is the schema
  // version that upgrades must reach. RoomOpenHelper compares the two trailing strings with the
  // value stored in room_master_table to tell whether the file on disk matches this schema.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(7) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Each statement uses IF NOT EXISTS, so running it against a file that already holds some
        // of the tables does not fail. browsing_history is keyed by consolidatedCd, while its
        // three code columns and urlString may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `browsing_history` (`eventCd` TEXT, `rlsCd` TEXT, `lotRlsCd` TEXT, `urlString` TEXT, `consolidatedCd` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`consolidatedCd`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `login_information` (`mid` TEXT NOT NULL, `app_token` TEXT NOT NULL, PRIMARY KEY(`mid`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `device_information` (`install_id` TEXT NOT NULL, `is_first_boot` INTEGER NOT NULL, `privacy_policy_updatedDate` TEXT NOT NULL, PRIMARY KEY(`install_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `affiliate_information` (`trackingId` TEXT NOT NULL, `visitedSiteDate` TEXT NOT NULL, PRIMARY KEY(`trackingId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `nt_affiliate_information` (`afid` TEXT NOT NULL, `tid` TEXT NOT NULL, `visitedSiteDate` TEXT NOT NULL, PRIMARY KEY(`afid`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `probance_tracking` (`uuid` TEXT NOT NULL, PRIMARY KEY(`uuid`))");
        // room_master_table keeps a single row with id 42, whose identity_hash Room reads on later
        // opens to check the stored schema. INSERT OR REPLACE keeps it to that one row when this
        // runs again.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '34ed78e3cc9b5253a627528c40bd8159')");
      }

      // Used for destructive migration. It drops the six entity tables, leaves room_master_table
      // in place, and then notifies each registered callback so app code can react to the lost
      // data.
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `browsing_history`");
        db.execSQL("DROP TABLE IF EXISTS `login_information`");
        db.execSQL("DROP TABLE IF EXISTS `device_information`");
        db.execSQL("DROP TABLE IF EXISTS `affiliate_information`");
        db.execSQL("DROP TABLE IF EXISTS `nt_affiliate_information`");
        db.execSQL("DROP TABLE IF EXISTS `probance_tracking`");
        // mCallbacks is null when no callbacks were added to the builder. The indexed loop visits
        // the callbacks in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Runs after createAllTables on a new database and forwards to each registered callback.
      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The database reference is stored and the invalidation tracker initialised before user
        // callbacks run. That way a callback that queries through Room already sees a working
        // instance with change tracking in place.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Called before any migration step runs. It drops FTS sync triggers so the migration
      // statements work on tables without them attached.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Left empty, so nothing extra happens after migrations finish.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      // Runs after creation or migration. For each table it builds the expected layout and
      // compares it with what TableInfo.read finds in the file. The first mismatch returns a
      // failed result whose message shows both layouts, and Room then refuses to open the
      // database. Tables are checked in the same order they are created.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // The third Column argument marks NOT NULL, and the fourth is the column's position in the
        // primary key, 0 when it is not part of it. For example, consolidatedCd is (true, 1) and
        // eventCd is (false, 0), matching the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsBrowsingHistory = new HashMap<String, TableInfo.Column>(6);
        _columnsBrowsingHistory.put("eventCd", new TableInfo.Column("eventCd", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrowsingHistory.put("rlsCd", new TableInfo.Column("rlsCd", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrowsingHistory.put("lotRlsCd", new TableInfo.Column("lotRlsCd", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrowsingHistory.put("urlString", new TableInfo.Column("urlString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrowsingHistory.put("consolidatedCd", new TableInfo.Column("consolidatedCd", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrowsingHistory.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty because the table declares no foreign keys or indices, so an extra
        // index found on disk makes the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysBrowsingHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBrowsingHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBrowsingHistory = new TableInfo("browsing_history", _columnsBrowsingHistory, _foreignKeysBrowsingHistory, _indicesBrowsingHistory);
        final TableInfo _existingBrowsingHistory = TableInfo.read(db, "browsing_history");
        // Equality covers the table name, columns, foreign keys and indices. A table missing from
        // the file reads back with no columns, so it fails here too.
        if (!_infoBrowsingHistory.equals(_existingBrowsingHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "browsing_history(jp.co.lanvavio.ticketpia.domain.model.database.BrowsingHistory).\n"
                  + " Expected:\n" + _infoBrowsingHistory + "\n"
                  + " Found:\n" + _existingBrowsingHistory);
        }
        final HashMap<String, TableInfo.Column> _columnsLoginInformation = new HashMap<String, TableInfo.Column>(2);
        // mid alone is the key, so the table holds at most one login row per mid, and app_token
        // must be non-null.
        _columnsLoginInformation.put("mid", new TableInfo.Column("mid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoginInformation.put("app_token", new TableInfo.Column("app_token", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLoginInformation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLoginInformation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLoginInformation = new TableInfo("login_information", _columnsLoginInformation, _foreignKeysLoginInformation, _indicesLoginInformation);
        final TableInfo _existingLoginInformation = TableInfo.read(db, "login_information");
        if (!_infoLoginInformation.equals(_existingLoginInformation)) {
          return new RoomOpenHelper.ValidationResult(false, "login_information(jp.co.lanvavio.ticketpia.domain.model.database.LoginInformation).\n"
                  + " Expected:\n" + _infoLoginInformation + "\n"
                  + " Found:\n" + _existingLoginInformation);
        }
        final HashMap<String, TableInfo.Column> _columnsDeviceInformation = new HashMap<String, TableInfo.Column>(3);
        // install_id is the single key column; is_first_boot and privacy_policy_updatedDate are
        // both required.
        _columnsDeviceInformation.put("install_id", new TableInfo.Column("install_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInformation.put("is_first_boot", new TableInfo.Column("is_first_boot", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInformation.put("privacy_policy_updatedDate", new TableInfo.Column("privacy_policy_updatedDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceInformation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeviceInformation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeviceInformation = new TableInfo("device_information", _columnsDeviceInformation, _foreignKeysDeviceInformation, _indicesDeviceInformation);
        final TableInfo _existingDeviceInformation = TableInfo.read(db, "device_information");
        if (!_infoDeviceInformation.equals(_existingDeviceInformation)) {
          return new RoomOpenHelper.ValidationResult(false, "device_information(jp.co.lanvavio.ticketpia.domain.model.database.DeviceInformation).\n"
                  + " Expected:\n" + _infoDeviceInformation + "\n"
                  + " Found:\n" + _existingDeviceInformation);
        }
        final HashMap<String, TableInfo.Column> _columnsAffiliateInformation = new HashMap<String, TableInfo.Column>(2);
        // trackingId keys the row, so saving the same trackingId again targets the same row
        // instead of adding another.
        _columnsAffiliateInformation.put("trackingId", new TableInfo.Column("trackingId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAffiliateInformation.put("visitedSiteDate", new TableInfo.Column("visitedSiteDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAffiliateInformation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAffiliateInformation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAffiliateInformation = new TableInfo("affiliate_information", _columnsAffiliateInformation, _foreignKeysAffiliateInformation, _indicesAffiliateInformation);
        final TableInfo _existingAffiliateInformation = TableInfo.read(db, "affiliate_information");
        if (!_infoAffiliateInformation.equals(_existingAffiliateInformation)) {
          return new RoomOpenHelper.ValidationResult(false, "affiliate_information(jp.co.lanvavio.ticketpia.domain.model.database.AffiliateInformation).\n"
                  + " Expected:\n" + _infoAffiliateInformation + "\n"
                  + " Found:\n" + _existingAffiliateInformation);
        }
        final HashMap<String, TableInfo.Column> _columnsNtAffiliateInformation = new HashMap<String, TableInfo.Column>(3);
        // afid is the key, and tid and visitedSiteDate are both non-null.
        _columnsNtAffiliateInformation.put("afid", new TableInfo.Column("afid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNtAffiliateInformation.put("tid", new TableInfo.Column("tid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNtAffiliateInformation.put("visitedSiteDate", new TableInfo.Column("visitedSiteDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNtAffiliateInformation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNtAffiliateInformation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNtAffiliateInformation = new TableInfo("nt_affiliate_information", _columnsNtAffiliateInformation, _foreignKeysNtAffiliateInformation, _indicesNtAffiliateInformation);
        final TableInfo _existingNtAffiliateInformation = TableInfo.read(db, "nt_affiliate_information");
        if (!_infoNtAffiliateInformation.equals(_existingNtAffiliateInformation)) {
          return new RoomOpenHelper.ValidationResult(false, "nt_affiliate_information(jp.co.lanvavio.ticketpia.domain.model.database.NtAffiliateInformation).\n"
                  + " Expected:\n" + _infoNtAffiliateInformation + "\n"
                  + " Found:\n" + _existingNtAffiliateInformation);
        }
        // probance_tracking has only its uuid key column, the same layout the 6-to-7 migration
        // creates. A database upgraded from version 6 therefore validates the same as a newly
        // created one.
        final HashMap<String, TableInfo.Column> _columnsProbanceTracking = new HashMap<String, TableInfo.Column>(1);
        _columnsProbanceTracking.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProbanceTracking = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProbanceTracking = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProbanceTracking = new TableInfo("probance_tracking", _columnsProbanceTracking, _foreignKeysProbanceTracking, _indicesProbanceTracking);
        final TableInfo _existingProbanceTracking = TableInfo.read(db, "probance_tracking");
        if (!_infoProbanceTracking.equals(_existingProbanceTracking)) {
          return new RoomOpenHelper.ValidationResult(false, "probance_tracking(jp.co.lanvavio.ticketpia.domain.model.database.ProbanceTracking).\n"
                  + " Expected:\n" + _infoProbanceTracking + "\n"
                  + " Found:\n" + _existingProbanceTracking);
        }
        // Reached only when all six tables match their expected layouts.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "34ed78e3cc9b5253a627528c40bd8159", "71e11ff6046e1f8e07828c7e79fa1fac");
    // The file name comes from the builder configuration; a null name gives an in-memory database.
    // The callback attached here is what drives creation, upgrades and validation.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory supplied through the builder decides which concrete SQLite helper is used.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables or views, so both maps are empty and the tracker observes
    // exactly the six listed tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "browsing_history","login_information","device_information","affiliate_information","nt_affiliate_information","probance_tracking");
  }

  @Override
  public void clearAllTables() {
    // Rejects calls from the main thread, which Room allows only when main-thread queries were
    // enabled, because the deletes, checkpoint and VACUUM below can be slow.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All six deletes share one transaction. If any delete throws, setTransactionSuccessful is
      // never reached and ending the transaction rolls every table back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `browsing_history`");
      _db.execSQL("DELETE FROM `login_information`");
      _db.execSQL("DELETE FROM `device_information`");
      _db.execSQL("DELETE FROM `affiliate_information`");
      _db.execSQL("DELETE FROM `nt_affiliate_information`");
      _db.execSQL("DELETE FROM `probance_tracking`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes the changes into the main file,
      // and VACUUM then shrinks it. VACUUM cannot run inside a transaction, so it is skipped when
      // this call is nested in an outer one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation requires, which lets
    // Room check that the builder was given them.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(BrowsingHistoryDao.class, BrowsingHistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LoginInformationDao.class, LoginInformationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DeviceInformationDao.class, DeviceInformationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AffiliateInformationDao.class, AffiliateInformationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NtAffiliateInformationDao.class, NtAffiliateInformationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProbanceTrackingDao.class, ProbanceTrackingDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Returns an empty set because the single automatic migration needs no spec class, so
    // getAutoMigrations does not read the map it receives.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    List<Migration> _autoMigrations = new ArrayList<Migration>();
    // Only 6-to-7 is listed, so Room can upgrade automatically from version 6 alone. Other
    // starting versions need migrations added through the builder.
    _autoMigrations.add(new ApplicationDatabase_AutoMigration_6_7_Impl());
    return _autoMigrations;
  }

  @Override
  public BrowsingHistoryDao browsingHistoryDao() {
    // Uses double-checked locking. The fast path reads the volatile field without locking; on a
    // miss the check repeats under this instance's monitor, so two threads never both build the
    // DAO and every later call returns the same object.
    if (_browsingHistoryDao != null) {
      return _browsingHistoryDao;
    } else {
      synchronized(this) {
        if(_browsingHistoryDao == null) {
          _browsingHistoryDao = new BrowsingHistoryDao_Impl(this);
        }
        return _browsingHistoryDao;
      }
    }
  }

  @Override
  public LoginInformationDao loginInformationDao() {
    // Same double-checked pattern, and it shares the same monitor, so building one DAO briefly
    // holds up the first build of any other.
    if (_loginInformationDao != null) {
      return _loginInformationDao;
    } else {
      synchronized(this) {
        if(_loginInformationDao == null) {
          _loginInformationDao = new LoginInformationDao_Impl(this);
        }
        return _loginInformationDao;
      }
    }
  }

  @Override
  public DeviceInformationDao deviceInformationDao() {
    // The same lazy, locked construction, giving one DeviceInformationDao per database instance.
    if (_deviceInformationDao != null) {
      return _deviceInformationDao;
    } else {
      synchronized(this) {
        if(_deviceInformationDao == null) {
          _deviceInformationDao = new DeviceInformationDao_Impl(this);
        }
        return _deviceInformationDao;
      }
    }
  }

  @Override
  public AffiliateInformationDao affiliateInformationDao() {
    // The same lazy, locked construction, giving one AffiliateInformationDao per database
    // instance.
    if (_affiliateInformationDao != null) {
      return _affiliateInformationDao;
    } else {
      synchronized(this) {
        if(_affiliateInformationDao == null) {
          _affiliateInformationDao = new AffiliateInformationDao_Impl(this);
        }
        return _affiliateInformationDao;
      }
    }
  }

  @Override
  public NtAffiliateInformationDao ntAffiliateInformationDao() {
    // The same lazy, locked construction, giving one NtAffiliateInformationDao per database
    // instance.
    if (_ntAffiliateInformationDao != null) {
      return _ntAffiliateInformationDao;
    } else {
      synchronized(this) {
        if(_ntAffiliateInformationDao == null) {
          _ntAffiliateInformationDao = new NtAffiliateInformationDao_Impl(this);
        }
        return _ntAffiliateInformationDao;
      }
    }
  }

  @Override
  public ProbanceTrackingDao probanceTrackingDao() {
    // The same lazy, locked construction for the DAO over the table that the 6-to-7 migration
    // adds.
    if (_probanceTrackingDao != null) {
      return _probanceTrackingDao;
    } else {
      synchronized(this) {
        if(_probanceTrackingDao == null) {
          _probanceTrackingDao = new ProbanceTrackingDao_Impl(this);
        }
        return _probanceTrackingDao;
      }
    }
  }
}
