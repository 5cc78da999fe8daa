package jp.co.lanvavio.ticketpia.domain.model.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * アフィリエイト情報を格納するカラム
 * @param trackingId アフィリエイト計測用に取得したトラッキングIDを格納する
 * @param visitedSiteDate アフィリエイト経由でサイトに訪れた日付
 */
@Entity(tableName = "affiliate_information")
class AffiliateInformation(
    @PrimaryKey var trackingId: String,
    var visitedSiteDate: String
)
