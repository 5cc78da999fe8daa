package jp.co.elviro.rtoaster.view

import jp.co.elviro.rtoaster.core.component.IRtoasterView
import jp.co.elviro.rtoaster.view.data.RtoasterViewSetupParameter
import jp.co.elviro.rtoaster.view.data.ViewParameter
import jp.co.elviro.rtoaster.view.model.IViewer

/**
 * Viewコンポーネント
 *
 * Viewコンポーネントのファサード
 */
interface IRtoasterViewComponent: IRtoasterView {

    /**
     * 有効かどうか判定
     */
    fun isSetup(): Boolean

    /**
     * 初期化
     */
    fun setup(parameter: RtoasterViewSetupParameter)

    /**
     * ビューアー生成と表示
     */
    fun show(parameter: ViewParameter): IViewer

    /**
     * Viewを全てクローズ
     */
    fun closeAllViews()
}
