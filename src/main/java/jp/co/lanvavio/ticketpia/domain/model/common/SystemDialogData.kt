/*
 * Carries the texts and click lambdas for SystemDialog.show; a null cancel text means no cancel
 * button.
 */
package jp.co.lanvavio.ticketpia.domain.model.common

data class SystemDialogData(
    var title: String,
    var message: String? = null,
    var okButtonText: String,
    var okCallback: () -> Unit,

    var cancelButtonText: String? = null,
    var cancelCallback: (() -> Unit)? = null)
