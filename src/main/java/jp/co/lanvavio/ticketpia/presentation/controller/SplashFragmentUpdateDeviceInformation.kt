/*
 * Writes the given device information through the fragment's dataBaseHelper and returns nothing.
 */
package jp.co.lanvavio.ticketpia.presentation.controller

import jp.co.lanvavio.ticketpia.domain.model.database.DeviceInformation

internal suspend fun SplashFragment.updateDeviceInformation(deviceInformation: DeviceInformation) {
    dataBaseHelper.updateDeviceInformation(deviceInformation)
}
