/*
 * Inserts the first DeviceInformation given to execute through the DAO on the worker thread, using
 * runBlocking to wait for the suspending call; any further arguments are ignored.
 */
package jp.co.lanvavio.ticketpia.data.repository.deviceInformation

import android.os.AsyncTask

import kotlinx.coroutines.runBlocking
import jp.co.lanvavio.ticketpia.data.dao.DeviceInformationDao
import jp.co.lanvavio.ticketpia.domain.model.database.DeviceInformation

class InsertAsyncTask(private val dao: DeviceInformationDao) : AsyncTask<DeviceInformation, Void, Void>() {

    override fun doInBackground(vararg params: DeviceInformation): Void? {
        runBlocking { dao.insert(params[0]) }
        return null
    }
}
