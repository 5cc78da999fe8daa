/*
 * Plain Exception subclasses that add no behaviour of their own. Only the two HTTP types keep a
 * code, and they prefix the message with it: RtoasterHttpException(503, "Service Unavailable") has
 * the message "503 Service Unavailable".
 */
package jp.co.elviro.rtoaster.core.util

/** 不正な引数が指定されたことを表します。 */
class RtoasterIllegalParameterException : Exception {
    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable) : super(message, cause)
    /**
     * With only a cause, Exception takes the cause's toString as its message.
     */
    constructor(cause: Throwable) : super(cause)
}

/** 現在の状態では実行できない操作であることを表します。 */
class RtoasterIllegalStateException : Exception {
    /**
     * The no-argument form leaves the message null.
     */
    constructor() : super()
    constructor(message: String) : super(message)
}

/** セットアップ前にSDKが呼び出されたことを表します。 */
class RtoasterNotInitialized : Exception()

/** APIが想定外のHTTPステータスを返したことを表します。 */
class RtoasterHttpException(val code: Int, message: String) : Exception("$code $message")

/** プロキシサーバーでの認証に失敗したこと(HTTP 401/402)を表します。 */
class RtoasterProxyUnauthenticated(val code: Int, message: String) : Exception("$code $message")

/** APIの応答を解釈できなかったことを表します。 */
class RtoasterWebApiParseException(message: String) : Exception(message)

/** URLの形式が不正であることを表します。 */
class RtoasterUrlFormatException(message: String) : Exception(message)

/** DIコンテナでの登録・解決に失敗したことを表します。 */
class RtoasterDiException : Exception {
    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable) : super(message, cause)
    constructor(cause: Throwable) : super(cause)
}

/** WebViewでエラーが発生したことを表します。 */
class RtoasterWebViewException(message: String?) : Exception(message)

/** 外部接続が認可されていない(オプトインしていない)ことを表します。 */
class RtoasterUnauthorizedException(message: String) : Exception(message)
