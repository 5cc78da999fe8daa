/*
 * Returns a callback that opens the app's store listing through an ACTION_VIEW intent, then
 * dismisses any stored system dialog.
 */
package jp.co.lanvavio.ticketpia.presentation.controller

import android.content.Intent
import android.net.Uri

import androidx.fragment.app.FragmentActivity

internal fun SplashFragment.anyUpdateDialogAction(context: FragmentActivity): () -> Unit = {
    context.startActivity(
        Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/apps/details?id=jp.co.lanvavio.ticketpia")
        )
    )

    systemDialog?.let {
        it.dismiss()
        // Clearing the field makes a repeated call skip the dismiss.
        systemDialog = null
    }
}
