/*
 * Sends push-opened data to the API without waiting for the outcome. send wraps the map in a
 * PushOpenedRequest and hands it to the API client with this object as listener. The success,
 * failure and cancel callbacks only log.
 */
package jp.co.elviro.rtoaster.notification.model

import jp.co.elviro.rtoaster.core.data.ApiBasicInfo
import jp.co.elviro.rtoaster.core.model.IApiClient
import jp.co.elviro.rtoaster.core.model.IUserInfo
import jp.co.elviro.rtoaster.core.util.Logger
import jp.co.elviro.rtoaster.core.util.d
import jp.co.elviro.rtoaster.core.util.e

/**
 * Pushオープンデータの送信を管理するクラス.
 *
 * @property apiBasicInfo 基本情報.
 * @property userInfo ユーザの情報.
 * @property apiClient APIクライアントのインスタンス.
 */
class PushOpenedHandler(
  private val apiBasicInfo: ApiBasicInfo,
  private val userInfo: IUserInfo,
  private val apiClient: IApiClient,
) : IPushOpenedHandler, IApiClient.Listener {
  override fun send(values: Map<String, String>) {
    val request = PushOpenedRequest(
      apiBasicInfo,
      userInfo,
      PushOpenedValues.Builder()
        .from(values)
        .build(),
    )
    // The caller gets no result: outcomes surface only in the log, and no retry is scheduled here.
    apiClient.execute(request, this)
  }

  override fun onSuccess(request: IApiClient.Request, result: Any) {
    Logger.d(TAG, "onSuccess: $result")
  }

  override fun onFailure(request: IApiClient.Request, exception: Exception) {
    Logger.e(TAG, "onFailure", exception)
  }

  override fun onCancel(request: IApiClient.Request) {
    Logger.d(TAG, "onCancel")
  }

  companion object {
    const val TAG = "notification.PushOpenedHandler"
  }
}
