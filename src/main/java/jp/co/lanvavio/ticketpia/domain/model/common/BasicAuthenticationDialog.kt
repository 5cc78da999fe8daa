/*
 * Builds a sign-in AlertDialog that asks for a user name and password for a host and realm, and
 * reports the outcome through two listener interfaces. init builds the dialog once, so show can be
 * called right after construction. The listeners are read only when a button is pressed, so they
 * may be set before or after show. Pressing Done on the password field or the sign-in button ends
 * in onOk, while the cancel button or a back-key cancel ends in onCancel.
 */
package jp.co.lanvavio.ticketpia.domain.model.common

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText

import jp.co.lanvavio.ticketpia.R

class BasicAuthenticationDialog(private val context: Context, private val host: String, private val realm: String) {
    /**
     * Assigned in createDialog during init; the editor listener below reads it only later, after
     * that assignment.
     */
    private lateinit var dialog: AlertDialog

    private var usernameView: EditText? = null
    private val getUsername: String
        get() = usernameView?.text.toString()

    private var passwordView: EditText? = null
    private val getPassword: String
        get() = passwordView?.text.toString()

    // OKボタンの処理
    private var okListener: OkListener? = null
    interface OkListener {
        fun onOk(host: String, realm: String, username: String, password: String)
    }
    fun setOkListener(okListener: OkListener) {
        this.okListener = okListener
    }

    // キャンセルボタンの処理
    private var cancelListener: CancelListener? = null
    interface CancelListener {
        fun onCancel()
    }
    fun setCancelListener(cancelListener: CancelListener) {
        this.cancelListener = cancelListener
    }

    init {
        createDialog()
    }

    fun show() {
        dialog.show()
        // Focus goes to the user name field after show, so typing starts there.
        usernameView?.requestFocus()
    }

    /**
     * ダイアログ作成
     */
    private fun createDialog() {
        val basicAuthenticationDialogLayoutView = LayoutInflater.from(context).inflate(R.layout.layout_basic_authentication, null)

        // ユーザー名とパスワードのEditText
        usernameView = basicAuthenticationDialogLayoutView.findViewById(R.id.username_edit) as EditText?
        passwordView = basicAuthenticationDialogLayoutView.findViewById(R.id.password_edit) as EditText?
        passwordView?.setOnEditorActionListener { _, actionId, _ ->
            var isPerformed = false
            // Done on the password field clicks the sign-in button and returns true so the action
            // counts as handled; other actions return false.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
                isPerformed = true
            }
            isPerformed
        }

        // AlertDialogの設定
        val builder = AlertDialog.Builder(context)
        builder.setTitle("Sign in to $host $realm")
        builder.setView(basicAuthenticationDialogLayoutView)
        builder.setPositiveButton("サインイン", { _, _ ->
            okListener?.onOk(host, realm, getUsername, getPassword)
        })
        builder.setNegativeButton("キャンセル", { _, _ ->
            cancelListener?.onCancel()
        })
        // Back-key or outside cancellation also reaches onCancel, so both ways of leaving without
        // signing in report the same way.
        builder.setOnCancelListener {
            cancelListener?.onCancel()
        }

        dialog =  builder.create()

        // Asks for the keyboard to be shown when the dialog window appears.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }
}
