/*
 * Fetches login information from the DAO on a worker thread and returns it, possibly null, as the
 * task result once the runBlocking call completes.
 */
package jp.co.lanvavio.ticketpia.data.repository.loginInformation

import android.os.AsyncTask

import kotlinx.coroutines.runBlocking
import jp.co.lanvavio.ticketpia.data.dao.LoginInformationDao
import jp.co.lanvavio.ticketpia.domain.model.database.LoginInformation

class LoadAsyncTask(private val dao: LoginInformationDao) : AsyncTask<Void, Void, LoginInformation?>() {

    override fun doInBackground(vararg params: Void?): LoginInformation? = runBlocking { dao.loginInformation() }
}
