package com.aldabex.mobile.common

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * Table - ftr_key_value
 * _id - integer, primary key, auto increment
 * _key - text, not null, unique
 * _value - text
 */
internal class UidDatabaseHelper(context: Context, version: Int) : SQLiteOpenHelper(
    /* context = */ DatabaseContextWrapper(context),
    /* name = */ "ftr_uid.db",
    /* factory = */ null,
    /* version = */ version
) {

    override fun onCreate(db: SQLiteDatabase?) {
        // UNIQUE on _key means inserting an existing key fails unless a conflict rule is given.
        db?.execSQL(
            "CREATE TABLE IF NOT EXISTS ftr_key_value" +
                    " (_id INTEGER PRIMARY KEY" +
                    " AUTOINCREMENT, _key TEXT NOT NULL" +
                    " UNIQUE, _value TEXT)"
        )
    }

    /**
     * Drops the table and creates it again.
     */
    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        // Every upgrade deletes all stored key/value rows; nothing is migrated to the new version.
        db?.execSQL(
            "DROP TABLE IF EXISTS ftr_key_value"
        )

        onCreate(db)
    }
}
