/*
 * Inserts the first LoginInformation passed to execute through the DAO off the main thread;
 * runBlocking keeps the worker busy until the suspending insert completes.
 */
package jp.co.lanvavio.ticketpia.data.repository.loginInformation

import android.os.AsyncTask

import kotlinx.coroutines.runBlocking
import jp.co.lanvavio.ticketpia.data.dao.LoginInformationDao
import jp.co.lanvavio.ticketpia.domain.model.database.LoginInformation

class InsertAsyncTask(private val dao: LoginInformationDao) : AsyncTask<LoginInformation, Void, Void>() {
    override fun doInBackground(vararg params: LoginInformation): Void? {
        runBlocking { dao.insert(params[0]) }
        return null
    }
}
