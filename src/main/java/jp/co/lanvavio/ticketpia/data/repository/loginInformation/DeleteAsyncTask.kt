/*
 * Calls the DAO's argument-free delete on a worker thread; any LoginInformation passed to execute
 * is ignored, and runBlocking holds the worker until the suspending call ends.
 */
package jp.co.lanvavio.ticketpia.data.repository.loginInformation

import android.os.AsyncTask

import kotlinx.coroutines.runBlocking
import jp.co.lanvavio.ticketpia.data.dao.LoginInformationDao
import jp.co.lanvavio.ticketpia.domain.model.database.LoginInformation

class DeleteAsyncTask(private val dao: LoginInformationDao) : AsyncTask<LoginInformation, Void, Void>() {

    override fun doInBackground(vararg params: LoginInformation): Void? {
        runBlocking { dao.delete() }
        return null
    }
}
