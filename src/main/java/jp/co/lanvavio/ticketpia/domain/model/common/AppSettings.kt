/*
 * Holds process-wide app state in one lazily created AppSettings instance that get() returns.
 * Other code reads and writes the mutable properties directly. The companion also turns a server
 * date string into the Japan-time serverDate text, and it goes through get(), so it creates the
 * instance on first use.
 */
package jp.co.lanvavio.ticketpia.domain.model.common

import android.icu.text.SimpleDateFormat
import android.icu.util.TimeZone

import java.util.ArrayList
import java.util.Locale

import jp.co.lanvavio.ticketpia.data.constant.GAList
import jp.co.lanvavio.ticketpia.domain.model.PublicKey
import jp.co.lanvavio.ticketpia.domain.model.api.configGet.RlsSearchCondition
import jp.co.lanvavio.ticketpia.domain.model.database.DeviceInformation
import jp.co.lanvavio.ticketpia.domain.model.database.LoginInformation
import jp.co.lanvavio.ticketpia.domain.model.database.ProbanceTracking

class AppSettings {

    companion object {
        private var appSettings: AppSettings? = null

        /**
         * Creates the instance on the first call and returns that same one on every later call.
         */
        fun get(): AppSettings {
            if (appSettings == null) {
                appSettings = AppSettings()
            }
            return appSettings!!
        }

        /**
         * Square brackets are not pattern letters, so the parsed text must be wrapped in literal
         * brackets around an English day and month name.
         */
        private val responseSdf = SimpleDateFormat("[EEE, dd MMM yyyy HH:mm:ss Z]", Locale.ENGLISH)
        private val trackingSdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)

        fun setServerDate(serverDate: String) {
            // Any parse failure is swallowed and leaves serverDate unchanged.
            try {
                val date = responseSdf.parse(serverDate)
                // The zone is set before each format, so the output is in that zone whatever
                // offset the parsed input carried.
                trackingSdf.timeZone = TimeZone.getTimeZone("JST")
                get().serverDate = trackingSdf.format(date)
            } catch (e: Exception) {
                // do nothing
            }
        }

        fun resetServerDate() {
            get().serverDate = null
        }
    }

    var deviceInformation: DeviceInformation? = null
    var globalSessionId: String? = null
    var loginInformation: LoginInformation? = null
    var blackList: List<String> = listOf()
    var appVersion: String = "1.0.58"
    var publicKey: PublicKey? = null
    var domainList: ArrayList<Pair<String, String>> = arrayListOf()

    var deviceToken: String = ""
    var deviceTokenRegisterApiKey: String = ""

    // プッシュ通知起動フラグ
    var isPushStartUp: Boolean = false

    // REプッシュアクション値
    var pushMigrationAction: GAList.ActionValue? = null

    var isBackgroundFlg: Boolean = false

	var rlsSearchCondition: RlsSearchCondition? = null

    var privacyPolicyUpdatedDate: String = ""

    // サーバーから返却される日付（日本時間）
    var serverDate: String? = null

    /**
     * Scans the pairs in order and returns the second value of the first pair whose first value
     * equals target, so the earliest duplicate wins; returns null when nothing matches.
     */
    fun getDomain(target: String): String? {
        for (domain in domainList) {
            if (domain.first == target) {
                return domain.second
            }
        }
        return null
    }

    var probanceTracking: ProbanceTracking? = null
}
