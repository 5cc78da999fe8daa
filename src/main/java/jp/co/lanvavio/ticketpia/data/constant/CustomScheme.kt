package jp.co.lanvavio.ticketpia.data.constant

/**
 * 共通スキーマ
 */
class CustomScheme {

    /**
     * Plain names with no leading slash, unlike the Path values, and not among the Host values
     * either.
     */
    companion object {
        // WebViewを閉じる
        const val CLOSE_WEBVIEW = "baseClose"
        /**
         * Mixed case as written: "nextURL" with capital URL, unlike the all-lowercase Host and
         * Scheme values.
         */
        const val TRANSITION_URL = "nextURL"
    }

    // ホスト
    enum class Host(val value: String) {
        // オープン
        OPEN("open"),
        // クローズ
        CLOSE("close"),
        // メッセージ
        NOTICE("notice"),
        // ログイン
        LOGIN("login"),
        // 電話認証
        TEL_AUTH("telauth"),
        // 解析
        ANALYSIS("analysis"),
    }

    // パス
    enum class Path(val value: String) {
        // ログイン
        LOGIN("/login"),
        // Googleログイン
        GOOGLE_LOGIN("/glogin"),
        // ブラウザ
        BROWSER("/browser"),
        // リセール
        RLS("/rls"),
        // webviewへの遷移
        WEB_VIEW("/webview"),
        // TOPへの遷移
        TOP("/top"),
        // 失敗画面への遷移
        FAILURE("/failure"),
        // 処理
        PROGRESS("/progress"),
        // 受信BOX
        MAIL_RECEIVEBOX("/mail/recvbox"),
        // 仮登録
        TEMPREGIST_OPEN("/tempregist/open"),
        // アプリへ
        TPIAAPP("/tpiaapp"),
        // チケット履歴
        TKTHISTORY("/tkthistory"),
        // 抽選履歴
        LOTHISTORY("/lothistory"),
        // 完了
        COMPLETE("/complete")
    }

    // スキーム
    enum class Scheme(val value: String) {
        // スキーマ
        PIAAPP("piaapp"),
        // 電話
        TEL("tel"),
        // 外部チケットアプリ
        TIXEEBOX("tixeebox"),
        // 外部チケットアプリ
        SKIYAKI("bitfanpass"),
        // 外部チケットアプリ
        TIXPLUS("emtgticketapp"),
    }
}
