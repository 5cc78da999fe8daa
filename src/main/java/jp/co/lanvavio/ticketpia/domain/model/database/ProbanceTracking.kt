package jp.co.lanvavio.ticketpia.domain.model.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 属性分析情報を格納するカラム
 * @param uuid 属性分析計測用に取得したトラッキングIDを格納する（ex:Probance）
 */
@Entity(tableName = "probance_tracking")
class ProbanceTracking(
    @PrimaryKey var uuid: String
)
