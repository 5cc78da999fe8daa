/*
 * Supplies an add-search error-dialog callback whose body does nothing.
 */
package jp.co.lanvavio.ticketpia.presentation.controller

val addSearchErrorDialogListener1: () -> Unit = {

}
