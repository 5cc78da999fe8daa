/*
 * Defines the app's Room database over six entity tables and hands out their DAOs. getDatabase
 * builds one shared instance the first time it is called and returns that instance afterwards.
 * Room generates the bodies of the abstract DAO accessors. Schema version 7 is reached from
 * version 6 by an auto migration, and other upgrade paths are handled by a destructive fallback.
 */
package jp.co.lanvavio.ticketpia.data.database

import android.content.Context
import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import jp.co.lanvavio.ticketpia.data.converter.TimeStampConverter
import jp.co.lanvavio.ticketpia.data.dao.AffiliateInformationDao
import jp.co.lanvavio.ticketpia.data.dao.BrowsingHistoryDao
import jp.co.lanvavio.ticketpia.data.dao.DeviceInformationDao
import jp.co.lanvavio.ticketpia.data.dao.LoginInformationDao
import jp.co.lanvavio.ticketpia.data.dao.NtAffiliateInformationDao
import jp.co.lanvavio.ticketpia.data.dao.ProbanceTrackingDao
import jp.co.lanvavio.ticketpia.domain.model.database.AffiliateInformation
import jp.co.lanvavio.ticketpia.domain.model.database.BrowsingHistory
import jp.co.lanvavio.ticketpia.domain.model.database.DeviceInformation
import jp.co.lanvavio.ticketpia.domain.model.database.LoginInformation
import jp.co.lanvavio.ticketpia.domain.model.database.NtAffiliateInformation
import jp.co.lanvavio.ticketpia.domain.model.database.ProbanceTracking

/**
 * Adding an entity or changing a column needs a version bump. The only declared auto migration
 * runs from 6 to 7, so an upgrade from any other version has no migration path.
 */
@Database(
    entities = [
        DeviceInformation::class,
        BrowsingHistory::class,
        LoginInformation::class,
        AffiliateInformation::class,
        NtAffiliateInformation::class,
        ProbanceTracking::class,
    ],
    version = 7,
    autoMigrations = [AutoMigration(from = 6, to = 7)]
)
/**
 * Registered for the whole database, so any Timestamp field in these entities is stored through
 * the converter.
 */
@TypeConverters(TimeStampConverter::class)
abstract class ApplicationDatabase: RoomDatabase() {
    companion object {
        /**
         * Caches the built database so later calls reuse one connection pool.
         */
        private var applicationInstance: ApplicationDatabase? = null

        fun getDatabase(context: Context): ApplicationDatabase {
            // The elvis operator skips the lock once the instance exists. The null check inside
            // the lock stops a second build when two threads both saw null before locking.
            applicationInstance ?: synchronized(ApplicationDatabase::class.java) {
                if (applicationInstance == null) {
                    // Uses applicationContext so the singleton does not keep a reference to an
                    // Activity. The destructive fallback drops and recreates every table when no
                    // migration path exists, which loses stored login, device, history, affiliate
                    // and tracking rows.
                    applicationInstance = Room.databaseBuilder(
                        context.applicationContext,
                        ApplicationDatabase::class.java,
                        "spapl_database"
                    )
                        .fallbackToDestructiveMigration()
                        .build()
                }
            }
            // Cannot be null here, because the block above assigns the field before any return
            // reaches this line.
            return applicationInstance!!
        }
    }

    abstract fun deviceInformationDao(): DeviceInformationDao
    abstract fun browsingHistoryDao(): BrowsingHistoryDao
    abstract fun loginInformationDao(): LoginInformationDao
    abstract fun affiliateInformationDao(): AffiliateInformationDao
    abstract fun ntAffiliateInformationDao(): NtAffiliateInformationDao
    abstract fun probanceTrackingDao(): ProbanceTrackingDao
}
