package jp.co.lanvavio.ticketpia.domain.model.database

/**
 * 属性分析情報を格納するカラム
 * @param uuid 属性分析計測用に取得したトラッキングIDを格納する（ex:Probance）
 */
class ProbanceTracking(
    var uuid: String
)
