package jp.co.lanvavio.ticketpia.presentation.controller

import kotlinx.coroutines.CoroutineScope

internal class SearchFragmentSuggestAction11(
    private val fragment: SearchFragment,
    private val word: String
) : suspend (CoroutineScope) -> Unit {
    /**
     * Scope is ignored; the word fixed at construction passes on.
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        fragment.searchAction.suggestAction(word)
    }
}
