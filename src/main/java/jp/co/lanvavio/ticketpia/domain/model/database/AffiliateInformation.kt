package jp.co.lanvavio.ticketpia.domain.model.database

/**
 * アフィリエイト情報を格納するカラム
 * @param trackingId アフィリエイト計測用に取得したトラッキングIDを格納する
 * @param visitedSiteDate アフィリエイト経由でサイトに訪れた日付
 */
class AffiliateInformation(
    var trackingId: String,
    var visitedSiteDate: String
)
