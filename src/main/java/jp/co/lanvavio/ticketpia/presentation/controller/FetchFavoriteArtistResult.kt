/*
 * Wraps the fragment action's favourite-artist fetch as a callable object. Its suspend invoke
 * returns that call's result, a list of artist info, unchanged.
 */
package jp.co.lanvavio.ticketpia.presentation.controller

import jp.co.lanvavio.ticketpia.domain.model.api.ResponseResult
import jp.co.lanvavio.ticketpia.domain.model.api.favoriteArtistGet.ArtistInfo

/**
 * お気に入りアーティスト取得結果
 */
class FetchFavoriteArtistResult(val fragment: TopFragment) {
    suspend operator fun invoke(): ResponseResult<List<ArtistInfo>> = fragment.action.fetchFavoriteArtist()
}
