package jp.co.elviro.rtoaster.core.data

import android.net.Uri
import android.util.Base64
import jp.co.elviro.rtoaster.core.BuildConfig

/**
 * The params for requesting the API.
 *
 * @property[proxyBaseUrl] The base url of the rtoaster api.
 * @property[proxyBasePath] The api version.
 *
 * @property[account] The rtoaster account.
 * @property[deviceInfo] The device information.
 * @property[appInfo] the application information.
 * @property[components] The component set.
 *
 * @property[encodedUserAndPassword] The base64-encoded user name and password.
 *
 * @suppress
 */
@RtoasterInternalApi
public class ApiBasicInfo(
    public var proxyBaseUrl: Uri,
    public val proxyBasePath: String,

    public val account: RtoasterAccount,
    public val deviceInfo: DeviceInfo,
    public val appInfo: AppInfo,
    public val components: IRtoasterComponents
) {
    public companion object {

        /**
         * @suppress
         */
        public val DEFAULT_PROXY_BASE_URL: String = BuildConfig.PROXY_BASE_URL

        /**
         * @suppress
         */
        public const val DEFAULT_PROXY_BASE_PATH: String = "v5"
    }

    /**
     * Computed once at construction as "user:password" in Base64, the form HTTP Basic
     * authentication uses. NO_WRAP keeps the result on one line so it fits in a header.
     */
    public val encodedUserAndPassword: String =
        "${account.userName}:${account.password}"
            .toByteArray()
            .let { Base64.encodeToString(it, Base64.NO_WRAP) }

    /**
     * The base url of the proxy API.
     */
    public val proxyUrl: Uri
        get() = proxyBaseUrl.buildUpon()
            .appendPath(proxyBasePath)
            .build()!!
}
