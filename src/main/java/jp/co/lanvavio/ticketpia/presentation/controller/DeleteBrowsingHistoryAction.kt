/*
 * Deletes one browsing-history record through the fragment's database helper. Invoke is suspend,
 * so callers run it inside a coroutine.
 */
package jp.co.lanvavio.ticketpia.presentation.controller

import jp.co.lanvavio.ticketpia.domain.model.database.BrowsingHistory

/**
 * 閲覧履歴削除
 */
class DeleteBrowsingHistoryAction(val fragment : TopFragment, val browsingHistory: BrowsingHistory) {
    suspend operator fun invoke() {
        fragment.dataBaseHelper.deleteBrowsingHistory(browsingHistory)
    }
}
