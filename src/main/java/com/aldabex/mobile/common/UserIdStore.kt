/*
 * Reads and writes a single user_id row in the ftr_key_value table of the database opened by the
 * helper passed at construction. Both methods synchronize on the instance and log failures under
 * databaseName, which must be assigned before any error occurs. Reads return null when no row
 * exists or the query fails.
 */
package com.aldabex.mobile.common

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

internal class UserIdStore(dbHelper: UidDatabaseHelper) {

    lateinit var databaseName: String

    /**
     * Opened once at construction, and writableDatabase may create or upgrade the database, so
     * constructing can be slow or throw.
     */
    private val database: SQLiteDatabase = dbHelper.writableDatabase

    @Synchronized
    fun getUserId(): String? {
        var userId: String? = null
        var cursor: Cursor? = null
        try {
            cursor = database.query(
                "ftr_key_value",
                arrayOf("_value"),
                "_key =?",
                arrayOf("user_id"),
                null,
                null,
                null
            )
            if (cursor != null && cursor.moveToFirst()) {
                userId = cursor.getString(cursor.getColumnIndexOrThrow("_value"))
            }
        } catch (e: Exception) {
            SDKLogger.e(databaseName, e.message, e, true)
        } finally {
            cursor?.close()
        }

        return userId
    }

    @Synchronized
    fun setUserId(userId: String) {
        try {
            val contentValues = ContentValues()
            contentValues.put("_key", "user_id")
            contentValues.put("_value", userId)
            database.beginTransaction()
            // If _key is unique, CONFLICT_REPLACE removes the clashing row before inserting, so a
            // repeated set overwrites rather than fails.
            database.insertWithOnConflict("ftr_key_value", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE)
            database.setTransactionSuccessful()
        } catch (e: Exception) {
            SDKLogger.e(databaseName, e.message, e, true)
        } finally {
            // Without setTransactionSuccessful, endTransaction rolls the insert back.
            database.endTransaction()
        }
    }
}
