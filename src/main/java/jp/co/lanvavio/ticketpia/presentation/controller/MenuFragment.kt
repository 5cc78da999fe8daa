/*
 * Builds the menu screen, whose layout depends on whether LoginHelper reports a logged-in user.
 * Logged-in users get a logout button with a confirmation dialog and a member-info fetch that
 * fills in their name and login ID. Guests get a login button that opens the login activity. Every
 * entry in MenuLinkList is then wired to open either the system app settings or a browser URL. Any
 * change of state is applied through refresh(), which detaches and reattaches the fragment so that
 * onCreateView and setContents run again.
 */
package jp.co.lanvavio.ticketpia.presentation.controller

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import jp.co.lanvavio.ticketpia.R
import jp.co.lanvavio.ticketpia.data.constant.Constants
import jp.co.lanvavio.ticketpia.data.constant.ErrorResultPattern
import jp.co.lanvavio.ticketpia.data.constant.MenuLinkList
import jp.co.lanvavio.ticketpia.data.extension.setOnSingleClickListener
import jp.co.lanvavio.ticketpia.data.helper.LoginHelper
import jp.co.lanvavio.ticketpia.data.helper.TransitionHelper
import jp.co.lanvavio.ticketpia.databinding.FragmentMenuBinding
import jp.co.lanvavio.ticketpia.domain.model.api.ResponseResult
import jp.co.lanvavio.ticketpia.domain.model.common.AppSettings
import jp.co.lanvavio.ticketpia.presentation.action.MenuAction
import jp.co.lanvavio.ticketpia.presentation.controller.common.CommonFragment
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class MenuFragment : CommonFragment<FragmentMenuBinding>() {

    /**
     * Built when the fragment is constructed, from requestHelper inherited from CommonFragment;
     * setContents uses it to fetch member info.
     */
    val action = MenuAction(requestHelper)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.initialize(Constants.ViewName.MENU)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val views = FragmentMenuBinding.inflate(inflater, container, false)

        // This runs on every view creation, so each refresh rechecks login state and binds all
        // listeners again.
        this.setContents(views)

        return views.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.restoreTransition(view)
    }

    /**
     * A TelAuth result relaunches the login activity with the URL it carries. Any other result
     * redraws the screen so the login-dependent parts match the new state.
     */
    override fun onLoginActivityResult(activityResult: LoginActivity.ActivityResult) {
        when (activityResult) {
            is LoginActivity.ActivityResult.TelAuth -> {
                this.loginActivityLauncher.launch(LoginActivity.ActivityInput(activityResult.url))
            }

            else -> {
                this.refresh()
            }
        }
    }

    /** 画面項目の配置を行う */
    private fun setContents(views: FragmentMenuBinding) {
        // If the fragment has no activity, nothing is bound and the layout is returned with its
        // default contents.
        val activity = activity ?: return
        val isLogin = LoginHelper.checkLogin()
        if (isLogin) {
            // ログイン済
            views.logoutHeader.visibility = View.GONE
            this.textWithUnderline(views.logoutButtonTitle, context?.getText(R.string.logout_button_title).toString())
            views.logoutButton.setOnSingleClickListener {
                // The dialog cannot be cancelled, so the user must choose yes or no. On yes,
                // runBlocking logs out through requestHelper and deletes the stored login data
                // before refresh redraws the screen as a guest.
                val dialog = AlertDialog.Builder(context)
                        .setMessage("ログアウトしますか？")
                        .setPositiveButton("はい") { _, _ ->
                            runBlocking {
                                LoginHelper.logout(requestHelper)
                                dataBaseHelper.deleteLoginInformation()
                                this@MenuFragment.refresh()
                            }
                        }
                        .setNegativeButton("いいえ") { _, _ ->
                            // 処理なし
                        }
                        .setCancelable(false)
                        .create()
                dialog.show()

            }

            // Until this fetch succeeds, the name and login ID keep their layout defaults.
            launch {
                val response = withContext(coroutineContext) {
                    action.fetchMemberInfo()
                }

                when (response) {
                    is ResponseResult.Success -> {
                        views.name.text = response.get().name
                        views.loginId.text = response.get().loginId
                    }

                    is ResponseResult.Failure -> {
                        when (response.errorResult.result) {
                            // The stored login data is deleted before the dialog appears, so the
                            // refresh that follows shows the guest layout.
                            ErrorResultPattern.UNAUTHENTICATED -> {
                                dataBaseHelper.deleteLoginInformation()
                                showUnauthenticatedErrorDialog { this@MenuFragment.refresh() }
                            }

                            else -> {
                                // Other failures keep the login data, so the refresh after the
                                // dialog fetches the member info again.
                                showSystemErrorDialog { this@MenuFragment.refresh() }
                            }
                        }
                    }
                }
            }
        } else {
            // ログイン前
            views.loginHeader.visibility = View.GONE
            views.logoutButton.visibility = View.GONE
            views.loginButton.setOnSingleClickListener {
                this.loginActivityLauncher.launch(LoginActivity.ActivityInput())
            }
        }

        // メニューリンク一覧表示
        MenuLinkList.MENU_LINK_INFO_LIST.forEach { menuLinkInfo ->
            val menuLinkView = views.root.findViewById<ConstraintLayout>(menuLinkInfo.id)
            // Login-only links are hidden from guests, but the click listener below is still
            // attached to them.
            if (isLogin.not() && menuLinkInfo.isOnlyLogin) {
                menuLinkView.visibility = View.GONE
            }
            menuLinkView.setOnSingleClickListener {
                // The push settings entry opens this package's system app-details page instead of
                // a web link.
                if (menuLinkInfo.id == R.id.push_settings_area) {
                    //アプリ詳細権限
                    val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.parse("package:" + "jp.co.lanvavio.ticketpia"))
                    activity.startActivity(intent)
                } else {
                    // The URL is the domain for domainType followed by urlString; for example,
                    // domain D with sub-URL "/help" gives "D/help". If either part is null,
                    // tapping the link does nothing.
                    val url = menuLinkInfo.domainType?.let { AppSettings.get().getDomain(it.value) }?.let {
                        menuLinkInfo.urlString?.let { subUrl -> "$it$subUrl" }
                    }
                    if (url != null) {
                        TransitionHelper.openBrowser(activity, url)
                    }
                }
            }
        }
    }

    /** この画面を再描画する */
    fun refresh() {
        // Detaching and then reattaching in separate transactions destroys and recreates the view.
        // Commits can throw IllegalStateException, for example after the state has been saved;
        // that exception is swallowed, so refresh then silently does nothing.
        try {
            parentFragmentManager.beginTransaction().detach(this).commit()
            parentFragmentManager.beginTransaction().attach(this).commit()
        } catch (e: IllegalStateException) {
            // 処理なし
        }
    }

    override fun viewLoad() {
        super.viewLoad()
        // Each viewLoad redraws the screen so login state and member info are read again.
        this.refresh()
    }

    /** 指定した TextView の内容に下線をつける */
    private fun textWithUnderline(textView: TextView, text: String?) {
        // For null or empty text, the TextView keeps whatever it showed before.
        if (text.isNullOrEmpty()) return

        val spannableStringBuilder = SpannableStringBuilder()
        val underlineSpan = UnderlineSpan()
        // The builder is new, so start is 0 and the span covers the whole text; six characters
        // give a span from 0 to 6.
        val start = spannableStringBuilder.length
        spannableStringBuilder.append(text)
        spannableStringBuilder.setSpan(underlineSpan, start, spannableStringBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        textView.text = spannableStringBuilder
    }
}
