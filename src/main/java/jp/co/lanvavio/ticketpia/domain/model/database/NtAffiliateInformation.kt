package jp.co.lanvavio.ticketpia.domain.model.database

/**
 * アフィリエイト情報を格納するカラム
 * @param afid アフィリエイトコード
 * @param tid トラッキングID
 * @param visitedSiteDate アフィリエイトを訪れた日付
 */
class NtAffiliateInformation(var afid: String,
                             var tid: String,
                             var visitedSiteDate: String)
