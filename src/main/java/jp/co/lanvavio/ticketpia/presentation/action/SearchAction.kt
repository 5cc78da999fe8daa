/*
 * Runs paged keyword searches for performances and artists, toggles an artist's favorite status,
 * and fetches keyword suggestions, keeping the results in mutable lists that callers read
 * afterwards. Each search method checks a loading flag and sets it. It then calls a private fetch
 * helper that builds the request from keyWord and the current locator, and clears the flag in a
 * finally block. On success it stores nextLocator and either replaces or extends its list,
 * returning the response count; on failure it returns the Failure unchanged. Artist and favorite
 * responses write their globalSessionId back to AppSettings so the next request sends the latest
 * one.
 */
package jp.co.lanvavio.ticketpia.presentation.action

import jp.co.lanvavio.ticketpia.data.helper.IRequestHelper
import jp.co.lanvavio.ticketpia.domain.model.SearchEventInfo
import jp.co.lanvavio.ticketpia.domain.model.api.ResponseResult
import jp.co.lanvavio.ticketpia.domain.model.api.artistSearch.ArtistSearchInfo
import jp.co.lanvavio.ticketpia.domain.model.api.artistSearch.ArtistSearchRequestDto
import jp.co.lanvavio.ticketpia.domain.model.api.artistSearch.ArtistSearchResponseDto
import jp.co.lanvavio.ticketpia.domain.model.api.favoriteArtistCreate.FavoriteArtistCreateRequestDto
import jp.co.lanvavio.ticketpia.domain.model.api.favoriteArtistDelete.ArtistCdInfo
import jp.co.lanvavio.ticketpia.domain.model.api.favoriteArtistDelete.FavoriteArtistDeleteRequestDto
import jp.co.lanvavio.ticketpia.domain.model.api.rlsSearch.RlsSearchRequestDto
import jp.co.lanvavio.ticketpia.domain.model.api.rlsSearch.RlsSearchResponseDto
import jp.co.lanvavio.ticketpia.domain.model.api.suggest.SuggestRequestDto
import jp.co.lanvavio.ticketpia.domain.model.api.suggest.SuggestResponseItem
import jp.co.lanvavio.ticketpia.domain.model.common.AppSettings

class SearchAction(private val requestHelper: IRequestHelper) {

    var keyWord = ""
    /**
     * Both locators start at 1 and are overwritten with nextLocator after each successful fetch;
     * the add methods treat a value of zero or less as no further page.
     */
    var artistsLocator = 1
    var performanceLocator = 1
    var perfSearchList = arrayListOf<SearchEventInfo>()
    var artistSearchList = arrayListOf<ArtistSearchInfo>()
    var suggestList = arrayListOf<SuggestResponseItem>()

    /**
     * These flags live in the companion, so they are shared by every SearchAction instance: a
     * search running in one instance makes the same kind of search in any other instance return
     * null.
     */
    companion object {
        var isArtistsLoading = false
        var isPerfomanceLoading = false

        var saveKeyWord = ""
    }

    /**
     * Optional filter template; when it is null the request carries only the keyword and locator.
     */
    var model: RlsSearchRequestDto? = null

    private suspend fun fetchRlsSearchList(): ResponseResult<RlsSearchResponseDto> {

        // Inside run the filter fields come from model, but kw and locator are always taken from
        // this action's keyWord and performanceLocator, so a stale keyword or page in model is
        // never sent.
        val dto = model?.run {
            RlsSearchRequestDto(
                kw = keyWord,
                lg = lg,
                sg = sg,
                rg = rg,
                pf = pf,
                pfd = pfd,
                ptd = ptd,
                perfIn = perfIn,
                includeSaleEnd = includeSaleEnd,
                locator = performanceLocator
            )
        } ?: RlsSearchRequestDto(kw = keyWord, locator = performanceLocator)

        return requestHelper.smapiRlsSearchApiRequest(dto)
    }

    private suspend fun fetchArtistList(): ResponseResult<ArtistSearchResponseDto> {
        val requestDto = ArtistSearchRequestDto(
           globalSessionId = AppSettings.get().globalSessionId,
            kw = keyWord,
            locator = artistsLocator
        )
        // Only a successful response updates the stored session id; on failure the previous id
        // stays for the next call.
        val result = requestHelper.smapiArtistSearchApiRequest(requestDto)
        if (result is ResponseResult.Success) {
            AppSettings.get().globalSessionId = result.data.globalSessionId
        }

        return result
    }

    /**
     * Returns null when a performance fetch is already running. It sends whatever
     * performanceLocator currently holds, so it does not move back to the first page by itself.
     */
    suspend fun searchPerformance(): ResponseResult<Int>? {
        if (isPerfomanceLoading) return null

        isPerfomanceLoading = true

        // The finally block clears the flag even if the fetch throws, so an exception cannot leave
        // later searches permanently skipped.
        val result = try {
            fetchRlsSearchList()
        } finally {
            isPerfomanceLoading = false
        }
        return when (result) {
            is ResponseResult.Success -> {
                val data = result.data
                performanceLocator = data.nextLocator
                // A plain search replaces the list, while addSearchPerformance appends to it.
                perfSearchList = result.data.getSearchEventList()
                ResponseResult.Success(data.count)
            }
            is ResponseResult.Failure -> {
                result
            }
        }
    }

    /**
     * The indicator callback runs only after the busy check passes, so a skipped call never shows
     * it.
     */
    suspend fun searchArtist(showLoadingIndicator: () -> Unit): ResponseResult<Int>? {
        if (isArtistsLoading) return null

        showLoadingIndicator()
        isArtistsLoading = true

        val result = try {
            fetchArtistList()
        } finally {
            isArtistsLoading = false
        }
        return when (result) {
            is ResponseResult.Success -> {
                val data = result.data
                artistsLocator = data.nextLocator
                artistSearchList = result.data.artistList as ArrayList<ArtistSearchInfo>
                ResponseResult.Success(data.count)
            }
            is ResponseResult.Failure -> {
                result
            }
        }
    }

    suspend fun addSearchPerformance(showLoadingIndicator: () -> Unit): ResponseResult<Int>? {
        if (isPerfomanceLoading) return null
        // A locator of zero or less means the last page was already loaded, so the call returns
        // null without a request.
        if (performanceLocator <= 0) return null

        showLoadingIndicator()
        isPerfomanceLoading = true

        val result = try {
            fetchRlsSearchList()
        } finally {
            isPerfomanceLoading = false
        }
        return when (result) {
            is ResponseResult.Success -> {
                val data = result.data
                performanceLocator = data.nextLocator
                // Example: the list holds events A and B, and the next page starts with B again
                // and then C. B's new releases are appended to the existing B, and only C is
                // added, giving A, B, C rather than A, B, B, C.
                val lastIndex = perfSearchList.size - 1
                // When the next page continues the last event, merge its releases instead of adding a duplicate
                if (lastIndex >= 0
                    && result.data.eventList.isNotEmpty()
                    && perfSearchList[lastIndex].eventPageURL == result.data.eventList[0].eventPageURL
                ) {
                    perfSearchList[lastIndex].rlsList.addAll(result.data.eventList[0].rlsList)
                    val addItems = result.data.getSearchEventList().drop(1)
                    if (addItems.isNotEmpty()) perfSearchList.addAll(addItems)
                }
                else perfSearchList.addAll(result.data.getSearchEventList())

                ResponseResult.Success(data.count)
            }
            is ResponseResult.Failure -> {
                result
            }
        }
    }

    /**
     * Same guards as addSearchPerformance, but artist pages are appended directly with no merging
     * of a repeated first entry.
     */
    suspend fun addSearchArtist(listener: () -> Unit): ResponseResult<Int>? {
        if (isArtistsLoading) return null
        if (artistsLocator <= 0) return null

        listener()
        isArtistsLoading = true

        val result = try {
            fetchArtistList()
        } finally {
            isArtistsLoading = false
        }
        return when (result) {
            is ResponseResult.Success -> {
                val data = result.data
                artistsLocator = data.nextLocator
                artistSearchList.addAll(result.data.artistList)
                ResponseResult.Success(data.count)
            }
            is ResponseResult.Failure -> {
                result
            }
        }
    }

    /**
     * Toggles favorite status: an entry with entryFlg set is deleted from favorites, otherwise it
     * is added. The index must be within artistSearchList, or the list access throws. The entry is
     * replaced only on success, so a Failure leaves the list as it was.
     */
    suspend fun addFavoriteArtist(index: Int): ResponseResult<ArtistSearchInfo> {

        if (artistSearchList[index].entryFlg) {
            val artistCd = artistSearchList[index].artistCd

            val artistCdList = listOf(ArtistCdInfo(artistCd = artistCd))

            val requestDto = FavoriteArtistDeleteRequestDto(AppSettings.get().globalSessionId, artistCdList)
            val result = requestHelper.smapiFavoriteArtistDeleteApiRequest(requestDto)
            return when (result) {
                is ResponseResult.Success -> {
                    AppSettings.get().globalSessionId = result.data.globalSessionId
                    // A new ArtistSearchInfo is built with every field copied except entryFlg, the
                    // sixth argument, which is set to false; the caller gets this updated entry
                    // back.
                    artistSearchList[index] = ArtistSearchInfo(
                        artistSearchList[index].artistImageURL,
                        artistSearchList[index].artistCd,
                        artistSearchList[index].artistNm,
                        artistSearchList[index].title,
                        artistSearchList[index].canBeMyArtistFlg,
                        false,
                        artistSearchList[index].perfCnt,
                    )
                    ResponseResult.Success(artistSearchList[index])
                }
                is ResponseResult.Failure -> {
                    result
                }
            }
        }

        // Reached only when entryFlg is false, because the delete branch always returns.
        val requestDto = FavoriteArtistCreateRequestDto(AppSettings.get().globalSessionId, artistSearchList[index].artistCd)
        val result = requestHelper.smapiFavoriteArtistCreateApiRequest(requestDto)
        return when (result) {
            is ResponseResult.Success -> {
                AppSettings.get().globalSessionId = result.data.globalSessionId
                // Same copy as in the delete branch, with entryFlg set to true.
                artistSearchList[index] = ArtistSearchInfo(
                    artistSearchList[index].artistImageURL,
                    artistSearchList[index].artistCd,
                    artistSearchList[index].artistNm,
                    artistSearchList[index].title,
                    artistSearchList[index].canBeMyArtistFlg,
                    true,
                    artistSearchList[index].perfCnt,
                )
                ResponseResult.Success(artistSearchList[index])
            }
            is ResponseResult.Failure -> {
                result
            }
        }
    }

    /**
     * Every outcome assigns suggestList: a response with zero returned items or a Failure both
     * leave it as a new empty list, so results from an earlier word never remain.
     */
    suspend fun suggestAction(word: String) {
        val requestDto = SuggestRequestDto(word)
        val result = requestHelper.suggestApiRequest(requestDto)
        when (result) {
            is ResponseResult.Success -> {
                if (result.data.returned == 0) {
                    suggestList = arrayListOf()
                    return
                }

                suggestList = result.data.items.item as ArrayList<SuggestResponseItem>
            }
            is ResponseResult.Failure -> {
                suggestList = arrayListOf()
            }
        }
    }
}
