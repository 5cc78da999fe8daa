/*
 * Static entry point for the view feature that forwards every call to the component in the shared
 * field. RtoasterViewComponent fills that field on insert and clears it on teardown. While it is
 * null, isSetup reports false and the other calls throw RtoasterNotInitialized.
 */
package jp.co.elviro.rtoaster.view

import jp.co.elviro.rtoaster.core.util.RtoasterNotInitialized
import jp.co.elviro.rtoaster.view.data.RtoasterViewSetupParameter
import jp.co.elviro.rtoaster.view.data.ViewParameter
import jp.co.elviro.rtoaster.view.model.IViewer

/**
 * Rtoaster view
 */
object RtoasterView {

    /**
     * ViewComponent を保持
     */
    internal var component: IRtoasterViewComponent? = null

    /**
     * 有効かどうか判定
     */
    fun isSetup(): Boolean {
        return component?.isSetup() ?: false
    }

    /**
     * Rtoaster view を初期化
     */
    @JvmStatic
    @Throws(RtoasterNotInitialized::class)
    fun setup(parameter: RtoasterViewSetupParameter) {
        component?.setup(parameter) ?: throw RtoasterNotInitialized()
    }

    /**
     * ビューアー生成と表示
     */
    @JvmStatic
    @Throws(RtoasterNotInitialized::class)
    fun show(parameter: ViewParameter): IViewer {
        // Copying the field to a local means the null check and the call use the same instance,
        // even if teardown clears the field in between.
        val component = component ?: throw RtoasterNotInitialized()
        return component.show(parameter)
    }

    /**
     * Viewを全てクローズ
     */
    @JvmStatic
    @Throws(RtoasterNotInitialized::class)
    fun closeAllViews() {
        component?.closeAllViews() ?: throw RtoasterNotInitialized()
    }
}
