/*
 * Shows a themed bottom-sheet menu built from a fixed list of link entries, each pairing a row
 * view id with a relative path and a domain type. When the view is created, each row is either
 * hidden for logged-out users or given a click handler, and the hamburger screen name is logged.
 * On a tap, the domain is looked up in app settings. The two history rows log a screen name and
 * pass a tab position to onClickCallback, while the other rows open the domain-plus-path URL in a
 * browser and close the sheet.
 */
package jp.co.lanvavio.ticketpia.presentation.controller

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import jp.co.lanvavio.ticketpia.R
import jp.co.lanvavio.ticketpia.data.constant.Constants
import jp.co.lanvavio.ticketpia.data.constant.GAList
import jp.co.lanvavio.ticketpia.data.constant.MenuLinkList
import jp.co.lanvavio.ticketpia.data.extension.setOnSingleClickListener
import jp.co.lanvavio.ticketpia.data.helper.FirebaseHelper
import jp.co.lanvavio.ticketpia.data.helper.LoginHelper
import jp.co.lanvavio.ticketpia.data.helper.TransitionHelper
import jp.co.lanvavio.ticketpia.domain.model.MenuLinkInfo
import jp.co.lanvavio.ticketpia.domain.model.common.AppSettings

class BottomSheetMenuFragment : BottomSheetDialogFragment() {
    /**
     * Paths are relative, and the domain is only looked up when a row is tapped. The third
     * argument marks login-only rows, which are the two history entries here.
     */
    private val menuLinkInfoList: ArrayList<MenuLinkInfo> = arrayListOf(
        MenuLinkInfo(R.id.sheet_menu_purchase, MenuLinkList.LinkSize.LARGE, true, "/pia/digipoke/list.do", Constants.DomainType.MD_ACCOUNT_PIA),
        MenuLinkInfo(R.id.sheet_menu_lot, MenuLinkList.LinkSize.LARGE, true, "/pia/pre/list.do", Constants.DomainType.MD_ACCOUNT_PIA),
        MenuLinkInfo(R.id.sheet_menu_notice, MenuLinkList.LinkSize.LARGE, false, "/info/info-appcom.html", Constants.DomainType.T_PIA),
        MenuLinkInfo(R.id.sheet_menu_guide, MenuLinkList.LinkSize.LARGE, false, "/guide/tpia-app.jsp", Constants.DomainType.T_PIA)
    )

    /**
     * Receives a history pager tab position. If it is left null, tapping either history row only
     * logs the screen name.
     */
    var onClickCallback: ((Int) -> Unit)? = null

    override fun getTheme():Int = R.style.BottomSheetDialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_bottom_sheet_menu, container, false)
        setContents(view)

        activity?.run { FirebaseHelper.getInstance(this).setScreenName(GAList.ScreenName.HAMBURGER)}

        return view
    }

    private fun setContents(parentView: View) {

        // If the fragment is not attached to an activity, no row is hidden and no click handler is
        // set.
        activity?.run {

            menuLinkInfoList.forEach {menuLinkInfo ->
                val layout = parentView.findViewById<LinearLayout>(menuLinkInfo.id)

                // Login-only entries are hidden while logged out
                if (!LoginHelper.checkLogin() && menuLinkInfo.isOnlyLogin) {
                    // Login state is checked only while the view is being built, so logging in
                    // with the sheet open does not show these rows.
                    layout.visibility = View.GONE
                    return@forEach
                }

                layout.setOnSingleClickListener {
                    // A missing domain type or an unresolved domain makes the tap do nothing. A
                    // null path does the same.
                    val domain = menuLinkInfo.domainType?.let { AppSettings.get().getDomain(it.value) } ?: return@setOnSingleClickListener
                    menuLinkInfo.urlString?.let {
                        val urlString = domain + it
                        when (menuLinkInfo.id) {
                            R.id.sheet_menu_purchase -> {
                                FirebaseHelper.getInstance(this).setScreenName(GAList.ScreenName.WEB_VIEW_HISTORY)
                                onClickCallback?.invoke(Constants.HistoryPagerTab.FIRST.position)
                            }
                            R.id.sheet_menu_lot -> {
                                FirebaseHelper.getInstance(this).setScreenName(GAList.ScreenName.WEB_VIEW_LOTHISTORY)
                                onClickCallback?.invoke(Constants.HistoryPagerTab.SECOND.position)
                            }
                            else -> {
                                TransitionHelper.openBrowser(this, urlString)
                                dismiss()
                            }
                        }

                    }

                }

            }
        }
    }

}
