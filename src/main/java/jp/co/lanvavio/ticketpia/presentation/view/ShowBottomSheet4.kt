/*
 * Declares a file-private action that returns Unit without doing anything when invoked.
 */
package jp.co.lanvavio.ticketpia.presentation.view

private val showBottomSheet4: () -> Unit = {
}
