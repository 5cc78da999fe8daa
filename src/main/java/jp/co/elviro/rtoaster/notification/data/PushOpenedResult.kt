/*
 * Marks a successful push-opened API call with a fixed SUCCESS result type and carries no other
 * data.
 */
package jp.co.elviro.rtoaster.notification.data

import jp.co.elviro.rtoaster.core.data.IApiResult

/**
 * PushOpenedApiの成功時に生成されるレスポンスデータクラス.
 */
class PushOpenedResult : IPushOpenedResult {
  override val resultType: IApiResult.ResultType = IApiResult.ResultType.SUCCESS
}
