/*
 * Retry action for the error dialog: calling it reloads the top screen through the fragment's
 * refresh.
 */
package jp.co.lanvavio.ticketpia.presentation.controller

class ErrorDialogRetry(val fragment: TopFragment) : (() -> Unit) {
    /**
     * エラーダイアログ
     * 画面の再読み込み
     */
    override fun invoke() {
        fragment.refresh()
    }
}
