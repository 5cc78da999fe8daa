/*
 * Used as a plain no-argument function wherever a () -> Unit handler is expected.
 */
package jp.co.lanvavio.ticketpia.presentation.controller.common

import jp.co.lanvavio.ticketpia.domain.model.common.SystemDialogData

/**
 * メンテナンスダイアログのOK押下時処理（okコールバック実行後、ダイアログ参照を破棄）
 */
internal class MaintenanceDialogOkAction(
    private val data: SystemDialogData,
    private val fragment: CommonFragment<*>
) : () -> Unit {
    override fun invoke() {
        data.okCallback()
        // Cleared only after the callback returns, so an exception from okCallback leaves the
        // fragment's dialog reference set.
        fragment.maintenanceDialog = null
    }
}
