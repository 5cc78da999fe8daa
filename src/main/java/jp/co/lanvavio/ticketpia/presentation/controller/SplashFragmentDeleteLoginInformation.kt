/*
 * Deletes the stored login information through the fragment's dataBaseHelper.
 */
package jp.co.lanvavio.ticketpia.presentation.controller

/**
 * ログイン情報削除
 */
internal suspend fun SplashFragment.deleteLoginInformation() {
    dataBaseHelper.deleteLoginInformation()
}
