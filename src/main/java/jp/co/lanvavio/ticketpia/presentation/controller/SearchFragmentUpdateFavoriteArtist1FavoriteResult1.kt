/*
 * Suspend function object meant to run as a coroutine block. It ignores the scope it gets and
 * returns the ResponseResult from the search action's addFavoriteArtist for the position fixed
 * when it was built.
 */
package jp.co.lanvavio.ticketpia.presentation.controller

import jp.co.lanvavio.ticketpia.domain.model.api.ResponseResult
import jp.co.lanvavio.ticketpia.domain.model.api.artistSearch.ArtistSearchInfo
import kotlinx.coroutines.CoroutineScope

internal class SearchFragmentUpdateFavoriteArtist1FavoriteResult1(
    private val fragment: SearchFragment,
    private val position: Int
) : suspend (CoroutineScope) -> ResponseResult<ArtistSearchInfo> {
    override suspend operator fun invoke(scope: CoroutineScope) = fragment.searchAction.addFavoriteArtist(position)
}
