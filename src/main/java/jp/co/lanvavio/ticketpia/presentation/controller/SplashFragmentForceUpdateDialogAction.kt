/*
 * Returns the force-update dialog's callback. It opens the app's store page through an ACTION_VIEW
 * intent, then dismisses the fragment's stored system dialog and clears that field.
 */
package jp.co.lanvavio.ticketpia.presentation.controller

import android.content.Intent
import android.net.Uri

import androidx.fragment.app.FragmentActivity

internal fun SplashFragment.forceUpdateDialogAction(context: FragmentActivity): () -> Unit = {
    context.startActivity(
        Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/apps/details?id=jp.co.lanvavio.ticketpia")
        )
    )

    systemDialog?.let {
        it.dismiss()
        systemDialog = null
    }
}
