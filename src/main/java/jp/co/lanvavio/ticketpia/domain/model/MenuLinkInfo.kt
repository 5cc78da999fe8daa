package jp.co.lanvavio.ticketpia.domain.model

import jp.co.lanvavio.ticketpia.data.constant.Constants
import jp.co.lanvavio.ticketpia.data.constant.MenuLinkList

/// Menu link information class
/// @param id Int ID
/// @param type linkSize type enum
/// @param isOnlyLogin Bool login requirements?
/// @param urlString String link URL
/// @param domainType DomainType? Domain URL type
class MenuLinkInfo (var id:Int,var type:MenuLinkList.LinkSize,var isOnlyLogin:Boolean,var urlString:String?,var domainType: Constants.DomainType?)
