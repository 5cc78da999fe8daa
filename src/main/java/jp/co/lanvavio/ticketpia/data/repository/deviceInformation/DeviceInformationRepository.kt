/*
 * Gives suspend access to the stored device information: read it, insert a new record or update an
 * existing one, all through a DAO from the app database.
 */
package jp.co.lanvavio.ticketpia.data.repository.deviceInformation

import android.app.Application

import jp.co.lanvavio.ticketpia.data.dao.DeviceInformationDao
import jp.co.lanvavio.ticketpia.data.database.ApplicationDatabase
import jp.co.lanvavio.ticketpia.domain.model.database.DeviceInformation

class DeviceInformationRepository(application: Application) {
    private val dao: DeviceInformationDao = ApplicationDatabase.getDatabase(application).deviceInformationDao()

    /**
     * Null means nothing is stored yet; insert and update are separate calls, so the caller picks
     * which one applies.
     */
    suspend fun load(): DeviceInformation? = dao.loadDeviceInformation()

    suspend fun insert(deviceInformation: DeviceInformation) {
        dao.insert(deviceInformation)
    }

    suspend fun update(deviceInformation: DeviceInformation) {
        // Goes straight to the DAO's update.
        dao.update(deviceInformation)
    }
}
