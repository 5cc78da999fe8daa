/*
 * Maps an incoming custom-scheme Uri to a Constants.LoginRequestType in two steps:
 * checkCustomScheme hands off to checkHost, which picks a per-host checker by the Uri's host, and
 * that checker then matches the path. Any host or path not listed yields ERROR, so callers always
 * get a value back instead of an exception. The class keeps no state; all of its logic sits in the
 * companion object, which also lets it be called without an instance.
 */
package jp.co.lanvavio.ticketpia.domain.model

import android.net.Uri

import jp.co.lanvavio.ticketpia.data.constant.Constants
import jp.co.lanvavio.ticketpia.data.constant.CustomScheme

class LoginCustomScheme {

    /**
     * カスタムスキーム判定
     */
    companion object {
        /**
         * For example, a Uri whose host equals the LOGIN host value and whose path equals the
         * PROGRESS path value resolves to LOGIN.
         */
        fun checkCustomScheme(uri: Uri): Constants.LoginRequestType {

            return checkHost(uri)
        }

        /**
         * ホスト判定
         *
         * @param uri
         * リクエストURI
         */
        private fun checkHost(uri: Uri): Constants.LoginRequestType {
            // リクエストホスト
            val requestHost = uri.host

            // Matching is exact, case-sensitive string equality, so a host that differs only in
            // letter case goes to ERROR.
            return when (requestHost) {
                CustomScheme.Host.LOGIN.value -> {
                    checkLogin(uri = uri)
                }
                CustomScheme.Host.TEL_AUTH.value -> {
                    checkTelAuth(uri = uri)
                }
                CustomScheme.Host.OPEN.value -> {
                    checkOpen(uri = uri)
                }
                CustomScheme.Host.NOTICE.value -> {
                    checkNotice(uri = uri)
                }
                else -> Constants.LoginRequestType.ERROR
            }
        }

        /**
         * loginホスト判定
         *
         * @param uri
         * リクエストURI
         */
        private fun checkLogin(uri: Uri): Constants.LoginRequestType {
            // リクエストパス
            val requestPath = uri.path

            return when (requestPath) {
                // The PROGRESS path is shared with the telauth host, so only the host tells LOGIN
                // apart from TELAUTH.
                CustomScheme.Path.PROGRESS.value -> Constants.LoginRequestType.LOGIN
                else -> Constants.LoginRequestType.ERROR
            }
        }

        /**
         * telauthホスト判定
         *
         * @param uri
         * リクエストURI
         */
        private fun checkTelAuth(uri: Uri): Constants.LoginRequestType {
            // リクエストパス
            val requestPath = uri.path

            return when (requestPath) {
                CustomScheme.Path.PROGRESS.value -> Constants.LoginRequestType.TELAUTH
                else -> Constants.LoginRequestType.ERROR
            }
        }

        /**
         * openホスト判定
         *
         * @param uri
         * リクエストURI
         */
        private fun checkOpen(uri: Uri): Constants.LoginRequestType {
            // リクエストパス
            val requestPath = uri.path

            // The open host is the only one here that maps several paths, each to its own request
            // type.
            return when (requestPath) {
                // メール受信画面
                CustomScheme.Path.MAIL_RECEIVEBOX.value -> {
                    Constants.LoginRequestType.MAIL_RECEIVEBOX
                }
                CustomScheme.Path.GOOGLE_LOGIN.value -> {
                    Constants.LoginRequestType.GOOGLE
                }
                CustomScheme.Path.BROWSER.value -> {
                    Constants.LoginRequestType.BROWSER
                }
                CustomScheme.Path.LOGIN.value -> {
                    Constants.LoginRequestType.AUTH
                }
                else -> Constants.LoginRequestType.ERROR
            }
        }

        /**
         * noticeホスト判定
         *
         * @param uri
         * リクエストURI
         */
        private fun checkNotice(uri: Uri): Constants.LoginRequestType {
            // リクエストパス
            val requestPath = uri.path

            // The path must equal TEMPREGIST_OPEN exactly, so any extra segment or trailing
            // character gives ERROR.
            return when (requestPath) {
                // 会員仮登録
                CustomScheme.Path.TEMPREGIST_OPEN.value -> {
                    Constants.LoginRequestType.MEMBER_TEMP_REGIST
                }
                else -> Constants.LoginRequestType.ERROR
            }
        }
    }
}
