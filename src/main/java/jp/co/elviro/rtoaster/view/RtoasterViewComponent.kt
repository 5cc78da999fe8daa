/*
 * Implements the view component that the DI system plugs in. insert builds a ViewDiContainer from
 * the resolver, resolves the main-thread Handler, the core components and the popup manager, and
 * then publishes itself through RtoasterView.component. setup only sets a flag. show and
 * closeAllViews throw until that flag is set. teardown clears the flag, the published reference
 * and the container. All of these run under one ReentrantLock, so their steps never interleave.
 */
package jp.co.elviro.rtoaster.view

import android.os.Handler
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import jp.co.elviro.rtoaster.core.data.IRtoasterComponents
import jp.co.elviro.rtoaster.core.data.SdkVersion
import jp.co.elviro.rtoaster.core.data.core
import jp.co.elviro.rtoaster.core.model.DiContainer
import jp.co.elviro.rtoaster.core.model.DiInsertable
import jp.co.elviro.rtoaster.core.model.IDiResolver
import jp.co.elviro.rtoaster.core.util.RtoasterNotInitialized
import jp.co.elviro.rtoaster.view.data.RtoasterViewSetupParameter
import jp.co.elviro.rtoaster.view.data.ViewParameter
import jp.co.elviro.rtoaster.view.legacy.model.IRtoasterRecommendPopupManager
import jp.co.elviro.rtoaster.view.model.IViewer
import jp.co.elviro.rtoaster.view.model.ViewDiContainer
import jp.co.elviro.rtoaster.view.model.Viewer

/**
 * Viewコンポーネント
 */
internal class RtoasterViewComponent: IRtoasterViewComponent, DiInsertable {

    override val name: String = "view"

    override val version: SdkVersion = SdkVersion(5, 0, 0, 0)

    /**
     * Holds the container built in insert. It is null before insert and after teardown.
     */
    var diContainer: DiContainer? = null
        private set

    // main thread handler
    private lateinit var mainThread: Handler

    // コア機能
    private lateinit var components: IRtoasterComponents

    //　ViewManager
    private lateinit var recommendPopupManager: IRtoasterRecommendPopupManager

    // 初期化されたかどうか
    private var setupDone: Boolean = false

    /**
     * 排他制御のためのmutex
     * 非同期に複数の操作がおきることを防ぐ
     */
    private val lock = ReentrantLock()

    override fun isSetup(): Boolean = setupDone

    override fun insert(resolver: IDiResolver) {
        lock.withLock {
            ViewDiContainer(resolver).apply {
                build()

                // The container is stored before resolving, so a later teardown still disposes it
                // if one of the resolve calls below throws.
                diContainer = this

                // 利用する部品を解決
                mainThread = resolve(Handler::class.java, "core.MainThread")
                components = resolve(IRtoasterComponents::class.java, "")
                recommendPopupManager = resolve(IRtoasterRecommendPopupManager::class.java, "")

                // 自分自身を静的field経由で利用者へ公開
                RtoasterView.component = this@RtoasterViewComponent
            }
        }
    }

    override fun setup(parameter: RtoasterViewSetupParameter) {
        lock.withLock {
            setupDone = true
        }
    }

    override fun teardown() {
        lock.withLock {
            setupDone = false

            // 静的fieldの解除
            RtoasterView.component = null

            // DI 解除
            diContainer?.dispose()
            diContainer = null
        }
    }

    override fun show(parameter: ViewParameter): IViewer {
        lock.withLock {
            // The flag gates use because teardown does not reset the lateinit fields. After
            // teardown this check throws rather than using old parts.
            if (!isSetup()) {
                throw RtoasterNotInitialized()
            }

            // Each call creates a new Viewer that shares the core, the popup manager and the
            // main-thread Handler.
            return Viewer(components.core, recommendPopupManager, mainThread, parameter)
        }
    }

    override fun closeAllViews() {
        lock.withLock {
            if (!isSetup()) {
                throw RtoasterNotInitialized()
            }

            recommendPopupManager.closeAllWindows()
        }
    }
}
