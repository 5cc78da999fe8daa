/*
 * Bundles a tracking ID with a user name and password as read-only values.
 */
package jp.co.elviro.rtoaster.core.data

data class RtoasterAccount(val trackingId: String, val userName: String, val password: String)
