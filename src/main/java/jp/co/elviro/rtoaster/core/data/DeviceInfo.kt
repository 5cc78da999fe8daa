/*
 * Groups the OS, model and display-size details of a device as an immutable value compared by
 * content.
 */
package jp.co.elviro.rtoaster.core.data

import android.util.Size

data class DeviceInfo(
        val osName: String,
        val osVersionName: String,
        val osVersionCode: Int,
        val modelName: String,
        val deviceName: String,         // 製品の通称
        val displaySize: Size
)
