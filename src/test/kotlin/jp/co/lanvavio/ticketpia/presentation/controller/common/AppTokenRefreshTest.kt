/*
 * Checks what MainActivity does when it goes to the background and returns while a member is
 * logged in. With the menu tab shown and a login written to the database and AppSettings, one
 * round trip must send one app token update to StandIn. The new token must then reach both
 * AppSettings and LoginInformationRepository. Once the token is removed from StandIn.stored, the
 * next round trip must log out, send a logout request and show the unauthorized dialog. The
 * private helper replays the lifecycle calls through Instrumentation on the main thread, and every
 * check waits through AppLauncher.waitFor because the work runs asynchronously.
 */
package jp.co.lanvavio.ticketpia.presentation.controller.common

import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import androidx.test.platform.app.InstrumentationRegistry
import com.google.android.material.bottomnavigation.BottomNavigationView
import jp.co.lanvavio.ticketpia.AppLauncher
import jp.co.lanvavio.ticketpia.R
import jp.co.lanvavio.ticketpia.data.helper.DatabaseHelper
import jp.co.lanvavio.ticketpia.data.helper.LoginHelper
import jp.co.lanvavio.ticketpia.data.repository.loginInformation.LoginInformationRepository
import jp.co.lanvavio.ticketpia.domain.model.common.AppSettings
import jp.co.lanvavio.ticketpia.domain.model.database.LoginInformation
import jp.co.lanvavio.ticketpia.presentation.controller.MainActivity
import jp.co.lanvavio.ticketpia.stub.StandIn
import jp.co.lanvavio.ticketpia.stub.issueAppToken
import jp.co.lanvavio.ticketpia.stub.issuedAppToken
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class AppTokenRefreshTest {
    /** バックグラウンドへ移り（状態保存・停止）、前面に戻る */
    private fun backgroundAndReturn(activity: MainActivity) {
        // runOnMainSync runs the block on the main thread and blocks until it is done, so the
        // whole pause to resume sequence ends before the caller starts waiting.
        InstrumentationRegistry.getInstrumentation().run {
            runOnMainSync {
                callActivityOnPause(activity)
                callActivityOnSaveInstanceState(activity, Bundle())
                callActivityOnStop(activity)
                callActivityOnRestart(activity)
                callActivityOnStart(activity)
                callActivityOnResume(activity)
                // フラグメントはシステムが続けて呼ぶ onPostResume で再開する
                Activity::class.java.getDeclaredMethod("onPostResume").apply { isAccessible = true }.invoke(activity)
            }
        }
    }

    /**
     * ログイン中に前面へ戻るとアプリトークンを更新し、サーバーが認証を拒むとログアウトして未認証ダイアログを出す。
     */
    @Test
    fun returningToForegroundRefreshesTheTokenOrLogsOutWhenRefused() {
        StandIn.reset()
        val context = RuntimeEnvironment.getApplication()
        val activity = AppLauncher.launch()
        // Switches to the menu tab through the bottom navigation's menu item; the flags argument 0
        // asks for no extra behaviour.
        activity.findViewById<BottomNavigationView>(R.id.navigation).menu.performIdentifierAction(R.id.navigation_menu, 0)
        AppLauncher.waitFor { AppLauncher.navController(activity).currentDestination?.id == R.id.menuFragment }
        // メニュー表示中にログインが済んだ状態（ログイン画面が保存するのと同じ）
        val login = LoginInformation("M0001", issueAppToken("M0001"))
        runBlocking { DatabaseHelper(context).updateLoginInformation(login) }
        AppSettings.get().loginInformation = login
        // The count taken before backgrounding lets the wait below require exactly one new update
        // request.
        val updates = StandIn.receivedOn("/smapi/auth/apptoken/update").size

        backgroundAndReturn(activity)
        AppLauncher.waitFor { StandIn.receivedOn("/smapi/auth/apptoken/update").size == updates + 1 }
        // AppSettings must first hold issuedAppToken("M0001") in place of the token set above.
        AppLauncher.waitFor { AppSettings.get().loginInformation?.appToken == issuedAppToken("M0001") }
        // 次の起動でも更新後のトークンを使う
        AppLauncher.waitFor { runBlocking { LoginInformationRepository(context).loginInformation()?.appToken } == issuedAppToken("M0001") }

        // サーバー側でトークンが失効している
        StandIn.stored.remove("appToken.M0001")
        backgroundAndReturn(activity)
        AppLauncher.waitFor { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(context.getString(R.string.unauthorized_error_title), shadowOf(dialog).title)
        // checkLogin must already be false while the dialog is still up, so the logout does not
        // depend on the button press.
        assertFalse(LoginHelper.checkLogin())
        AppLauncher.waitFor { StandIn.receivedOn("/smapi/auth/logout").isNotEmpty() }
        // Pressing the positive button closes the dialog so the activity is left without an open
        // window.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }
}
