/*
 * Pairs each action enum constant with the fixed string held in its action property.
 */
package jp.co.lanvavio.ticketpia.data.constant

/**
 * プロバンスで使用する定数クラス
 */
class ProbanceConstants {

    enum class ActionName(val action: String) {
        TOP("top"),
        SEARCH_RESULT("search"),
        RLS("sale_view"),
        LOT_RLS("lot_view")
    }
}
