/*
 * Collects the app's fixed values in one place: nested enums for screens, API kinds, domains,
 * status and response codes, deep-link hosts, tabs and history states, plus companion constants
 * for web paths, query keys, hosts, cookie names and walk-through resources. Nothing here holds
 * state or runs logic. Many enums wrap a string or int in a field, so that field, not the entry
 * name, is the value to compare with outside data.
 */
package jp.co.lanvavio.ticketpia.data.constant

import jp.co.lanvavio.ticketpia.R

class Constants {
    /**
     * NONE is declared first, so its ordinal is 0. The remaining entries name tabs, screens and
     * WebView presentations.
     */
    enum class ViewName {
        NONE,
        // スプラッシュ
        SPLASH,
        // チケット情報タブ
        TOP,
        // 検索タブ
        SEARCH,
        // リセールタブ
        RLS,
        // 先着・抽選タブ
        LOT_RLS,
        // メニュータブ
        MENU,
        // WebViewスライド用
        WEB_VIEW_SLIDE,
        // WebViewポップアップ用
        WEB_VIEW_POPUP,
        // WebViewポップアップ(詳細情報画面)
        WEB_VIEW_POPUP_DETAIL,
        // Login
        LOGIN_WEB_VIEW,
        // To do List
        TODO_LIST,
        // はてなマーク
        NEW_INFORMATION,
        // 推しリスト
        FAVORITE,
        // マイチケ
        HISTORY,
        // 抽選履歴
        LOT_HISTORY,
        // アーティストページ
        WEB_VIEW_ARTIST,
        // イベントページ
        WEB_VIEW_EVENT,
    }

    /**
     * The companion's members are reached as Constants.NAME without an instance. The const entries
     * are compile-time constants usable in when branches, while the three walk-through lists are
     * ordinary vals built once when the companion is first used.
     */
    companion object {
        // 固定値
        const val VENUE_PATH = "/pia/venue/venue.do" //会場公演
        /**
         * Each of these paths starts with a slash and has no host, so it must be joined onto a
         * domain. SPE_PATH further down uses the same ticketInformation.do file name under /sp
         * instead of /pia.
         */
        const val SEAT_ASSIGN_PATH = "/pia/ticketInformation.do" //座席割当画面
        const val RLS_PATH = "/pia/rlsperf/PurchaseAction.do" //リセール公演公演
        const val REFUND_PATH = "/pia/rlsperf/NT0301S10InitAction.do" //払い戻し画面
        const val DIGIPOKE_TICKET_PATH = "/pia/digipoke/ticket.do" //公演アカウントチケット情報画面
        const val DIGIPOKE_TICKET_LIST_PATH = "/pia/digipoke/list.do" //公演アカウントチケット情報画面 リスト
        const val PRE_TICKET_LIST_PATH = "/pia/pre/list.do" //マイルチケット情報画面リスト
        const val PRE_ENTRY_PATH = "/pia/pre/entry.do" //マイルチケット情報画面
        const val ARTIST_PATH = "/pia/artist/artists.do" //アーティストTOP画面
        const val EVENT_PATH = "/pia/event/event.do" //イベントTOP画面
        const val LOT_RLS_PATH = "/pia/rlsperf/LotteryAction.do" //抽選公演ページ
        const val OS_TYPE = 2
        /**
         * These are query keys ending in Cd. Kotlin string equality is case-sensitive, so
         * artistscd would not match ARTISTS_CD.
         */
        const val ARTISTS_CD = "artistsCd"
        const val EVENT_CD = "eventCd"
        const val EVENT_BUNDLE_CD = "eventBundleCd"
        const val LOT_RLS_CD = "lotRlsCd"
        const val RLS_CD = "rlsCd"
        /**
         * The key includes the trailing equals sign, so a search for it lands just before the
         * value. Its length of 4 is the offset to skip; for example, in ?url=abc the value starts
         * 4 characters after the match.
         */
        const val GOOGLE_LOGIN_QUERY_KEY = "url="
        /**
         * This is the same text as CustomScheme.Scheme.TIXEEBOX.value.
         */
        const val TIXEEBOXSCHEME = "tixeebox"
        /**
         * The leading dot is the cookie-domain form that covers the named host and its subdomains.
         */
        const val TRACKING_DOMAIN = ".ticketsite.example"
        const val TRACKING_COOKIE_NAME = "pa_mid_AETPIA"
        /**
         * This caps browsing-history entries at 5, so a sixth entry exceeds the limit.
         */
        const val BROWSING_HISTORY_MAX = 5
        /**
         * Both hosts include the scheme and have no trailing slash. Joining them to a path from
         * ApiList, which starts with a slash, therefore yields exactly one separator.
         */
        const val SUGGEST_DOMAIN = "https://s.suggest.example"
        const val SMAPI_DOMAIN = "https://smapi.ticketsite.example"
        const val MY_PAGE_PATH = "/pia/account/profile_update.do" // 会員トップ画面
        const val FM_PAYMENT_CANCEL_LINK_URL = "http://t.ticketsite.example/info/info-fm-mypage.html" //FamiPortの支払いキャンセルリンク先
        const val GOOGLE_PLAY_URL = "https://play.google.com/store/apps/details?id=jp.co.lanvavio.ticketpia"
        const val DATABASE_NAME = "spapl_database"
        const val MAINTENANCE_JSON_FILE_NAME = "maintenance.json"
        /**
         * This works with the next constant: every <br/> in maintenance text is swapped for a
         * newline, so A<br/>B becomes A and B on two lines.
         */
        const val MAINTENANCE_JSON_REPLACE_TARGET = "<br/>"
        const val MAINTENANCE_JSON_REPLACE_TEXT = "\n"
        /**
         * The three walk-through lists each hold four entries with matching suffixes 01 to 04, so
         * index i across them describes one page. Adding or removing a page means changing all
         * three lists at the same position.
         */
        val WALK_THROUGH_IMAGE_LIST = arrayListOf(
                R.mipmap.img_ws_01,
                R.mipmap.img_ws_02,
                R.mipmap.img_ws_03,
                R.mipmap.img_ws_04
        )

        val WALK_THROUGH_TITLE_LIST = arrayListOf(
                R.string.walk_through_title_01,
                R.string.walk_through_title_02,
                R.string.walk_through_title_03,
                R.string.walk_through_title_04
        )

        val WALK_THROUGH_TEXT_LIST = arrayListOf(
                R.string.walk_through_text_01,
                R.string.walk_through_text_02,
                R.string.walk_through_text_03,
                R.string.walk_through_text_04
        )
        /**
         * The single character $ splits string config values; for example, a$b$c gives a, b and c.
         */
        const val APP_CONFIG_SEPARATE_KEY = "$" // 文字列の場合の分割キー
        const val SPE_PATH = "/sp/ticketInformation.do" //マイチケ詳細画面
        const val PUSH_LABEL_KEY = "label" // プッシュ通知のキー
        /**
         * The value begins with a space and ends with a slash. When appended after an existing
         * user-agent string, it stays separated from what precedes it and leaves room for text to
         * follow.
         */
        const val WEB_VIEW_USER_AGENT = " PIASPAPL/AND/"
        const val WEB_VIEW_AUTH_HEADER_KEY = "X-AUTH" // Webview Authヘッダーキー
    }

    /**
     * This has three backend kinds. SMAPI_DOMAIN and SUGGEST_DOMAIN above give hosts for the first
     * two, while MAINTENANCE pairs by name with MAINTENANCE_JSON_FILE_NAME.
     */
    enum class ApiType {
        SMAPI,
        SUGGEST,
        MAINTENANCE,
    }

    /**
     * MD_ACCOUNT_PIA and MD_ACCOUNT carry the same string, so a search by value in declaration
     * order finds MD_ACCOUNT_PIA first. TICKET_PIA's string alone begins with http_ rather than
     * https_.
     */
    enum class DomainType(val value: String) {
        T_PIA("https_t_pia_jp"),
        ACCOUNT_PIA("https_ticket-account_pia_jp"), // ログイン系ドメインのtarget
        MD_ACCOUNT_PIA("https_md-account_pia_jp"), // TP会員登録のtarget
        TICKET_PIA("http_ticket_pia_jp"), // ログイン後のマイチケなどのtarget
        CLOAK_PIA("https_cloak_pia_jp"),
        MD_ACCOUNT("https_md-account_pia_jp"),
        PIA_LIVE_STREAM("https_pia-live_jp") // インライン再生可否でのtarget
    }

    /**
     * The values run from 1 to 5 with no zero, so 0 or any int above 5 matches no entry.
     */
    enum class TransitionSourceInformation(val value: Int) {
        // 通常流れ
        NORMAL(1),
        // リセール流れ
        RLS(2),
        // 先着・抽選流れ
        LOT_RLS(3),
        // プレミアム先着・抽選流れ
        PREMIUM_LOT_RLS(4),
        // プレミアムリセール流れ
        PREMIUM_RLS(5),
    }

    // ログイン種別
    enum class LoginRequestType {
        // 通常ログイン
        LOGIN,
        // 電話認証
        TELAUTH,
        // Google認証
        GOOGLE,
        // ブラウザ
        BROWSER,
        // APP用認証認証
        AUTH,
        // 仮会員登録
        MEMBER_TEMP_REGIST,
        // 受信BOX
        MAIL_RECEIVEBOX,
        // error
        ERROR,
    }

    // アプリ設定情報
    enum class AppConfig(val value: String) {
        // 公開鍵
        PUBLIC_KEY("publicKey"),
        // 公開鍵バージョン
        PUBLIC_KEY_VERSION("publicKeyVersion"),
        // ブラウザで開く(文字列)
        BROWSER_TARGET_URL_INFO("browserTargetURLInfo"),
        // ドメイン(文字列)
        TARGET_DOMAIN_INFO("targetDomainInfo"),
        // SmapiのApiKey
        SMAPI_API_KEY("smapiApiKey"),
        // リセールの検索条件
        RLS_SEARCH_CONDITION("rlsSearchCondition"),
        // プライバシーポリシーの更新日付
        PRIVACY_POLICY_UPDATED_DATE("privacyPolicyUpdatedDate"),
    }

    /**
     * Links are matched by value, and each value is a lower-case word that can differ from the
     * entry name, such as glogin for GOOGLE_LOGIN and newinformations for NEW_INFORMATION.
     */
    enum class DeepLinkHost(val value: String) {
        // チケット情報へ遷移
        TICKET_INFO("ticketinformation"),
        // アーティストへ遷移
        ARTIST("artist"),
        // イベントへ遷移
        EVENT("event"),
        // Topへ遷移
        TOP("top"),
        // GoogleLoginへ遷移
        GOOGLE_LOGIN("glogin"),
        // ToDoListへ遷移
        TODO_LIST("todolist"),
        // NewInformationへ遷移
        NEW_INFORMATION("newinformations"),
        // 推しリストへ遷移
        FAVORITE_ARTIST("favoriteartist"),
    }

    /**
     * Only five codes are listed. 422 is the one given an app-specific meaning, failure to read
     * JSON, and any other code matches no entry.
     */
    enum class HttpStatusCode(val value: Int) {
        // 302
        FOUND(302),
        // 認証エラー
        UNAUTHORIZED(401),
        // 404
        NOT_FOUND(404),
        // Json形式で読み込めなかった
        JSON_DECODE_ERROR(422),
        // サーバーエラー
        INTERNAL_ERROR(500),
    }

    /**
     * Each value equals its entry name, so a lookup by name and a lookup by value give the same
     * entry.
     */
    enum class ResponseCodeType(val value: String) {
        // 成功
        SUCCESS("SUCCESS"),
        // リクエストパラメータ不正
        INVALID_REQUEST_PARAMETER("INVALID_REQUEST_PARAMETER"),
        // 不正アクティベーション
        INVALID_AUTH_CANCELED("INVALID_AUTH_CANCELED"),
        // パスワード不正
        INVALID_AUTH_WRONG_PASSWORD("INVALID_AUTH_WRONG_PASSWORD"),
        // 繰り返しMAX到達
        INVALID_AUTH_FORGOT_PASSWORD("INVALID_AUTH_FORGOT_PASSWORD"),
        // 暗号化したキーが正しくない
        INVALID_CRYPTED_MUTUAL_KEY("INVALID_CRYPTED_MUTUAL_KEY"),
        // IdTokenが無効
        INVALID_LOGIN("INVALID_LOGIN"),
        // ApiKeyが不正
        INVALID_API_KEY("INVALID_API_KEY"),
        // 電話番号未登録
        ERROR_NTMEMB_TELNO_NOT_REGISTERED("ERROR_NTMEMB_TELNO_NOT_REGISTERED"),
        // 認証全般エラー
        ERROR_AUTH_GENERAL("ERROR_AUTH_GENERAL"),
        // 電話番号認証セッション未発見（セッション切れ）
        ERROR_TEL_AUTH_SESSION_NOT_FOUND("ERROR_TEL_AUTH_SESSION_NOT_FOUND"),
        // リセール公演なし
        ERROR_RLS_NOT_FOUND("ERROR_RLS_NOT_FOUND"),
        // リセール公演対象外
        ERROR_RLS_NOT_SUPPORTED("ERROR_RLS_NOT_SUPPORTED"),
    }

    /**
     * The entries carry no payload, so only their names and declaration order set them apart; END
     * is declared last.
     */
    enum class SplashStatus() {
        // Config処理
        CONF,
        // アプリトークン更新処理
        APP_TOKEN_UPDATE,
        // 強制アップデート
        FORCE_UPDATE,
        // 任意アップデート
        ANY_UPDATE,
        // ログイン処理
        LOGIN,
        // Topへ遷移
        GO_TO_TOP,
        // デバイストークン登録処理
        DEVICE_TOKEN_REGISTER,
        // Walk Through処理
        WALK_THROUGH,
        // プライバシーポリシー処理
        PRIVACY_POLICY,
        // メンテナンス
        MAINTENANCE,
        // ネットワークエラー
        SYSTEM_ERROR,
        // 未認証
        UNAUTHENTICATED_ERROR,
        // 終了
        END
    }

    /**
     * The index runs from 0 to 4 in declaration order, so it currently equals the ordinal.
     * Reordering entries without changing their index values would break that equality.
     */
    enum class TabBar(val index: Int) {
        // チケット情報
        TOP(0),
        // NEW情報
        NEW_INFORMATION(1),
        // ToDo:リスト
        TODO_LIST(2),
        // 履歴
        HISTORY(3),
        // メニュー
        MENU(4),
    }

    // その他のガイド
    enum class OtherGuideType(val value: Int) {
        // 画面上部
        TOP(2),
        // 画面下部
        BOTTOM(1),
    }

    // スライド画面呼び出しタイプ
    enum class WebViewType {
        // スライド型
        SLIDE,
        // ポップアップ
        POPUP,
    }

    // リセールエントリータイプ
    enum class ResaleActEntryType(val type: String, val text: String) {
        // 購入不可
        UNAVALIABLE("0", ""),
        // 購入可能
        AVALIABLE("1", "リセール申込可"),
        // 公演日を過ぎた日程の表示
        UNAVALIABLE_AFTER_START_DATE("2", "")
    }

    // ユーザー情報タイプ
    enum class MemberInfoType(val value: Int) {
        // ログインID
        LOGIN_ID(2),
        // 名前
        NAME(6),
    }

    // 抽選履歴タイプ
    enum class LotHistoryStatus(val type: String, val text: String) {
        // 結果待ち
        WAIT("wait", "結果待ち"),
        // 当選
        WIN("win", "当選"),
        // 落選
        FAILURE("failure", "落選"),
        // 取消
        CANCEL("cancel", "取消"),
    }

    // HTTPメソッド
    enum class HttpMethod(val value: Int) {
        GET(1),
        POST(2)
    }

    // チケットの取引ステータス
    enum class TicketHistoryDealStatus(val type: String) {
        /**
         * The type strings are camelCase, as in tktWait and tktReady, not upper case like the
         * entry names.
         */
        PAYMENT("payment"),
        TKTWAIT("tktWait"),
        CLOAK("cloak"),
        TKTREADY("tktReady"),
        CANCEL("cancel"),
    }

    // TOPコンテンツタイプ
    enum class TopContentType(val value: Int) {
        /**
         * ERROR uses -1 so it cannot clash with the content kinds numbered 1 to 7.
         */
        ERROR(-1),
        ARTIST(1),
        EVENT_BUNDLE(2),
        EVENT(3),
        LOT_RLS(4),
        RLS(5),
        PLS_WEBVIEW(6),
        WEBVIEW(7),
    }

    // メンバーのアカウント種別
    enum class TembaiType(val value: String, val order: Int) {
        /**
         * The order values run opposite to the letters, with A at 4 and D at 1, so sorting
         * ascending by order yields D, C, B, A.
         */
        A("A", 4),
        B("B", 3),
        C("C", 2),
        D("D", 1),
    }

    // 推しリストのページャータブ情報
    enum class FavoritePagerTab(val position: Int, val title: String) {
        /**
         * Positions 0 and 1 follow declaration order, and each title is the text shown for that
         * tab.
         */
        FIRST(0, "新着情報"),
        SECOND(1, "お気に入り一覧")
    }

    // 履歴リストのページャータブ情報
    enum class HistoryPagerTab(val position: Int, val title: String) {
        /**
         * Like FavoritePagerTab, purchase history sits at position 0 and lottery history at
         * position 1.
         */
        FIRST(0, "購入履歴"),
        SECOND(1, "抽選申込履歴")
    }

    /**
     * These values are camelCase strings prefixed with login, unlike the upper-case entry names.
     */
    enum class LoginEndType(val value: String) {
        // ログイン完了
        SUCCESS("loginSuccess"),
        // 電話認証
        TELAUTH("loginTelAuth"),
    }

    // 電話認証ステータス
    enum class TelAuthStatus(val value: Int) {
        // 未認証,本人確認失敗
        NOT_CERTIFIED(0),
        // 現時点で認証済み
        AUTHENTICATED(1),
    }

    // 電話認証方向
    enum class TelAuthMethodKbn(val value: String) {
        // 通常認証
        NORMAL_AUTH("0"),
        // 電話番号登録問わず
        FORCE_AUTH("1"),
    }
}
