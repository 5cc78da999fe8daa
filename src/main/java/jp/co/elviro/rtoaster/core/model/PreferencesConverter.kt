/*
 * Moves values from an older SharedPreferences file into IRtoasterPreferences and then deletes
 * that file. convert first looks for the XML file on disk and returns at once if it is absent.
 * Otherwise it copies the plain user id, default user id, takeover id and authorization status,
 * and logs any exception instead of throwing it. The file is deleted whether or not copying
 * succeeded, so a later call normally finds nothing and returns early.
 */
package jp.co.elviro.rtoaster.core.model

import android.app.Application
import android.content.Context
import java.io.File
import jp.co.elviro.rtoaster.core.Rtoaster
import jp.co.elviro.rtoaster.core.util.Logger
import jp.co.elviro.rtoaster.core.util.error

@Suppress("DEPRECATION")
class PreferencesConverter(
    private val application: Application,
    private val preferences: IRtoasterPreferences
) {

    companion object {

        private const val TAG = "rtoaster.core.PreferenceConverter"

        private const val V4_4_SETTINGS_FILE = "_rtoaster.settings.pref"

        private const val V4_4_PLAIN_MEMBER_ID = "memberPlain"
        private const val V4_4_PLAIN_DEFAULT_USER_ID = "nonMemberPlain"
        private const val V4_4_TAKEOVER_MEMBER_ID = "takeoverMember"
        private const val V4_4_AUTHORIZATION_STATUS = "authorizationStatus"
    }

    fun convert() {
        // The XML path is checked on disk because getSharedPreferences returns an object for any
        // name and cannot tell whether the old file exists; shared_prefs sits beside filesDir in
        // the app data directory.
        val dir = File(application.filesDir.parent, "shared_prefs")
        val file = File(dir, "$V4_4_SETTINGS_FILE.xml")

        if (!file.exists()) {
            return
        }

        try {
            val sharedPreferences = application.getSharedPreferences(V4_4_SETTINGS_FILE, Context.MODE_PRIVATE)
            // No safe call here, so a missing key writes null over any value already in
            // preferences.
            sharedPreferences.getString(V4_4_PLAIN_MEMBER_ID, null).also {
                preferences.userId = it
            }
            sharedPreferences.getString(V4_4_PLAIN_DEFAULT_USER_ID, null).also {
                preferences.defaultUserId = it
            }
            // The safe call enables takeover only when the key holds a value; otherwise both
            // takeover fields keep their current values.
            sharedPreferences.getString(V4_4_TAKEOVER_MEMBER_ID, null)?.also {
                preferences.isTakeoverUserIdEnabled = true
                preferences.registeredUserId = it
            }

            // Any other stored string, or no value at all, leaves connectionAuthorizationStatus
            // unchanged.
            when (sharedPreferences.getString(V4_4_AUTHORIZATION_STATUS, null)) {
                "Authorized" -> preferences.connectionAuthorizationStatus = Rtoaster.ConnectionAuthorizationStatus.Authorized
                "Denied" -> preferences.connectionAuthorizationStatus = Rtoaster.ConnectionAuthorizationStatus.Denied
            }

        } catch (e: Exception) {
            Logger.error(TAG, "Fail to convert preferences.", e)
        } finally {
            // Runs after success and after a logged failure alike, so a file that fails to convert
            // is not retried.
            file.delete()
        }
    }
}
