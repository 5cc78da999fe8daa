/*
 * Supplies a second add-search error-dialog callback, also with an empty body.
 */
package jp.co.lanvavio.ticketpia.presentation.controller

val addSearchErrorDialogListener2: () -> Unit = {

}
