/*
 * Shows the history screen as either a login prompt or a ticket pager, depending on whether the
 * user is logged in. When logged in, the view immediately navigates into a sliding web view of the
 * purchase or lottery ticket list, chosen by the tab position argument. Login results either
 * relaunch the login activity or detach and reattach this fragment. The reattach makes
 * onViewCreated run again, so the login check is repeated with the new state.
 */
package jp.co.lanvavio.ticketpia.presentation.controller

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.navArgs
import jp.co.lanvavio.ticketpia.R
import jp.co.lanvavio.ticketpia.data.constant.Constants
import jp.co.lanvavio.ticketpia.data.helper.LoginHelper
import jp.co.lanvavio.ticketpia.data.helper.TransitionHelper
import jp.co.lanvavio.ticketpia.databinding.FragmentHistoryPagerBinding
import jp.co.lanvavio.ticketpia.presentation.controller.common.CommonFragment

class HistoryPagerFragment: CommonFragment<FragmentHistoryPagerBinding>() {
    /**
     * Read lazily from this fragment's arguments; historyTabPosition is 0 when the caller did not
     * supply it.
     */
    private val args: HistoryPagerFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initialize(Constants.ViewName.HISTORY)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_history_pager, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        restoreTransition(view)
        // Not logged in: the pager is hidden and the login button opens the login activity, whose
        // result arrives in onLoginActivityResult.
        if (!LoginHelper.checkLogin()) {
            (view.findViewById(R.id.fragment_ticket_pager) as LinearLayout).visibility = View.INVISIBLE
            view.findViewById<ConstraintLayout>(R.id.history_login_area)
                .findViewById<Button>(R.id.login_button)
                .setOnClickListener {
                    loginActivityLauncher.launch(LoginActivity.ActivityInput())
                }
        } else {
            view.findViewById<ConstraintLayout>(R.id.history_login_area).visibility = View.INVISIBLE
            (view.findViewById(R.id.fragment_ticket_pager) as LinearLayout).visibility = View.VISIBLE
            // Position 0 selects the purchase list and 1 the lottery list; any other value starts
            // no transition, so only the visible pager remains.
            if (args.historyTabPosition == 0) {
                // The transition is started from the pager view, and isHistory marks the web view
                // as opened from the history screen.
                TransitionHelper.transition(view.findViewById<LinearLayout>(R.id.fragment_ticket_pager),
                    HistoryPagerFragmentDirections.actionHistoryPagerFragmentToWebViewFragment(
                        url = TransitionHelper.createPurchaseTicketListUrl(),
                        webViewType = Constants.WebViewType.SLIDE,
                        isHistory = true)
                )
            } else if (args.historyTabPosition == 1) {
                TransitionHelper.transition(view.findViewById<LinearLayout>(R.id.fragment_ticket_pager),
                    HistoryPagerFragmentDirections.actionHistoryPagerFragmentToWebViewFragment(
                        url = TransitionHelper.createLotteryTicketListUrl(),
                        webViewType = Constants.WebViewType.SLIDE,
                        isHistory = true
                    ))
            }
        }
    }

    override fun onLoginActivityResult(activityResult: LoginActivity.ActivityResult) {
        when (activityResult) {
            is LoginActivity.ActivityResult.TelAuth -> {
                // A TelAuth result relaunches login with the URL it carries, so the fragment is
                // not rebuilt until a later, different result.
                loginActivityLauncher.launch(LoginActivity.ActivityInput(url = activityResult.url))
            }
            else -> {
                // Re-attach this fragment so the view is rebuilt with the new login state
                parentFragmentManager.beginTransaction()
                    .detach(this)
                    .commit()
                // The detach and attach are separate commits queued in order; detaching destroys
                // the view and attaching recreates it.
                parentFragmentManager.beginTransaction()
                    .attach(this)
                    .commit()
            }
        }
    }
}
