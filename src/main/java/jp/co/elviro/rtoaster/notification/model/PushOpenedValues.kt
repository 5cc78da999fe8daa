/*
 * Carries the identifiers of an opened push notification and turns them back into a string map for
 * sending. A Builder is filled, usually from an incoming key/value map via from, and build copies
 * its five fields into read-only properties. The open time odt is taken when the object is
 * constructed. toMap writes every non-null field under the same keys it was read from, plus the
 * formatted open time.
 */
package jp.co.elviro.rtoaster.notification.model

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

open class PushOpenedValues(builder: Builder) {
    val mid: String? = builder.mid
    val coid: String? = builder.coid
    val type: String? = builder.type
    val ddt: String? = builder.ddt

    /**
     * PUSHを開封した日時（yyyyMMddHHmmssSSS形式で出力）
     */
    var odt: Date? = Date()
    val url: String? = builder.url

    class Builder {
        var mid: String? = null
        var coid: String? = null
        var type: String? = null
        var ddt: String? = null
        var url: String? = null
        /**
         * A key missing from the map sets its field to null, overwriting any value set earlier;
         * toMap then leaves that key out.
         */
        fun from(values: Map<String, String>): Builder {
            mid = values[CAMPAIGN_ID]
            coid = values[CONTENT_ID]
            type = values[BROADCAST_TYPE]
            ddt = values[BROADCAST_DATE]
            url = values[DESTINATION]
            return this
        }

        fun build(): PushOpenedValues {
            return PushOpenedValues(this)
        }
    }

    /**
     * Entries are put into the given map, so keys of the same name are overwritten and other
     * entries kept; the default LinkedHashMap keeps the order mid, coid, type, ddt, odt, url.
     */
    fun toMap(destination: MutableMap<String, String> = LinkedHashMap()): MutableMap<String, String> {
        if (mid != null) {
            destination[CAMPAIGN_ID] = mid
        }
        if (coid != null) {
            destination[CONTENT_ID] = coid
        }
        if (type != null) {
            destination[BROADCAST_TYPE] = type
        }
        if (ddt != null) {
            destination[BROADCAST_DATE] = ddt
        }
        // This is null only if odt was set to null after construction, in which case the open-date
        // key is omitted.
        val openDateText = getCurrentDateText(odt)
        if (openDateText != null) {
            destination[OPEN_DATE] = openDateText
        }
        if (url != null) {
            destination[DESTINATION] = url
        }
        return destination
    }

    companion object {
        private const val CAMPAIGN_ID = "_rtp.mid"
        private const val CONTENT_ID = "_rtp.coid"
        private const val BROADCAST_TYPE = "_rtp.type"
        private const val BROADCAST_DATE = "_rtp.ddt"
        private const val OPEN_DATE = "_rtp.odt"
        private const val DESTINATION = "_url"
        /**
         * A new formatter is built per call and pinned to Tokyo time, so the same instant gives
         * the same 17-digit text (4+2+2+2+2+2+3) whatever the device's own time zone is.
         */
        private fun getCurrentDateText(date: Date?): String? {
            if (date == null) {
                return null
            }
            val dateFormat = SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US)
            dateFormat.timeZone = TimeZone.getTimeZone("Asia/Tokyo")
            return dateFormat.format(date)
        }
    }
}
