package jp.co.lanvavio.ticketpia.presentation

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import jp.co.lanvavio.ticketpia.AppLauncher
import jp.co.lanvavio.ticketpia.R
import jp.co.lanvavio.ticketpia.domain.model.common.AppSettings
import jp.co.lanvavio.ticketpia.domain.model.database.LoginInformation
import jp.co.lanvavio.ticketpia.presentation.controller.MainActivity
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * Opens the release screens the way the app does (navigation from the home screen) and reads what they show.
 */
object ReleaseScreens {
    /** Starts the app, waits for home, signs in if asked, then navigates to the destination with the arguments. */
    fun open(destination: Int, arguments: Bundle, signedIn: Boolean = false): Pair<MainActivity, Fragment> {
        val activity = AppLauncher.launch()
        if (signedIn) AppSettings.get().loginInformation = LoginInformation("M001", "token-1")
        AppLauncher.navController(activity).navigate(destination, arguments)
        waitUntil { AppLauncher.navController(activity).currentDestination?.id == destination }
        return activity to current(activity)
    }

    /** The fragment the NavHost shows. */
    fun current(activity: MainActivity): Fragment =
        (activity.supportFragmentManager.findFragmentById(R.id.navigation_host) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    /** Runs the main looper, letting its clock move on, until the condition holds. */
    fun waitUntil(condition: () -> Boolean) = AppLauncher.waitFor {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        condition()
    }

    /** Clicks a view a moment after the last click (the app drops clicks within a second on one view). */
    fun click(view: View) {
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS)
        check(view.performClick()) { "no click listener on ${view.resources.getResourceEntryName(view.id)}" }
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
    }

    /** All views under root with the id, in layout order. */
    fun all(root: View, id: Int): List<View> =
        (if (root.id == id) listOf(root) else emptyList()) +
            ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { all(group.getChildAt(it), id) } }
                ?: emptyList())

    /** The texts of the TextViews with the id under root. */
    fun texts(root: View, id: Int): List<String> = all(root, id).filterIsInstance<TextView>().map { it.text.toString() }
}
