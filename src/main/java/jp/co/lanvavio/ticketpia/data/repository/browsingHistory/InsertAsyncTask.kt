/*
 * Inserts the first BrowsingHistory passed to execute through the DAO on the AsyncTask worker
 * thread; runBlocking bridges the suspending insert, and the task yields no result.
 */
package jp.co.lanvavio.ticketpia.data.repository.browsingHistory

import android.os.AsyncTask

import kotlinx.coroutines.runBlocking
import jp.co.lanvavio.ticketpia.data.dao.BrowsingHistoryDao
import jp.co.lanvavio.ticketpia.domain.model.database.BrowsingHistory

class InsertAsyncTask(private val dao: BrowsingHistoryDao) : AsyncTask<BrowsingHistory, Void, Void>() {

    override fun doInBackground(vararg params: BrowsingHistory): Void? {
        runBlocking { dao.insert(params[0]) }
        return null
    }
}
