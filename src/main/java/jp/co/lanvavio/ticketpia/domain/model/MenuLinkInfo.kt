package jp.co.lanvavio.ticketpia.domain.model

import jp.co.lanvavio.ticketpia.data.constant.Constants
import jp.co.lanvavio.ticketpia.data.constant.MenuLinkList

/// Menu link information class
/// @param id Int ID
/// @param linkSize linkSize type enum (type)
/// @param isLogin Bool login requirements? (isOnlyLogin)
/// @param menuLink String link URL (urlString)
/// @param domain DomainType? Domain URL type (domainType)
class MenuLinkInfo (var id:Int,linkSize:MenuLinkList.LinkSize,isLogin:Boolean,menuLink:String?,domain: Constants.DomainType?) {
    var type = linkSize
    var isOnlyLogin = isLogin
    var urlString = menuLink
    var domainType = domain
}
