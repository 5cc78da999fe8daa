/*
 * Holds the relative request paths for the Smapi and suggest backends as companion constants, so
 * callers write ApiList.SMAPI_AUTH_START without creating an instance. Each path starts with a
 * slash and carries no scheme or host, so a host has to be joined on in front before a request can
 * be made.
 */
package jp.co.lanvavio.ticketpia.data.constant

/**
 * Smapi APIリスト
 */
class ApiList {

    companion object {
        /**
         * Per its comment, this path is called both at start-up and on each login, so it is not a
         * one-time step.
         */
        const val SMAPI_AUTH_START = "/smapi/auth/start" // 認証トークン取得（起動時・ログイン毎）
        const val SMAPI_AUTH_IDTOKEN_GET = "/smapi/auth/idtoken/get" // IDTOKEN取得
        /**
         * Like SMAPI_DEVICE_TOKEN_REGISTER, this path ends in /distribute rather than in a plain
         * verb such as get or register.
         */
        const val SMAPI_CONFIG_GET = "/smapi/config/get/distribute" // コンフィグ取得
        const val SMAPI_AUTH_GLOBALSESSION_ENSURE = "/smapi/auth/globalsession/ensure" // 再認証
        const val SMAPI_AUTH_APPTOKEN_UPDATE = "/smapi/auth/apptoken/update" // アプリトークン更新
        const val SMAPI_AUTH_LOGIN = "/smapi/auth/login" // ログイン
        const val SMAPI_AUTH_SESSION_CREATE = "/smapi/auth/session/create" // セッション作成
        const val SMAPI_AUTH_LOGOUT = "/smapi/auth/logout" // ログアウト
        const val SMAPI_TELAUTH_ENDPOINT_GET = "/smapi/telauth/endpoint/get" // 電話認証 Endpoint 取得
        const val SMAPI_TELAUTH_RESULT_GET = "/smapi/telauth/result/get" // 電話認証結果取得
        const val SMAPI_DEVICE_TOKEN_REGISTER = "/smapi/devicetoken/register/distribute" // デバイストークン登録
        const val SMAPI_DEVICE_TOKEN_MEMBER_REGISTER = "/smapi/devicetoken/member/register" // デバイストークン(会員ID) 登録
        /**
         * This is the only path without the /smapi prefix and the only one that ends in a slash,
         * so any text appended to it follows the slash directly.
         */
        const val SUGGEST = "/suggest/" // Suggest
        const val SMAPI_ARTIST_SEARCH = "/smapi/artist/search" // アーティスト検索
        const val SMAPI_RLS_SEARCH = "/smapi/rls/search" // 公演検索
        const val SMAPI_FAVORITE_ARTIST_CREATE = "/smapi/favorite/artist/create" // 担当アーティスト登録
        const val SMAPI_FAVORITE_ARTIST_DELETE = "/smapi/favorite/artist/delete" // 担当アーティスト削除
        const val SMAPI_FAVORITE_ARTIST_GET = "/smapi/favorite/artist/get" // 担当アーティスト取得
        const val SMAPI_TOP_CONTENTS_GET = "/smapi/top/contents/get" // Topのイベントデータ取得
        const val SMAPI_TOP_GENRE_GET = "/smapi/top/genre/get" // Topのジャンルデータ取得
        const val SMAPI_TOP_LMT_RLS_LIST_GET = "/smapi/top/lmtRls/get" // 限定公演一覧取得
        const val SMAPI_TOP_BROWSING_HISTORY_GET = "/smapi/top/browsing_history_rls/get" // 閲覧履歴取得
        const val SMAPI_MEMBER_GET = "/smapi/member/get" // 会員情報取得
        const val SMAPI_TODO_LIST_GET = "/smapi/todo/get" // TODOリスト取得
        const val SMAPI_NEW_INFORMATION_GET = "/smapi/newinformation/get" // NEWS取得
        /**
         * This holds the same string as SMAPI_RLS_INFO_GET, so both constants address one endpoint
         * even though their comments describe different data.
         */
        const val SMAPI_LOT_RLS_INFO_GET = "/smapi/rls_info/get" // 抽選公演取得
        const val SMAPI_HISTORY_LIST_GET = "/smapi/history_list/get" // 購入・リセール履歴取得
        const val SMAPI_LOT_HISTORY_LIST_GET = "/smapi/lot_history_list/get" // 抽選履歴一覧取得
        const val SMAPI_SITE_LOGIN = "/smapi/site/login" // ログイン＆3PPEトークン取得
        const val SMAPI_SITE_REDIRECT = "/smapi/site/redirect" // 3PPEトークン取得
        const val SMAPI_RLS_INFO_GET = "/smapi/rls_info/get" // 公演情報取得
        const val SMAPI_EVENT_LINK_INFO_GET = "/smapi/event_link_info/get" // イベントリンク情報取得
        const val SMAPI_CLOAK_RESALE_ENTRY_GET = "/smapi/cloak_resale_entry/get" // マイチケ詳細リクエストAPI
    }

}
