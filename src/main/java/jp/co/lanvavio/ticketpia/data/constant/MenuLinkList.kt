/*
 * Holds a fixed table of menu links, matching each menu view ID to a path, the domain type the
 * path belongs to, a display size, and whether the user must be logged in to follow it. Entries
 * are read through the companion's MENU_LINK_INFO_LIST. Only the profile settings entry needs
 * login. The push settings entry has a null path and a null domain, so any code that reads this
 * table has to handle an entry with no link.
 */
package jp.co.lanvavio.ticketpia.data.constant

import jp.co.lanvavio.ticketpia.R
import jp.co.lanvavio.ticketpia.domain.model.MenuLinkInfo

/**
 * Has no instance members of its own, so callers use the companion's list and the nested LinkSize
 * enum directly.
 */
class MenuLinkList {
    /**
     * The list is a mutable ArrayList built once when the class is first used. Every caller shares
     * that same instance, so a change to it is seen by all readers.
     */
    companion object {
        /**
         * メニューのリンク一覧
         * @param id 表示されているリンクのID
         * @param menuLink 遷移先のパス
         * @param isLogin ログインしていなければリンク出来ないもの
         */
        val MENU_LINK_INFO_LIST = arrayListOf(
            //基本設定
            MenuLinkInfo(
                id = R.id.setting_area,
                linkSize = LinkSize.LARGE,
                isLogin = true,
                menuLink = "/pia/account/profile_update.do",
                domain = Constants.DomainType.ACCOUNT_PIA
            ),

            MenuLinkInfo(
                id = R.id.push_settings_area,
                linkSize = LinkSize.LARGE,
                isLogin = false,
                menuLink = null, domain = null
            ),

            //お知らせ
            MenuLinkInfo(
                id = R.id.notice_area,
                linkSize = LinkSize.LARGE,
                isLogin = false,
                menuLink = "/info/info-appcom.html",
                domain = Constants.DomainType.T_PIA
            ),

            //ご利用ガイド
            MenuLinkInfo(
                id = R.id.guid_area,
                linkSize = LinkSize.LARGE,
                isLogin = false,
                menuLink = "/guide/tpia-app.jsp",
                domain = Constants.DomainType.T_PIA
            ),

            //チケットぴあWebサイト
            MenuLinkInfo(
                id = R.id.piasite_area,
                linkSize = LinkSize.LARGE,
                isLogin = false,
                menuLink = "/",
                domain = Constants.DomainType.T_PIA
            ),

            //特商法
            MenuLinkInfo(
                id = R.id.mail_order_law_area,
                linkSize = LinkSize.SMALL,
                isLogin = false,
                menuLink = "/info/mailorderlaw.jsp",
                domain = Constants.DomainType.T_PIA
            ),

            //利用規約
            MenuLinkInfo(
                id = R.id.terms_area,
                linkSize = LinkSize.SMALL,
                isLogin = false,
                menuLink = "/info/terms.jsp",
                domain = Constants.DomainType.T_PIA
            ),

            //プライバシーポリシー
            MenuLinkInfo(
                id = R.id.privacy_area,
                linkSize = LinkSize.SMALL,
                isLogin = false,
                menuLink = "/info/privacy.jsp",
                domain = Constants.DomainType.T_PIA
            ),

            //クッキーに関して
            MenuLinkInfo(
                id = R.id.send_area,
                linkSize = LinkSize.SMALL,
                isLogin = false,
                menuLink = "/info/cookie.jsp",
                domain = Constants.DomainType.T_PIA
            ),

            //セキュリティーポリシー
            MenuLinkInfo(
                id = R.id.security_area,
                linkSize = LinkSize.SMALL,
                isLogin = false,
                menuLink = "/guide/security.jsp",
                domain = Constants.DomainType.T_PIA
            ),
        )
    }

    /**
     * リンク表示サイズ
     */
    enum class LinkSize {
        /**
         * Used by the five lower entries for terms, privacy, cookie, security and mail-order law
         * pages.
         */
        SMALL,
        /**
         * Used by the first five entries: settings, push settings, notices, guide and the web site
         * top.
         */
        LARGE,
    }
}
