/*
 * Keeps a paged list of the user's favorite artists and toggles each entry between removed and
 * re-added through the request helper. getFavoriteArtist resets the list and locator, then loads
 * the first page. addFavoriteArtist appends the next page using the locator saved from the
 * previous response. updateFavoriteArtist deletes or recreates one entry on the server and
 * replaces it with a copy whose isCancelFavorite flag is flipped. Each call is guarded by the
 * shared isLoading flag and returns null rather than starting a second request.
 */
package jp.co.lanvavio.ticketpia.presentation.action

import jp.co.lanvavio.ticketpia.data.helper.IRequestHelper
import jp.co.lanvavio.ticketpia.domain.model.api.ResponseResult
import jp.co.lanvavio.ticketpia.domain.model.api.favoriteArtistCreate.FavoriteArtistCreateRequestDto
import jp.co.lanvavio.ticketpia.domain.model.api.favoriteArtistDelete.ArtistCdInfo
import jp.co.lanvavio.ticketpia.domain.model.api.favoriteArtistDelete.FavoriteArtistDeleteRequestDto
import jp.co.lanvavio.ticketpia.domain.model.api.favoriteArtistGet.ArtistInfo
import jp.co.lanvavio.ticketpia.domain.model.api.favoriteArtistGet.FavoriteArtistGetRequestDto
import jp.co.lanvavio.ticketpia.domain.model.api.favoriteArtistGet.FavoriteArtistGetResponseDto
import jp.co.lanvavio.ticketpia.domain.model.common.AppSettings

class FavoriteAction(private val requestHelper: IRequestHelper) {
    /**
     * Accumulates artists across pages; getFavoriteArtist replaces it with a new list, while
     * addFavoriteArtist and updateFavoriteArtist change it in place.
     */
    var favoriteArtistList: ArrayList<ArtistInfo> = arrayListOf()
    /**
     * Paging cursor from the last successful response's nextLocator; it is null before the first
     * load, after a reset, or when the response carries no next locator, and null stops
     * addFavoriteArtist.
     */
    var locator: String? = null

    companion object {
        // Shared by all instances so that only one request runs at a time
        var isLoading: Boolean = false
    }

    /**
     * Builds the request from the current session id, a fixed value of 2 and the locator, so which
     * page comes back depends on locator at call time; on success the returned session id is
     * stored for the next request.
     */
    private suspend fun fetchFavoriteArtist(): ResponseResult<FavoriteArtistGetResponseDto> {
        val favoriteArtistGetRequestDto = FavoriteArtistGetRequestDto(
            AppSettings.get().globalSessionId,
            2,
            locator
        )
        val result = requestHelper.smapiFavoriteArtistGetApiRequest(favoriteArtistGetRequestDto)
        if (result is ResponseResult.Success) {
            AppSettings.get().globalSessionId = result.get().globalSessionId
        }
        return result
    }

    /**
     * Returns null without calling the listener when a request is already running; otherwise the
     * listener runs before the request starts.
     */
    suspend fun getFavoriteArtist(listener: () -> Unit): ResponseResult<FavoriteArtistGetResponseDto>? {
        if (isLoading) {
            return null
        }
        listener.invoke()
        isLoading = true
        // Clearing both first makes this a full reload: with locator null the request asks from
        // the start, and a failure leaves the list empty.
        favoriteArtistList = arrayListOf()
        locator = null
        val result = try {
            fetchFavoriteArtist()
        } finally {
            isLoading = false
        }
        return when (result) {
            is ResponseResult.Success -> {
                locator = result.data.nextLocator
                favoriteArtistList.addAll(result.data.artistList)
                result
            }

            is ResponseResult.Failure -> {
                result
            }
        }
    }

    suspend fun addFavoriteArtist(listener: () -> Unit): ResponseResult<FavoriteArtistGetResponseDto>? {
        if (isLoading) {
            return null
        }
        // A null locator means nothing has been loaded yet or no next locator was returned, so no
        // request is made.
        if (locator == null) {
            return null
        }
        listener.invoke()
        isLoading = true
        val result = try {
            fetchFavoriteArtist()
        } finally {
            isLoading = false
        }
        return when (result) {
            is ResponseResult.Success -> {
                locator = result.data.nextLocator
                // Appends rather than replaces, so a 20-item list plus a 20-item page gives 40
                // items.
                favoriteArtistList.addAll(result.data.artistList)
                result
            }

            is ResponseResult.Failure -> {
                result
            }
        }
    }

    /**
     * index must be a valid position in favoriteArtistList; returns the rebuilt entry on success,
     * the failure as is, or null when busy.
     */
    suspend fun updateFavoriteArtist(index: Int): ResponseResult<ArtistInfo>? {
        if (isLoading) {
            return null
        }
        isLoading = true
        // A false flag means the artist is still a favorite, so it is deleted; a true flag means
        // it was removed earlier, so it is recreated.
        if (!favoriteArtistList[index].isCancelFavorite) {
            val artistCdInfoList = listOf(ArtistCdInfo(favoriteArtistList[index].artistCd))
            val favoriteArtistDeleteRequestDto =
                FavoriteArtistDeleteRequestDto(AppSettings.get().globalSessionId, artistCdInfoList)
            val result = try {
                requestHelper.smapiFavoriteArtistDeleteApiRequest(favoriteArtistDeleteRequestDto)
            } finally {
                isLoading = false
            }
            when (result) {
                is ResponseResult.Success -> {
                    AppSettings.get().globalSessionId = result.data.globalSessionId
                    // The entry is rebuilt with the same fields and the flag set to true, so it
                    // stays in the list and can be re-added later.
                    favoriteArtistList[index] = ArtistInfo(
                        favoriteArtistList[index].artistCd,
                        favoriteArtistList[index].artistNm,
                        favoriteArtistList[index].artistImageURL,
                        favoriteArtistList[index].perfCnt,
                        true,
                    )
                    return ResponseResult.Success(favoriteArtistList[index])
                }

                is ResponseResult.Failure -> {
                    return result
                }
            }
        } else {
            val favoriteArtistCreateRequestDto = FavoriteArtistCreateRequestDto(
                AppSettings.get().globalSessionId,
                favoriteArtistList[index].artistCd
            )
            val result = try {
                requestHelper.smapiFavoriteArtistCreateApiRequest(favoriteArtistCreateRequestDto)
            } finally {
                isLoading = false
            }
            when (result) {
                is ResponseResult.Success -> {
                    AppSettings.get().globalSessionId = result.data.globalSessionId
                    // Same rebuild with the flag cleared, marking the artist as a favorite again.
                    favoriteArtistList[index] = ArtistInfo(
                        favoriteArtistList[index].artistCd,
                        favoriteArtistList[index].artistNm,
                        favoriteArtistList[index].artistImageURL,
                        favoriteArtistList[index].perfCnt,
                        false,
                    )
                    return ResponseResult.Success(favoriteArtistList[index])
                }

                is ResponseResult.Failure -> {
                    return result
                }
            }
        }
    }
}
