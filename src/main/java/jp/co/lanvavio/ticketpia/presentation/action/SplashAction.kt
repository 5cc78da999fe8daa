/*
 * Runs the splash-screen startup checks against the server and keeps their results in the shared
 * AppSettings singleton. The config request decides the update status. Its config values fill in
 * the public key, API key, search condition, privacy date and domain list. They are also used to
 * build the browser blacklist. The token step then picks LOGIN or DEVICE_TOKEN_REGISTER, with the
 * token refresh itself done in LoginHelper, and the member step reads back the login ID with the
 * stored session id.
 */
package jp.co.lanvavio.ticketpia.presentation.action

import com.squareup.moshi.Moshi
import jp.co.lanvavio.ticketpia.data.constant.Constants
import jp.co.lanvavio.ticketpia.data.helper.IRequestHelper
import jp.co.lanvavio.ticketpia.data.helper.LoginHelper
import jp.co.lanvavio.ticketpia.domain.model.AuthKey
import jp.co.lanvavio.ticketpia.domain.model.IAuthKey
import jp.co.lanvavio.ticketpia.domain.model.MemberInfo
import jp.co.lanvavio.ticketpia.domain.model.PublicKey
import jp.co.lanvavio.ticketpia.domain.model.SplashUpdateTokenResult
import jp.co.lanvavio.ticketpia.domain.model.api.ErrorResult
import jp.co.lanvavio.ticketpia.domain.model.api.ResponseResult
import jp.co.lanvavio.ticketpia.domain.model.api.configGet.ConfigGetRequestDto
import jp.co.lanvavio.ticketpia.domain.model.api.configGet.ConfigValueInfo
import jp.co.lanvavio.ticketpia.domain.model.api.configGet.RlsSearchCondition
import jp.co.lanvavio.ticketpia.domain.model.api.memberGet.MemberGetRequestDto
import jp.co.lanvavio.ticketpia.domain.model.api.memberGet.MemberInfoType
import jp.co.lanvavio.ticketpia.domain.model.common.AppSettings
import jp.co.lanvavio.ticketpia.domain.model.database.LoginInformation

/**
 * The injected helper makes the config and member API calls and is also handed to LoginHelper for
 * the token refresh.
 */
class SplashAction(private val requestHelper: IRequestHelper) {

    suspend fun fetchConfigGetApiRequest(): ResponseResult<Constants.SplashStatus> {
        val request = ConfigGetRequestDto(
            osTyp = Constants.OS_TYPE,
            appVersion = "1.0.58"
        )

        return when (val response = requestHelper.smapiConfigGetApiRequest(request)) {
            is ResponseResult.Success -> {
                // A missing appNewVerInfo and a null flag both fall to the else branch, so only an
                // explicit true forces an update and only an explicit false offers an optional
                // one.
                val status = when (response.data.appNewVerInfo?.updNstyFlag) {
                    true -> {
                        Constants.SplashStatus.FORCE_UPDATE
                    }
                    false -> {
                        Constants.SplashStatus.ANY_UPDATE
                    }
                    else -> {
                        Constants.SplashStatus.APP_TOKEN_UPDATE
                    }
                }
                // 共通情報を保持する
                fetchAppConfig(response.data.configValueList)
                // The config values are stored for every successful response, whatever the status,
                // before the status is returned.
                ResponseResult.Success(status)
            }
            is ResponseResult.Failure -> {
                response
            }
        }
    }

    private fun fetchAppConfig(configs: List<ConfigValueInfo>) {
        // If a key is already stored, that same object is changed in place, so a field the server
        // does not send keeps its old value; otherwise a new PublicKey is filled.
        val publicKey = AppSettings.get().publicKey ?: PublicKey("", "")
        val browserUrls = ArrayList<Pair<String, String>>()
        val browserDomains = ArrayList<Pair<String, String>>()

        // Configs are matched by name and unknown names are ignored. A repeated scalar key
        // overwrites the earlier value, while the two list keys keep appending.
        configs.forEach { config ->
            when (config.name) {
                Constants.AppConfig.PUBLIC_KEY.value -> {
                    publicKey.value = config.value
                }

                Constants.AppConfig.PUBLIC_KEY_VERSION.value -> {
                    publicKey.version = config.value
                }

                Constants.AppConfig.BROWSER_TARGET_URL_INFO.value -> {
                    // Each entry is split at its first "$", so "shop$/path" gives ("shop",
                    // "/path") and "/full" gives ("", "/full"); later "$" characters stay in the
                    // second part.
                    config.value.split(",").forEach { line ->
                        if (line.contains("$")) {
                            val index = line.indexOf("$")
                            browserUrls.add(Pair(line.substring(0, index), line.substring(index + 1, line.length)))
                        } else {
                            browserUrls.add(Pair("", line))
                        }
                    }
                }

                Constants.AppConfig.TARGET_DOMAIN_INFO.value -> {
                    config.value.split(",").forEach { line ->
                        val index = line.indexOf("$")
                        // Domain entries without "$" are skipped. Those kept are appended to
                        // AppSettings.domainList, which is never cleared here, and also to the
                        // local list used for the blacklist.
                        if (index < 0) return@forEach
                        val item = Pair(line.substring(0, index), line.substring(index + 1, line.length))
                        AppSettings.get().domainList.add(item)
                        browserDomains.add(item)
                    }
                }

                Constants.AppConfig.SMAPI_API_KEY.value -> {
                    AppSettings.get().deviceTokenRegisterApiKey = config.value
                }

                Constants.AppConfig.RLS_SEARCH_CONDITION.value -> {
                    val conditionAdapter = Moshi.Builder().build().adapter(RlsSearchCondition::class.java)
                    // Moshi throws on malformed JSON, and that exception leaves this function
                    // rather than becoming a Failure; a JSON null stores null.
                    AppSettings.get().rlsSearchCondition = conditionAdapter.fromJson(config.value)
                }

                Constants.AppConfig.PRIVACY_POLICY_UPDATED_DATE.value -> {
                    AppSettings.get().privacyPolicyUpdatedDate = config.value
                }
            }
        }
        // Stored back so that a newly created key, not only an existing one, ends up in
        // AppSettings.
        AppSettings.get().publicKey = publicKey

        // ＜BrowserTargetURLListからBlackListを作成＞
        createBlackList(browserUrls, browserDomains)
    }

    /**
     * The defaults give a fresh AuthKey and no-op callbacks, so a caller that doesn't persist
     * login data can omit them.
     */
    suspend fun fetchUpdateTokenApiRequest(
        authKey: IAuthKey = AuthKey(),
        updateLoginInfo: (LoginInformation) -> Unit = {},
        deleteLoginInfo: () -> Unit = {}
    ): ResponseResult<SplashUpdateTokenResult> {
        // Without device information no status can be chosen, so an empty ErrorResult is returned.
        val deviceInformation = AppSettings.get().deviceInformation
            ?: return ResponseResult.Failure(ErrorResult())

        // 初回起動時（アプリが端末にインストールされてから初めて起動された時）
        if (deviceInformation.isFirstBoot) {
            return ResponseResult.Success(SplashUpdateTokenResult(Constants.SplashStatus.LOGIN, null))
        }

        val loginInfo = AppSettings.get().loginInformation
        if (loginInfo == null) {
            // A device that has booted before but has no stored login goes to token registration
            // without any network call.
            return ResponseResult.Success(SplashUpdateTokenResult(Constants.SplashStatus.DEVICE_TOKEN_REGISTER, null))
        }

        // The caller's callbacks are forwarded, so LoginHelper decides when login data is updated
        // or deleted.
        return when (val response = LoginHelper.fetchAppTokenUpdate(
            appStartUpFlag = true,
            client = requestHelper,
            authKey = authKey,
            callbackLoginInfo = { updateLoginInfo(it) },
            deleteLoginInfo = { deleteLoginInfo() }
        )) {
            is ResponseResult.Success -> {
                // A Success with null data means the refresh did not produce a token, which is
                // mapped to DEVICE_TOKEN_REGISTER; a Failure is passed on unchanged.
                if (response.data != null) {
                    // AppToken更新成功
                    ResponseResult.Success(SplashUpdateTokenResult(Constants.SplashStatus.LOGIN, response.data))
                } else {
                    // AppToken更新失敗
                    ResponseResult.Success(
                        SplashUpdateTokenResult(
                            Constants.SplashStatus.DEVICE_TOKEN_REGISTER,
                            response.data
                        )
                    )
                }
            }
            is ResponseResult.Failure -> {
                response
            }
        }
    }

    private fun createBlackList(
        browserUrls: ArrayList<Pair<String, String>>,
        browserDomains: ArrayList<Pair<String, String>>
    ) {
        // The list is rebuilt on each call and replaces the stored blacklist as a whole.
        val blackList = ArrayList<String>()

        browserUrls.forEach { url ->
            // ＜BrowserTargetURLListに絶対パスで登録されている場合＞
            if (url.first.isEmpty()) {
                blackList.add(url.second.trim())
            }
            // ＜BrowserTargetURLListの相対パスとTargetDomainListの対象のドメインを結合（フルパスを生成）＞
            else {
                // The first domain with the same key wins, so ("shop", "dom") with ("shop",
                // "/path") gives "dom/path"; a URL whose key has no domain is dropped.
                val browserDomain = browserDomains.find { it.first == url.first }

                browserDomain?.let {
                    blackList.add(it.second.trim() + url.second.trim())
                }
            }
        }
        AppSettings.get().blackList = blackList
    }

    suspend fun fetchMemberInfo(): ResponseResult<MemberInfo> {
        // Only the login ID type is requested, using the session id kept from an earlier call.
        val request = MemberGetRequestDto(
            globalSessionId = AppSettings.get().globalSessionId,
            infoTypList = listOf(
                MemberInfoType(
                    infoTyp = Constants.MemberInfoType.LOGIN_ID.value
                )
            )
        )

        return when (val response = requestHelper.smapiMemberGetApiRequest(request)) {
            is ResponseResult.Success -> {
                // The session id is stored before the login id is checked, so it is kept even when
                // Failure is returned below. The name isn't requested, so it may be missing.
                AppSettings.get().globalSessionId = response.data.globalSessionId
                val memberName = response.get().name ?: ""
                // Without a login ID there is no usable member, so a Failure is returned.
                val loginId = response.get().loginId ?: return ResponseResult.Failure(ErrorResult())
                val member = MemberInfo(
                    name = memberName,
                    loginId = loginId
                )

                ResponseResult.Success(member)
            }

            is ResponseResult.Failure -> {
                response
            }
        }
    }
}
