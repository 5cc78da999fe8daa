package jp.co.lanvavio.ticketpia.domain.model.database

/**
 * 端末情報を記録するカラム
 * @param installId インストールID
 * @param isFirstBoot アプリの初回起動かどうか判定する
 * @param privacyPolicyUpdatedDate プライバシーポリシーの更新日
 */
class DeviceInformation(
    var installId: String,
    var isFirstBoot: Boolean,
    var privacyPolicyUpdatedDate: String
)
