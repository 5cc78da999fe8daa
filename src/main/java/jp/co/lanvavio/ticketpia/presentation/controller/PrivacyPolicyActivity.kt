/*
 * Shows a privacy-policy consent screen and reports the user's choice to the screen that launched
 * it as a result code. In onCreate, the back gesture and the decline button both open the same
 * confirmation dialog, and the agree button sets CONFIRM_CODE and finishes. The body text is
 * joined from three string resources, and its middle part is made a link that opens the policy
 * page in a browser. The nested StartActivityResult contract launches this activity and passes the
 * result code to the caller unchanged, so an agree gives 202 and a confirmed decline gives 201.
 */
package jp.co.lanvavio.ticketpia.presentation.controller

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import jp.co.lanvavio.ticketpia.R
import jp.co.lanvavio.ticketpia.data.constant.Constants
import jp.co.lanvavio.ticketpia.data.extension.setOnSingleClickListener
import jp.co.lanvavio.ticketpia.data.helper.TransitionHelper
import jp.co.lanvavio.ticketpia.databinding.ActivityPrivacyPolicyBinding
import jp.co.lanvavio.ticketpia.domain.model.common.AppSettings
import kotlinx.coroutines.runBlocking

/**
 * プライバシーポリシー確認画面
 */
class PrivacyPolicyActivity: AppCompatActivity() {
    /**
     * Result codes set through setResult; parseResult in StartActivityResult returns them to the
     * caller as they are.
     */
    companion object {
        const val CONFIRM_CODE: Int = 202
        const val NOT_CONFIRM_CODE: Int = 201
    }

    /** バインディング */
    private lateinit var binding: ActivityPrivacyPolicyBinding

    /** コンテキスト */
    val context: PrivacyPolicyActivity = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ダイアログ表示(戻る)
        onBackPressedDispatcher.addCallback {
            // This enabled callback takes over the back press, so back opens the dialog instead of
            // closing the screen.
            makeAlertDialog()
        }

        // view bind
        binding = ActivityPrivacyPolicyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 非同意ボタン 押下
        binding.notConfirm.setOnSingleClickListener {
            makeAlertDialog()
        }

        // 同意ボタン 押下
        binding.confirm.setOnSingleClickListener {
            // The Intent is empty; callers read only the code, because parseResult ignores the
            // intent.
            setResult(CONFIRM_CODE, Intent())
            context.finish()
        }

        // リンク
        val privacyLinkSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                // The URL is the domain from AppSettings for the T_PIA domain type, turned to a
                // string, with a fixed page path appended.
                TransitionHelper.openBrowser(context, AppSettings.get().getDomain(Constants.DomainType.T_PIA.value).toString() + "/info/privacy.jsp")
            }
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Runs after the default link styling from super, so only the color is replaced.
                ds.color = Color.parseColor("#3b70ad")
            }
        }

        val privacyMainTextFront = context.getText(R.string.privacy_policy_main_text_first).toString()
        val privacyMainTextLink = context.getText(R.string.privacy_policy_main_text_link).toString()
        val privacyMainTextBack = context.getText( R.string.privacy_policy_main_text_last).toString()

        // The join order matters, because the span offsets below come from the lengths of the
        // front and link parts; a 10-character front and a 6-character link give a span from 10 to
        // 16.
        val privacyMainText = privacyMainTextFront + privacyMainTextLink + privacyMainTextBack

        val privacyMainTextView: TextView = binding.privacyMainText
        val ss = SpannableString(privacyMainText)
        // Only the link part is clickable; the text is never edited later, so the inclusive end
        // flag does not change the range.
        ss.setSpan(
            privacyLinkSpan,
            privacyMainTextFront.length,
            privacyMainTextFront.length + privacyMainTextLink.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        privacyMainTextView.text = ss
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        binding.privacyMainText.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun makeAlertDialog() {
        val alertDialog = AlertDialog.Builder(context)
        alertDialog.setTitle(context.getText(R.string.alert_title).toString())
        alertDialog.setMessage(context.getText(R.string.alert_message).toString())
        alertDialog.setNeutralButton(
            context.getText(R.string.primary_button).toString()
        ) { _, _ ->
            runBlocking {
                // Confirms the decline: sets NOT_CONFIRM_CODE, clears the back stack through
                // TransitionHelper, then finishes.
                setResult(NOT_CONFIRM_CODE, Intent())
                TransitionHelper.deleteBackStack()
                context.finish()
            }
        }
        // This button only closes the dialog, so the user stays on the consent screen.
        alertDialog.setNegativeButton(
            context.getText(R.string.secondary_button).toString()
        ) { _, _ ->
            // 処理なし
        }
        // The user must choose a button; back and outside taps do not close the dialog.
        alertDialog.setCancelable(false)
        alertDialog.create().show()
    }

    /**
     * プライバシーポリシー画面起動時の結果コントラスト
     */
    class StartActivityResult : ActivityResultContract<Void?, Int?>() {
        /**
         * 遷移先の画面を起動するインテント作成
         * @param context コンテキスト
         * @param input 未使用
         * @return 起動画面のインテント
         */
        override fun createIntent(context: Context, input: Void?): Intent {
            // The input is not used; the intent always targets this activity.
            return Intent(
                context,
                PrivacyPolicyActivity::class.java
            )
        }

        /**
         * 起動画面の結果取得
         * @param resultCode 結果コード
         * @param intent インテント
         * @return 起動画面の結果
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Int {
            // Any code is passed through, including codes other than CONFIRM_CODE and
            // NOT_CONFIRM_CODE, such as a cancel.
            return resultCode
        }
    }
}
