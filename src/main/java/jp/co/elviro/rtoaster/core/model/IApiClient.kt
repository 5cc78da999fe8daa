/*
 * Contract for running API calls asynchronously. A caller passes a Request and a Listener to
 * execute, and results come back through onSuccess, onFailure or onCancel; cancel returns a
 * Boolean outcome. Request turns the shared ApiBasicInfo into headers and a UTF-8 JSON body, and
 * counts the retries it has used. Each Request supplies a ResponseFactory, which converts a raw
 * IHttpClient.Response into a Response that says whether it succeeded and whether a retry is
 * allowed.
 */
package jp.co.elviro.rtoaster.core.model

import android.net.Uri

import java.nio.charset.Charset

import jp.co.elviro.rtoaster.core.component.IRtoasterCore
import jp.co.elviro.rtoaster.core.data.ApiBasicInfo

import org.json.JSONObject

interface IApiClient {
    fun execute(request: Request, listener: Listener)
    fun cancel(request: Request): Boolean

    interface Listener {
        fun onSuccess(request: Request, result: Any)
        fun onFailure(request: Request, exception: Exception)
        fun onCancel(request: Request)
    }

    abstract class Request(
        private val apiBasicInfo: ApiBasicInfo,
        val userInfo: IUserInfo
    ) {
        companion object {
            const val JSON_TRACKING_ID = "trackingId"
            const val JSON_APP_KEYS = "appKeys"
            const val JSON_LOCATION = "location"
            const val JSON_USER_ID = "userId"
            const val JSON_PLATFORM = "pPlatform"

            const val DEFAULT_RETRY_INTERVAL = 30_000L
            const val DEFAULT_RETRY_MAX_COUNT = 0
            const val DEFAULT_TIMEOUT = 60_000L
            const val DEFAULT_CONTENT_TYPE = "application/json"

            @Suppress("SpellCheckingInspection")
            val BODY_ENCODING: Charset = Charsets.UTF_8
            const val DEFAULT_METHOD = "POST"

            private const val HEADER_PLATFORM = "Rt-Platform"
            private const val HEADER_OS_VERSION = "Rt-Os-Version"
            private const val HEADER_OS_VERSION_CODE = "Rt-Os-Version-Code"
            private const val HEADER_MODEL_NAME = "Rt-Model-Name"
            private const val HEADER_DEVICE_NAME = "Rt-Device-Name"
            private const val HEADER_DEVICE_SIZE = "Rt-Device-Size"
            private const val HEADER_SDK_VERSION = "Rt-Sdk-Version"
            private const val HEADER_COMPONENT_VERSIONS = "Rt-Component-Versions"
            private const val HEADER_APP_NAME = "Rt-App-Name"
            private const val HEADER_APP_VERSION = "Rt-App-Version"
            private const val HEADER_RETRY_COUNT = "Rt-Retry-Count"
        }

        open val timeout get() = DEFAULT_TIMEOUT
        open val interval get() = DEFAULT_RETRY_INTERVAL
        open val retryMaxCount get() = DEFAULT_RETRY_MAX_COUNT

        abstract val url: Uri
        abstract val responseFactory: ResponseFactory

        /**
         * These hooks do nothing by default, and subclasses may override them.
         */
        open fun prepare() = Unit
        open fun notifyAccept() = Unit
        open fun notifyReject() = Unit

        private var retryCount = 0
        /**
         * Adds one attempt and returns true while the new count is still within retryMaxCount.
         * With the default maximum of 0, the first call gives 1 <= 0, which is false, so a request
         * is not retried unless a subclass raises the limit.
         */
        fun incrementRetryCount(): Boolean {
            ++retryCount
            return retryCount <= retryMaxCount
        }

        open val method get() = DEFAULT_METHOD
        open val contentType get() = DEFAULT_CONTENT_TYPE

        /**
         * The map is rebuilt on every read, so Rt-Retry-Count always carries the current
         * retryCount. If no component is an IRtoasterCore, the interpolated SDK version becomes
         * the text "null".
         */
        open val header get() = mapOf(
            HEADER_PLATFORM to apiBasicInfo.deviceInfo.osName,
            HEADER_OS_VERSION to apiBasicInfo.deviceInfo.osVersionName,
            HEADER_OS_VERSION_CODE to apiBasicInfo.deviceInfo.osVersionCode.toString(),
            HEADER_MODEL_NAME to apiBasicInfo.deviceInfo.modelName,
            HEADER_DEVICE_NAME to apiBasicInfo.deviceInfo.deviceName,
            HEADER_DEVICE_SIZE to "width=${apiBasicInfo.deviceInfo.displaySize.width};height=${apiBasicInfo.deviceInfo.displaySize.height}",
            HEADER_SDK_VERSION to "${apiBasicInfo.components.components.firstOrNull { it is IRtoasterCore }?.version}",
            HEADER_COMPONENT_VERSIONS to apiBasicInfo.components.toString(),
            HEADER_APP_NAME to apiBasicInfo.appInfo.packageName,
            HEADER_APP_VERSION to apiBasicInfo.appInfo.versionName,
            HEADER_RETRY_COUNT to retryCount.toString(),
            "Authorization" to "Basic " + apiBasicInfo.encodedUserAndPassword,
            "Content-Type" to contentType,
        )

        /**
         * The default body holds only trackingId, and subclasses add their own fields. Returning
         * null from this getter gives an empty body.
         */
        open val json
            get(): JSONObject? = JSONObject().also {
                it.put(JSON_TRACKING_ID, apiBasicInfo.account.trackingId)
            }

        private var bodyCache: ByteArray? = null
        /**
         * Encodes json once and then reuses the same bytes, so later changes to json are not seen
         * unless useCache is false. A null json is cached as an empty array.
         */
        fun getBody(useCache: Boolean = true): ByteArray {
            if (!useCache || bodyCache == null) {
                bodyCache = json?.toString()?.toByteArray(BODY_ENCODING) ?: byteArrayOf()
            }
            return bodyCache!!
        }
    }

    abstract class Response {
        companion object {
            const val JSON_RESULT_TYPE = "resultType"
        }

        abstract val result: Any
        abstract val error: Exception
        abstract val isSuccess: Boolean
        abstract val canRetry: Boolean
    }

    /**
     * Declared as a fun interface so that a lambda can supply the factory.
     */
    fun interface ResponseFactory {
        fun create(response: IHttpClient.Response): Response
    }
}
