/*
 * Runs the DAO delete on a worker thread using only the first argument's consolidatedCd, with
 * runBlocking holding the worker until the suspending call finishes.
 */
package jp.co.lanvavio.ticketpia.data.repository.browsingHistory

import android.os.AsyncTask

import kotlinx.coroutines.runBlocking
import jp.co.lanvavio.ticketpia.data.dao.BrowsingHistoryDao
import jp.co.lanvavio.ticketpia.domain.model.database.BrowsingHistory

class DeleteAsyncTask(private val dao: BrowsingHistoryDao) : AsyncTask<BrowsingHistory, Void, Void>() {

    override fun doInBackground(vararg params: BrowsingHistory): Void? {
        runBlocking { dao.delete(params[0].consolidatedCd) }
        return null
    }
}
