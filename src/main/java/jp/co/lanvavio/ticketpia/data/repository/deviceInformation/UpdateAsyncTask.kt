/*
 * Updates the stored device information with the first argument passed to execute, running the
 * suspending DAO update inside runBlocking on the AsyncTask worker; it returns nothing.
 */
package jp.co.lanvavio.ticketpia.data.repository.deviceInformation

import android.os.AsyncTask

import kotlinx.coroutines.runBlocking
import jp.co.lanvavio.ticketpia.data.dao.DeviceInformationDao
import jp.co.lanvavio.ticketpia.domain.model.database.DeviceInformation

class UpdateAsyncTask(private val dao: DeviceInformationDao) : AsyncTask<DeviceInformation, Void, Void>() {

    override fun doInBackground(vararg params: DeviceInformation): Void? {
        runBlocking { dao.update(params[0]) }
        return null
    }
}
