/*
 * Classifies an HTTP response from the push-opened API once, in the constructor, into success with
 * a PushOpenedResult or failure with a stored exception, and records whether a retry makes sense.
 * Only status 200 with a body that parses as a JSON object succeeds. result and error each throw
 * RtoasterIllegalStateException when read on the wrong outcome, so callers must check isSuccess
 * first.
 */
package jp.co.elviro.rtoaster.notification.model

import java.net.HttpURLConnection
import jp.co.elviro.rtoaster.core.model.IApiClient
import jp.co.elviro.rtoaster.core.model.IHttpClient
import jp.co.elviro.rtoaster.core.util.RtoasterHttpException
import jp.co.elviro.rtoaster.core.util.RtoasterIllegalStateException
import jp.co.elviro.rtoaster.notification.data.IPushOpenedResult
import jp.co.elviro.rtoaster.notification.data.PushOpenedResult
import org.json.JSONObject

/**
 * PushOpenedApiのレスポンス.
 */
class PushOpenedResponse(response: IHttpClient.Response) : IApiClient.Response() {
  private var _result: IPushOpenedResult? = null
  private var exception: Exception? = null

  override val isSuccess: Boolean
  override val canRetry: Boolean

  init {
    var success = false
    var retry = false
    if (response.code == HttpURLConnection.HTTP_OK) {
      try {
        _result = response.body?.let { createResult(it) }
          ?: throw RtoasterIllegalStateException("Failed to get the result of push-opened API")
        exception = null
        success = true
      } catch (e: Exception) {
        _result = null
        exception = e
      }
    } else {
      // Any status other than 200, including other 2xx codes, is treated as retryable.
      retry = true
      _result = null
      exception = RtoasterHttpException(response.code, response.message)
    }
    isSuccess = success
    canRetry = retry
  }

  /**
   * レスポンスのレスポンスボディを元にIPushOpenedResultオブジェクトを生成する.
   *
   * @param body レスポンスのレスポンスボディ(byte配列)
   *
   * @return レスポンス内のレスポンスボディを元に生成したIPushOpenedResultオブジェクト.
   */
  private fun createResult(body: ByteArray): IPushOpenedResult {
    // レスポンスボディがJSONであることを検証する
    JSONObject(String(body))
    // The parsed JSON is discarded; its content does not affect the result.
    return PushOpenedResult()
  }

  override val result: IPushOpenedResult
    get() = _result ?: throw RtoasterIllegalStateException()

  override val error: Exception
    get() = exception ?: throw RtoasterIllegalStateException()
}
