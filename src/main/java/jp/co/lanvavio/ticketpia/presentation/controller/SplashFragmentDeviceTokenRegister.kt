/*
 * Passes the push-notification device token, null included, unchanged to NotificationHelper's
 * registration executor.
 */
package jp.co.lanvavio.ticketpia.presentation.controller

import jp.co.lanvavio.ticketpia.data.helper.NotificationHelper

/**
 * 通知用デバイストークンの登録処理
 * @param deviceToken プッシュ通知用のデバイストークン
 */
internal suspend fun deviceTokenRegister(deviceToken: String?) {
    NotificationHelper.deviceTokenRegisterExecutor(deviceToken)
}
