/*
 * Offers two ways to show an alert with an OK button and an optional cancel button, neither of
 * which the user can cancel. newInstance stores the texts in fragment arguments, and
 * onCreateDialog rebuilds the alert from them. Button clicks go to the hosting activity when it
 * implements Callback, and openDialog shows the fragment under a fixed tag. The companion show
 * builds a plain AlertDialog straight from a SystemDialogData and runs its lambdas.
 */
package jp.co.lanvavio.ticketpia.domain.model.common

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import jp.co.lanvavio.ticketpia.data.extension.then

class SystemDialog : DialogFragment(), DialogInterface.OnClickListener {

    companion object {
        private const val SystemDialogTag = "SystemDialogTag"
        private const val KeyTitle = "KeyTitle"
        private const val KeyMessage = "KeyMessage"
        private const val KeyOkButtonTitle = "KeyOkButtonTitle"
        private const val KeyCancelButtonTitle = "KeyCancelButtonTitle"

        /**
         * A null message or cancel title is stored as null, and a null cancel title leaves the
         * fragment dialog without a negative button.
         */
        fun newInstance(title: String, message: String? = null,
                        okButtonTitle: String, cancelButtonTitle: String? = null): SystemDialog {
            val systemDialog = SystemDialog()
            val bundle = Bundle()
            bundle.putString(KeyTitle, title)
            bundle.putString(KeyMessage, message)
            bundle.putString(KeyOkButtonTitle, okButtonTitle)
            bundle.putString(KeyCancelButtonTitle, cancelButtonTitle)
            systemDialog.arguments = bundle
            return systemDialog
        }

        fun show(context: Context, data: SystemDialogData): Dialog {
            val builder = AlertDialog.Builder(context)
            builder
                .setTitle(data.title)
                .setMessage(data.message)
                .setPositiveButton(data.okButtonText) { _, _ ->
                    data.okCallback.invoke()
                }

            // No negative button is added without cancelButtonText; with it, a null cancelCallback
            // just closes the dialog.
            if (data.cancelButtonText != null) {
                builder.setNegativeButton(data.cancelButtonText) { _, _ ->
                    data.cancelCallback?.invoke()
                }
            }

            builder.setCancelable(false)
            return builder.show()
        }
    }

    interface Callback {
        fun okCallback()
        fun cancelCallback()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Cancelability is set on the fragment rather than the builder, because a DialogFragment
        // controls whether back presses or outside taps close its dialog.
        this.isCancelable = false

        val builder = AlertDialog.Builder(activity).setTitle(arguments?.getString(KeyTitle))
            .setMessage(arguments?.getString(KeyMessage))
            .setPositiveButton(arguments?.getString(KeyOkButtonTitle), this)

        arguments?.getString(KeyCancelButtonTitle)?.let {
            builder.setNegativeButton(it, this)
        }

        return builder.create()
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        // If the activity does not implement Callback, the click only closes the dialog.
        val callback = activity as? Callback ?: return
        when (which) {
            AlertDialog.BUTTON_NEGATIVE -> { callback.cancelCallback()
            }
            AlertDialog.BUTTON_POSITIVE -> { callback.okCallback()
            }
        }
    }

    /**
     * The show call is handed to then together with whether no fragment is registered under the
     * shared tag, so a second open can be skipped while one is attached.
     */
    fun openDialog(fragmentManager: FragmentManager) =
        (fragmentManager.findFragmentByTag(SystemDialogTag) == null).then {
            show(fragmentManager, SystemDialogTag)
        }
}
