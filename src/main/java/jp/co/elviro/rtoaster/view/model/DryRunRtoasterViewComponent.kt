/*
 * Supplies a view component for dry runs that shows nothing. insert puts this instance into the
 * shared RtoasterView.component slot, and teardown clears that slot, both under the same lock.
 * isSetup always reports false and setup does nothing. show returns a new DryRunViewer without
 * displaying anything.
 */
package jp.co.elviro.rtoaster.view.model

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

import jp.co.elviro.rtoaster.core.data.SdkVersion
import jp.co.elviro.rtoaster.core.model.DiInsertable
import jp.co.elviro.rtoaster.core.model.IDiResolver
import jp.co.elviro.rtoaster.view.IRtoasterViewComponent
import jp.co.elviro.rtoaster.view.RtoasterView
import jp.co.elviro.rtoaster.view.data.RtoasterViewSetupParameter
import jp.co.elviro.rtoaster.view.data.ViewParameter

/**
 * ドライラン用のRtoasterViewComponent
 */
internal class DryRunRtoasterViewComponent : IRtoasterViewComponent, DiInsertable {

    override val version = SdkVersion(5, 0, 0, 0L)
    override val name = "view"
    override fun isSetup(): Boolean = false

    /**
     * Held by both insert and teardown, so their writes to RtoasterView.component through this
     * instance happen one after the other.
     */
    private val lock = ReentrantLock()

    override fun insert(resolver: IDiResolver) = lock.withLock {
        RtoasterView.component = this
    }

    override fun show(parameter: ViewParameter): IViewer {
        return DryRunViewer()
    }

    override fun closeAllViews() {
        
    }

    override fun teardown() = lock.withLock {
        RtoasterView.component = null
    }

    override fun setup(parameter: RtoasterViewSetupParameter) {

    }

}
