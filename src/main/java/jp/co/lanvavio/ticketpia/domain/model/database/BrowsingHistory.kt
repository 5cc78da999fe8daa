package jp.co.lanvavio.ticketpia.domain.model.database

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.sql.Timestamp

/**
 * 閲覧履歴を格納するカラム
 * @param eventCd イベントコード
 * @param rlsCd リリースコード
 * @param lotRlsCd ロットリリースコード
 * @param urlString 閲覧履歴のURL
 */
@Entity(tableName = "browsing_history")
class BrowsingHistory(
    var eventCd: String? = null,
    var rlsCd: String? = null,
    var lotRlsCd: String? = null,
    var urlString: String? = null
) {
    /** 複合コード */
    @PrimaryKey
    var consolidatedCd: String = (eventCd ?: "") + "-" + (rlsCd ?: "") + "-" + (lotRlsCd ?: "")
    /** 作成日時 */
    var createdAt: Timestamp = Timestamp(System.currentTimeMillis())

    // このモデルの identifier は consolidatedCd なので、それで比較する
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other.javaClass != this.javaClass) return false
        // consolidatedCd is built only at construction, so later code changes don't affect
        // equality. Null and empty codes match, e.g. ("A", null, "C") gives "A--C".
        return consolidatedCd == (other as BrowsingHistory).consolidatedCd
    }

    override fun hashCode(): Int {
        // Changing consolidatedCd while this is in a hash set breaks lookups.
        return consolidatedCd.hashCode()
    }
}
