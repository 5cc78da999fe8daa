/*
 * Builds tracking events for the top screen, search results and two kinds of rls views, serializes
 * them to JSON with Moshi and posts them to the tracking endpoint set in BuildConfig. Each public
 * tracking method creates TrackingRequestDto values stamped with trackingUserId and the serverDate
 * held in AppSettings. It then passes them to tracking, which picks object or array JSON, and on
 * to sendTracking, which posts them and afterwards resets that server date. trackingUserId uses
 * the logged-in mid, else a stored uuid, else a new uuid that it saves through DatabaseHelper.
 * getEventBundleCode pulls a bundle or event code out of an event.do URL.
 */
package jp.co.lanvavio.ticketpia.data.helper

import android.util.Log
import com.github.kittinunf.fuel.core.awaitResult
import com.github.kittinunf.fuel.core.deserializers.StringDeserializer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.net.URLEncoder
import java.util.UUID
import jp.co.lanvavio.ticketpia.BuildConfig
import jp.co.lanvavio.ticketpia.data.constant.ProbanceConstants
import jp.co.lanvavio.ticketpia.domain.model.api.probance.TrackingRequestDto
import jp.co.lanvavio.ticketpia.domain.model.common.AppSettings
import jp.co.lanvavio.ticketpia.domain.model.database.ProbanceTracking
import kotlin.text.Charsets
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class ProbanceHelper private constructor(private val databaseHelper: DatabaseHelper) {
    companion object {
        private var instance: ProbanceHelper? = null
        /**
         * Returns the first instance ever created, so a databaseHelper passed on any later call is
         * ignored once an instance exists.
         */
        fun getInstance(databaseHelper: DatabaseHelper) = instance ?: ProbanceHelper(databaseHelper).also { instance = it }
    }

    @Suppress("KDocMissingDocumentation")
    suspend fun trackingTop() {
        val requestObject = createTopTrackingRequest()
        tracking(requestObject)
    }

    @Suppress("KDocMissingDocumentation")
    suspend fun trackingSearchResult(keyword: String, artistCodeList: List<String>) {
        val requestDtoList = ArrayList<TrackingRequestDto>()

        // With artist codes, one request is built per code, each with the same keyword; with none,
        // one request without artistCode is built. For example, keyword "x" with codes [a, b]
        // gives two DTOs, which go out together as one JSON array.
        if (artistCodeList.isNotEmpty()) {
            artistCodeList.forEach {
                requestDtoList.add(createSearchResultTrackingRequest(keyword, it))
            }
        } else {
            requestDtoList.add(createSearchResultTrackingRequest(keyword))
        }

        tracking(requestDtoList)
    }

    @Suppress("KDocMissingDocumentation")
    suspend fun trackingRls(rlsCode: String, eventCode: String, eventBundleCode: String? = null) {
        val requestObject = createRlsTrackingRequest(rlsCode, eventCode, eventBundleCode)
        tracking(requestObject)
    }

    @Suppress("KDocMissingDocumentation")
    suspend fun trackingLotRls(lotRlsCode: String, eventBundleCodeList: List<String>) {
        val requestDtoList = ArrayList<TrackingRequestDto>()
        // An empty eventBundleCodeList builds no requests, so nothing is posted and the server
        // date is left as it is.
        eventBundleCodeList.forEach {
            requestDtoList.add(createLotRlsTrackingRequest(lotRlsCode, it))
        }
        tracking(requestDtoList)
    }

    @Suppress("KDocMissingDocumentation")
    fun getEventBundleCode(url: String?): String? {
        // The bundle pattern is tested first, so a URL containing eventBundleCd never reaches the
        // eventCd branch.
        val regexForSingle = Regex("event.do\\?eventBundleCd=")
        val regexForMulti = Regex("event.do\\?eventCd=")

        if (url != null) {
            if (regexForSingle.containsMatchIn(url)) {
                // Index 1 is the text after the first match, and splitting on & drops later
                // parameters. For example, ".../event.do?eventBundleCd=b1234567&x=1" gives
                // "b1234567", which fits the letter b followed by seven digits and is returned;
                // any other value gives null.
                val eventBundleCodeAndOption = regexForSingle.split(url)[1]
                val eventBundleCode = eventBundleCodeAndOption.split("&")[0]
                val eventBundleCodeRegex = Regex("b[0-9]{7}")
                return if (eventBundleCodeRegex.matches(eventBundleCode)) {
                    eventBundleCode
                } else {
                    null
                }
            } else if (regexForMulti.containsMatchIn(url)) {
                // The eventCd value is returned with no format check, so "eventCd=&x=1" gives an
                // empty string rather than null.
                return regexForMulti.split(url)[1].split("&")[0]
            }
        }
        return null
    }

    private suspend fun tracking(requestDto: TrackingRequestDto) {
        val moshi: Moshi = Moshi.Builder().build()
        val adapter: JsonAdapter<TrackingRequestDto> = moshi.adapter(TrackingRequestDto::class.java)

        val json = adapter.toJson(requestDto)
        sendTracking(json)
    }

    private suspend fun tracking(requestDtoList: List<TrackingRequestDto>) {
        // One request is sent as a single JSON object; two or more go out together in one JSON
        // array. An empty list sends nothing.
        if (requestDtoList.size <= 1) {
            requestDtoList.firstOrNull()?.let { tracking(it) }
        } else {
            // The parameterized List type is built explicitly because Moshi cannot learn the
            // element type from List::class at runtime.
            val type = Types.newParameterizedType(List::class.java, TrackingRequestDto::class.java)
            val moshi: Moshi = Moshi.Builder().build()
            val adapter: JsonAdapter<List<TrackingRequestDto>> = moshi.adapter(type)
            val json = adapter.toJson(requestDtoList)
            sendTracking(json)
        }
    }

    private suspend fun sendTracking(json: String, client: HttpClientHelper = HttpClientHelper()) {
        // When serverDate is an empty string, nothing is posted and the reset at the end is
        // skipped; a null serverDate makes the comparison false, so the post still goes ahead.
        if (AppSettings.get().serverDate?.length == 0) return

        val url = BuildConfig.PROBANCE_TRACKING_API
        val headers = addHeaders()
        // The response is read as UTF-8 on the IO dispatcher but not used; any exception is
        // caught, so the server date reset below runs whether or not the post succeeds.
        try {
            val request = client.postRequest(url, json, headers)
            withContext(Dispatchers.IO) {
                request.awaitResult(StringDeserializer(Charsets.UTF_8))
            }
        } catch (e: Exception) {
        }

        //サーバー日付をリセットします
        AppSettings.resetServerDate()
    }

    private fun addHeaders(): HashMap<String, String> = HashMap<String, String>().apply {
        put("Content-Type", "application/json")
    }

    private fun createTopTrackingRequest(): TrackingRequestDto {
        // The create methods read serverDate when the DTO is built, so they must run before
        // sendTracking resets it; the public methods build every DTO first and only then send.
        return TrackingRequestDto(
                mid = trackingUserId,
                action = ProbanceConstants.ActionName.TOP.action,
                eventDate = AppSettings.get().serverDate
        )
    }

    @Suppress("KDocMissingDocumentation")
    fun createSearchResultTrackingRequest(searchKeyword: String, artistCode: String? = null): TrackingRequestDto {
        return TrackingRequestDto(
                mid = trackingUserId,
                action = ProbanceConstants.ActionName.SEARCH_RESULT.action,
                eventDate = AppSettings.get().serverDate,
                searchKeyword = searchKeyword,
                artistCode = artistCode
        )
    }

    /**
     * recommendEventCode carries the event bundle code and stays null when the caller leaves it
     * out.
     */
    private fun createRlsTrackingRequest(rlsCode: String, eventCode: String, eventBundleCode: String?): TrackingRequestDto {
        return TrackingRequestDto(
                mid = trackingUserId,
                eventDate = AppSettings.get().serverDate,
                action = ProbanceConstants.ActionName.RLS.action,
                recommendEventCode = eventBundleCode,
                eventCode = eventCode,
                rlsCode = rlsCode
        )
    }

    fun createLotRlsTrackingRequest(lotRlsCode: String, eventBundleCode: String): TrackingRequestDto {
        return TrackingRequestDto(
                mid = trackingUserId,
                eventDate = AppSettings.get().serverDate,
                action = ProbanceConstants.ActionName.LOT_RLS.action,
                recommendEventCode = eventBundleCode,
                lotRlsCode = lotRlsCode
        )
    }

    /**
     * The getter runs again on every read; only the third branch writes anything, and only when
     * both login information and the stored tracking record are absent.
     */
    val trackingUserId: String get() {
        val loginInformation = AppSettings.get().loginInformation
        if (loginInformation != null) {
            return loginInformation.mid
        }
        val probanceTracking = AppSettings.get().probanceTracking
        if (probanceTracking != null) {
            return probanceTracking.uuid
        } else {
            // runBlocking makes this non-suspend getter wait for the suspending insert, blocking
            // whichever thread reads the property.
            val uuid: String = UUID.randomUUID().toString()
            val tracking = ProbanceTracking(
                    uuid = uuid
            )

            runBlocking {
                databaseHelper.insertProbanceTracking(tracking)
            }

            Log.d(ProbanceHelper::class.toString(), "[Probance][Create UUID][NewUUID = $uuid]")
            return uuid
        }
    }

    val trackingUserIdToUrlEncode: String get() {
        // The single-argument URLEncoder.encode uses the platform default charset to make the
        // identifier safe for a URL query.
        return URLEncoder.encode(trackingUserId)
    }
}
