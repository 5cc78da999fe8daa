/*
 * Loads device information from the DAO on a worker thread, waiting on the suspending call with
 * runBlocking and handing its value to the AsyncTask as the result.
 */
package jp.co.lanvavio.ticketpia.data.repository.deviceInformation

import android.os.AsyncTask

import kotlinx.coroutines.runBlocking
import jp.co.lanvavio.ticketpia.data.dao.DeviceInformationDao
import jp.co.lanvavio.ticketpia.domain.model.database.DeviceInformation

class LoadAsyncTask(private val dao: DeviceInformationDao) : AsyncTask<Void, Void, DeviceInformation>() {

    override fun doInBackground(vararg params: Void?): DeviceInformation? = runBlocking { dao.loadDeviceInformation() }
}
