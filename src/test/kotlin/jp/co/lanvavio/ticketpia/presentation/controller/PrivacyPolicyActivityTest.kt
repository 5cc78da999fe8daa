/*
 * Opens PrivacyPolicyActivity directly, with no caller, and checks the result code it finishes
 * with after a confirm and after a decline answered through its dialog.
 */
package jp.co.lanvavio.ticketpia.presentation.controller

import android.app.AlertDialog
import android.widget.Button
import jp.co.lanvavio.ticketpia.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PrivacyPolicyActivityTest {
    /**
     * setup() takes the activity through create, start and resume before it is returned.
     */
    private fun open() = Robolectric.buildActivity(PrivacyPolicyActivity::class.java).setup().get()

    @Test
    fun acceptReturnsConfirm() {
        val activity = open()
        activity.findViewById<Button>(R.id.confirm).performClick()
        // Confirming finishes straight away, without any dialog.
        assertTrue(activity.isFinishing)
        assertEquals(PrivacyPolicyActivity.CONFIRM_CODE, shadowOf(activity).resultCode)
    }

    /** 同意しない → 確認ダイアログ: 「戻る」なら画面に留まり、もう一方で 201 を返して閉じる */
    @Test
    fun declineAsksThenCloses() {
        val activity = open()
        activity.findViewById<Button>(R.id.notConfirm).performClick()
        // The click creates the dialog, so the latest dialog is the one it showed.
        var dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.alert_title), shadowOf(dialog).title)
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // Idling lets the dismissal run before finishing is checked.
        ShadowLooper.idleMainLooper()
        assertFalse(activity.isFinishing)

        // Back raises the decline dialog again, so the new latest dialog is fetched.
        activity.onBackPressedDispatcher.onBackPressed()
        dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.isFinishing)
        assertEquals(PrivacyPolicyActivity.NOT_CONFIRM_CODE, shadowOf(activity).resultCode)
    }
}
