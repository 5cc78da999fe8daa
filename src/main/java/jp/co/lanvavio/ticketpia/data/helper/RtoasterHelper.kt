/*
 * Configures the Rtoaster tracking SDK from build-config values, reports the user's tracking id,
 * and copies a notification's deep-link property into an intent. The companion keeps the
 * ProbanceHelper given to initialize, so initialize must finish before setDeviceToken can send an
 * id.
 */
package jp.co.lanvavio.ticketpia.data.helper

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import jp.co.elviro.rtoaster.core.Rtoaster
import jp.co.elviro.rtoaster.core.data.RtoasterSetupParameter
import jp.co.elviro.rtoaster.core.data.TrackingParameter
import jp.co.elviro.rtoaster.core.util.Logger
import jp.co.elviro.rtoaster.notification.RtoasterNotification
import jp.co.lanvavio.ticketpia.BuildConfig

class RtoasterHelper {
    companion object {
        /**
         * Assigned only as the last step of initialize and read by setDeviceToken; reading it
         * before then throws UninitializedPropertyAccessException.
         */
        private lateinit var probanceHelper: ProbanceHelper

        fun initialize(activity: FragmentActivity, helper: ProbanceHelper){
            Rtoaster.isSetup

            // Log設定
            if(BuildConfig.RTOASTER_DEBUG_FLAG) {
                Rtoaster.setLogLevel(Logger.Level.DEBUG)
            }

            // The tracking id, password and host come from build-config fields, and the connection
            // starts as Authorized.
            Rtoaster.setup(
                RtoasterSetupParameter {
                    application(activity.application)
                    trackingId(BuildConfig.RTOASTER_TRACKING_ID)
                    password(BuildConfig.RTOASTER_TRACKING_PASSWORD)
                    defaultConnectionAuthorizationStatus(Rtoaster.ConnectionAuthorizationStatus.Authorized)
                    hostName(BuildConfig.RTOASTER_TRACKING_HOSTNAME)
                }
            )

            // Track同意
            Rtoaster.optIn()

            probanceHelper = helper
        }

        fun setDeviceToken() {
            // Before setup this returns quietly, so a call made before initialize sends nothing.
            if(!Rtoaster.isSetup) {
                return
            }

            Rtoaster.setUserId(probanceHelper.trackingUserId)

            // The user id is set first, so the tracking call made with an empty parameter follows
            // it.
            Rtoaster.track(TrackingParameter.Builder().build())
        }

        fun convertUrl(intent: Intent?){
            if (intent != null) {
                val extras = intent.extras
                // url
                if (extras != null) {
                    // A null intent, missing extras or a missing "_url" property each leave the
                    // intent unchanged.
                    val url = RtoasterNotification.readCustomProperty(extras, "_url")
                    if (url != null) {
                        // deep link url格納
                        intent.putExtra("url", url)
                    }
                }
            }
        }
    }
}
