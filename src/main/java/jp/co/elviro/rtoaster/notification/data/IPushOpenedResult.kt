package jp.co.elviro.rtoaster.notification.data

import jp.co.elviro.rtoaster.core.data.IApiResult

/**
 * PushOpenedApiのレスポンスデータクラスのインターフェース.
 */
interface IPushOpenedResult : IApiResult
