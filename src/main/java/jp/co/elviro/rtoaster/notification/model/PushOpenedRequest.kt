/*
 * Describes the push-opened API call, which responses PushOpenedResponse parses. Its URL is the
 * proxy URL with push-opened appended. Its body is the base request JSON extended with the
 * tracking user id and the opened-notification data. Accept and reject notifications are ignored.
 */
package jp.co.elviro.rtoaster.notification.model

import android.net.Uri
import jp.co.elviro.rtoaster.core.data.ApiBasicInfo
import jp.co.elviro.rtoaster.core.model.IApiClient
import jp.co.elviro.rtoaster.core.model.IUserInfo
import jp.co.elviro.rtoaster.core.util.Logger
import jp.co.elviro.rtoaster.core.util.d
import org.json.JSONObject

/**
 * Pushオープンデータを送信するAPIのリクエスト.
 */
class PushOpenedRequest(
  apiBasicInfo: ApiBasicInfo,
  userInfo: IUserInfo,
  private val parameter: PushOpenedValues,
) : IApiClient.Request(apiBasicInfo, userInfo) {

  override val url: Uri = apiBasicInfo.proxyUrl.buildUpon()
    .appendPath(PATH)
    .build()

  override val responseFactory = IApiClient.ResponseFactory { PushOpenedResponse(it) }

  override val json: JSONObject
    get() {
      // The getter rebuilds and logs the body on every access, pretty-printed with an indent of 2.
      return super.json!!.apply {
        put("userId", userInfo.trackingUserId)
        // If toMap returns null, org.json's put with a null value removes the key, so the body
        // then has no openedNotificationData.
        put(JSON_OPENED_NOTIFICATION_DATA, parameter.toMap()?.let(::JSONObject))
        Logger.d(TAG, toString(2))
      }
    }

  override fun notifyAccept() = Unit
  override fun notifyReject() = Unit

  companion object {
    const val TAG = "notification.PushOpenedRequest"

    /** リクエストJSONのopenedNotificationDataキー */
    const val JSON_OPENED_NOTIFICATION_DATA = "openedNotificationData"

    const val PATH = "push-opened"
  }
}
