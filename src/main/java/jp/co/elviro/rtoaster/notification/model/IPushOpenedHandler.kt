package jp.co.elviro.rtoaster.notification.model

/**
 * Pushオープンデータを送信するハンドラ.
 */
interface IPushOpenedHandler {
  /**
   * Pushオープンデータを送信する.
   * @param values Push通知のオープンデータのマップ.
   */
  fun send(values: Map<String, String>)
}
