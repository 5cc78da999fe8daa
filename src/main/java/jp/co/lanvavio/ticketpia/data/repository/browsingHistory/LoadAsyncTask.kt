/*
 * Reads the DAO's histories on a worker thread; runBlocking waits for the suspending query, and
 * its list, possibly null, becomes the task result.
 */
package jp.co.lanvavio.ticketpia.data.repository.browsingHistory

import android.os.AsyncTask

import kotlinx.coroutines.runBlocking
import jp.co.lanvavio.ticketpia.data.dao.BrowsingHistoryDao
import jp.co.lanvavio.ticketpia.domain.model.database.BrowsingHistory

class LoadAsyncTask(private val dao: BrowsingHistoryDao) : AsyncTask<Void, Void, List<BrowsingHistory>?>() {

    override fun doInBackground(vararg params: Void?): List<BrowsingHistory>? = runBlocking { dao.histories() }
}
