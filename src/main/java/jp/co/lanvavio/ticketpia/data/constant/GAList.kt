package jp.co.lanvavio.ticketpia.data.constant

/**
 * Every value here is the literal string used as an analytics parameter. Renaming a constant is
 * harmless, but changing a value string changes what gets recorded.
 */
class GAList {

    /**
     * The category, action, label and item keys name the parameters sent with EVENT_NAME. The utm
     * keys are the standard campaign parameters; paired with their values they read
     * utm_source=app, utm_campaign=transition and utm_medium=webview. itemNoLabelList holds only
     * CategoryValue.SEARCH.
     */
    companion object {
        // イベント名
        const val EVENT_NAME = "tpiaapp"
        // カテゴリーキー
        const val CATEGORY_KEY = "category"
        // アクションキー
        const val ACTION_KEY = "action"
        // ラベルキー
        const val LABEL_KEY = "label"
        // アイテムキー
        const val ITEM_KEY = "item"
        // utmソースキー
        const val UTM_SOURCE_KEY = "utm_source"
        // utmソースVALUE
        const val UTM_SOURCE_VALUE = "app"
        // utmトラッキングキー
        const val UTM_CAMPAIGN_KEY = "utm_campaign"
        // utmトラッキングVALUE
        const val UTM_CAMPAIGN_VALUE = "transition"
        // utmミディアムキー
        const val UTM_MEDIUM_KEY = "utm_medium"
        // utmミディアムVALUE
        const val UTM_MEDIUM_VALUE = "webview"
        // アイテム情報のないカテゴリー
        val itemNoLabelList = listOf(CategoryValue.SEARCH)
    }

    // スクリーンネーム
    enum class ScreenName(val value: String) {
        // top画面
        TOP("app_top"),
        // NEW画面
        NEW_INFORMATION("app_newInfo"),
        // お気に入り
        FAVORITE("app_favorite"),
        // ToDoリスト
        TODO_LIST("app_todo"),
        // マイチケ
        HISTORY("app_history"),
        // 抽選履歴
        LOT_HISTORY("app_lot_history"),
        // 設定
        SETTING("app_setting"),
        // 検索
        SEARCH("app_search"),
        // 検索結果
        SEARCH_DETAIL("app_search_detail"),
        // リセール
        RLS("app_rls"),
        // 先着・抽選
        LOR_RLS("app_lotrls"),
        // イベント
        WEB_VIEW_EVENT("app_webview_event"),
        // アーティスト
        WEB_VIEW_ARTIST("app_webview_artist"),
        // ウェブビューログイン
        WEB_VIEW_LOGIN("app_webview_login"),
        // ウェブビューマイチケ
        WEB_VIEW_HISTORY("app_webview_history"),
        // ウェブビュー抽選履歴
        WEB_VIEW_LOTHISTORY("app_webview_lothistory"),
        // 個別公演詳細
        WEB_VIEW_DETAIL("app_webview_detail"),
        // スプラッシュ
        SPLASH("app_splash"),
        // walk_through
        WALKTHROUGH("app_walkthrough"),
        // メニュー
        HAMBURGER("app_hamburger"),
    }

    // カテゴリー
    enum class CategoryValue(val value: String) {
        // search
        SEARCH("search"),
        // rls
        RLS("rls"),
        // 先着・抽選
        LOT_RLS("lotrls"),
        // push
        PUSH("push"),
        // top
        TOP("top"),
        // todo
        TODO("todo"),
        // event
        EVENT("event"),
        // artist
        ARTIST("artist"),
        // home
        HOME("home"),
    }

    // アクション
    enum class ActionValue(val value: String) {
        // イベントから
        EVENT("event"),
        // アーチストから
        ARTIST("artist"),
        // チョイス
        CHOICE("choice"),
        // お知らせ
        NOTICE("notice"),
        // チケット情報
        PERFORMANCE("performance"),
        // 申込番号
        NUMBER("number"),
        // リセール
        RESALE("resale"),
        // 払い戻し
        REFUND("refund"),
        // 座席割当
        ASSIGN("assign"),
        // NEW画面の遷移
        NEW_INFO("newInfo"),
        // toDo画面の遷移
        TODO("todo"),
        // すべて
        ALL("all"),
        // 特殊なイベント
        SPECIAL("special"),
        // 遷移元で申込・履歴(リセール申込・履歴)
        RIREKI("rireki"),
        // 限定公演
        LMTRLS("lmtRls"),
        // おすすめ
        OSUSUME("osusume"),
        // お気に入り
        FAVORITE("favorite"),
        // 履歴チェック
        CHECK("check"),
        // クローク
        CLOAK("cloak"),
        // 先着・抽選
        PLS("pls"),
        // ボックス
        BOX("box"),
        // シェア
        SHARE("share"),
        // 購入履歴からのモーダルの詳細遷移
        DETAIL("detail"),
        // サジェスト
        SUGGEST("suggest")
    }

    // ラベル
    enum class LabelValue(val value: String) {
        // 確認
        CONFIRM("confirm"),
        // 削除
        DELETE("delete"),
        // 申込
        APPLY("apply"),
        // 選択する
        CHOICE("choice"),
        // 増やす
        INCREASE("increase"),
        // 減らす
        REDUCE("reduce"),
        // 希望
        HOPE("hope"),
        // 複数
        MULTI("multi"),
        // 先着のやつ
        ADVANCE("advance"),
        // 先着のやつ
        RELEASE("release"),
        // オープン
        OPEN("open"),
        // リンク
        LINK("link"),
        // OK的なボタン
        BUTTON("button"),
        // 画面遷移したい
        JUMP("jump"),
        // もっと詳しく見る
        MORE("more")
    }
}
