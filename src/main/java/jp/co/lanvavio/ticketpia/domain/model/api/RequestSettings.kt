/*
 * Names API endpoints as enum constants, each carrying its path, HTTP method, whether it needs
 * authentication and which API type serves it. Entries that leave out trailing arguments take the
 * constructor defaults, so most constants here are authenticated SMAPI calls.
 */
package jp.co.lanvavio.ticketpia.domain.model.api

import jp.co.lanvavio.ticketpia.data.constant.Constants.ApiType
import jp.co.lanvavio.ticketpia.data.constant.Constants.HttpMethod

/**
 * Defaults make an entry an authenticated GET on SMAPI. Positional arguments fill PATH, METHOD and
 * NEED_AUTH in that order, so entries of another type must pass API_TYPE by name. The properties
 * are var, so assigning one changes it for every user of that constant.
 */
enum class RequestSettings(var PATH: String, var METHOD: HttpMethod = HttpMethod.GET,
                           var NEED_AUTH: Boolean = true, var API_TYPE: ApiType = ApiType.SMAPI) {
    /**
     * NEED_AUTH false overrides the default; the device-token register and config entries do the
     * same.
     */
    SMAPI_AUTH_SESSION_CREATE("/smapi/auth/session/create", HttpMethod.POST, false),
    SMAPI_AUTH_IDTOKEN_GET("/smapi/auth/idtoken/get", HttpMethod.POST),
    SMAPI_AUTH_LOGIN("/smapi/auth/login", HttpMethod.POST),
    SMAPI_AUTH_LOGOUT("/smapi/auth/logout", HttpMethod.POST),
    SMAPI_AUTH_APPTOKEN_UPDATE("/smapi/auth/apptoken/update", HttpMethod.POST),
    SMAPI_AUTH_GLOBALSESSION_ENSURE("/smapi/auth/globalsession/ensure", HttpMethod.POST),
    SMAPI_SITE_LOGIN("/smapi/site/login", HttpMethod.POST, true),
    SMAPI_TELAUTH_ENDPOINT_GET("/smapi/telauth/endpoint/get", HttpMethod.POST, true),
    SMAPI_TELAUTH_RESULT_GET("/smapi/telauth/result/get", HttpMethod.POST, true),
    SMAPI_DEVICE_TOKEN_REGISTER("/smapi/devicetoken/register/distribute", HttpMethod.POST, false),
    SMAPI_DEVICE_TOKEN_MEMBER_REGISTER("/smapi/devicetoken/member/register", HttpMethod.POST, true),
    /**
     * Empty PATH with the MAINTENANCE type; NEED_AUTH keeps its default of true because only
     * API_TYPE is named.
     */
    MAINTENANCE("", HttpMethod.GET, API_TYPE = ApiType.MAINTENANCE),

    SMAPI_TOP_CONTENTS_GET("/smapi/top/contents/get", HttpMethod.POST),
    SMAPI_TOP_GENRE_GET("/smapi/top/genre/get", HttpMethod.POST),
    SMAPI_TOP_LMT_RLS_LIST_GET("/smapi/top/lmtRls/get", HttpMethod.POST),
    SMAPI_TOP_BROWSING_HISTORY_GET("/smapi/top/browsing_history_rls/get", HttpMethod.POST, true),
    SMAPI_FAVORITE_ARTIST_GET("/smapi/favorite/artist/get", HttpMethod.POST, true),
    SUGGEST("/suggest/", HttpMethod.GET, API_TYPE = ApiType.SUGGEST),
    SMAPI_ARTIST_SEARCH("/smapi/artist/search", HttpMethod.POST, true),
    SMAPI_FAVORITE_ARTIST_CREATE("/smapi/favorite/artist/create", HttpMethod.POST, true),
    SMAPI_FAVORITE_ARTIST_DELETE("/smapi/favorite/artist/delete", HttpMethod.POST, true),
    SMAPI_RLS_SEARCH("/smapi/rls/search", HttpMethod.POST, true),
    SMAPI_MEMBER_GET("/smapi/member/get", HttpMethod.POST, true),
    SMAPI_RLS_INFO_GET("/smapi/rls_info/get", HttpMethod.GET),
    SMAPI_CLOAK_RESALE_ENTRY_GET("/smapi/cloak_resale_entry/get", HttpMethod.POST),
    /**
     * Same PATH and method as SMAPI_RLS_INFO_GET, so the two constants cannot be told apart by
     * path.
     */
    SMAPI_LOT_RLS_INFO_GET("/smapi/rls_info/get", HttpMethod.GET),
    SMAPI_EVENT_LINK_INFO_GET("/smapi/event_link_info/get", HttpMethod.POST),
    SMAPI_CONFIG_GET("/smapi/config/get/distribute", HttpMethod.POST, false),
    SMAPI_SITE_REDIRECT("/smapi/site/redirect", HttpMethod.GET),

    SMAPI_TODO_LIST_GET("/smapi/todo/get", HttpMethod.POST, true),
    SMAPI_NEW_INFORMATION_GET("/smapi/newinformation/get", HttpMethod.POST, true),
    SMAPI_HISTORY_LIST_GET("/smapi/history_list/get", HttpMethod.POST, true),
    SMAPI_LOT_HISTORY_LIST_GET("/smapi/lot_history_list/get", HttpMethod.POST, true),
}
