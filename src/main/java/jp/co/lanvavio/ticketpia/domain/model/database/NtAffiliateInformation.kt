package jp.co.lanvavio.ticketpia.domain.model.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * アフィリエイト情報を格納するカラム
 * @param afid アフィリエイトコード
 * @param tid トラッキングID
 * @param visitedSiteDate アフィリエイトを訪れた日付
 */
@Entity(tableName = "nt_affiliate_information")
class NtAffiliateInformation(@PrimaryKey var afid: String,
                             var tid: String,
                             var visitedSiteDate: String)
