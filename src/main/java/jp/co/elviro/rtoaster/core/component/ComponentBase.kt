package jp.co.elviro.rtoaster.core.component

import jp.co.elviro.rtoaster.core.data.SdkVersion

/**
 * Rtoaster SDKカテゴリ毎のコンポーネントを表現するためのインタフェース
 */
interface ComponentBase {
    /**
     * コンポーネントのクラス名
     */
    val name: String

    /**
     * コンポーネントのバージョン
     */
    val version: SdkVersion

    /**
     * コンポーネントの終了処理を行う
     */
    fun teardown()
}
