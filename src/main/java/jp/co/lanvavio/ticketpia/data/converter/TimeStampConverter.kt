/*
 * Lets Room store java.sql.Timestamp columns as epoch milliseconds in a Long and read them back,
 * passing null through in both directions.
 */
package jp.co.lanvavio.ticketpia.data.converter

import androidx.room.TypeConverter
import java.sql.Timestamp

class TimeStampConverter {
    @TypeConverter
    fun fromTimeStamp(value: Long?): Timestamp? {
        return value?.let { Timestamp(it) }
    }

    @TypeConverter
    fun toTimestamp(timestamp: Timestamp?): Long? {
        return timestamp?.time
    }
}
