/*
 * Defines the success or failure outcome shared by API results, with each outcome identified by a
 * string.
 */
package jp.co.elviro.rtoaster.core.data

/**
 * API実行結果を表す共通インターフェース
 * @property resultType Rtoaster API実行結果の種別 (成功/失敗)
 */
interface IApiResult {
    /**
     * @property value Rtoasterエンジンへ送信時に付与する情報を格納
     */
    enum class ResultType(val value: String) {
        SUCCESS(value = "SUCCESS"),
        FAILURE(value = "FAILURE");

        override fun toString() : String {
            return this.value
        }

        companion object {
            /**
             * The lookup needs an exact, case-sensitive match; any other string returns null.
             */
            fun toValue(str: String) : ResultType? = values().firstOrNull{it.value == str }
        }
    }

    val resultType: ResultType
}
