/*
 * Moves the schema from version 6 to version 7 by adding the probance_tracking table, keyed by a
 * non-null text uuid, and leaves the other tables untouched.
 */
package jp.co.lanvavio.ticketpia.data.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class ApplicationDatabase_AutoMigration_6_7_Impl extends Migration {
  public ApplicationDatabase_AutoMigration_6_7_Impl() {
    super(6, 7);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("CREATE TABLE IF NOT EXISTS `probance_tracking` (`uuid` TEXT NOT NULL, PRIMARY KEY(`uuid`))");
  }
}
