package com.aldabex.mobile.fortersdk.integrationkit

import android.content.Context
import com.aldabex.mobile.common.FTRMobileUIDGenerator
import com.aldabex.mobile.common.UidDatabaseHelper
import com.aldabex.mobile.common.UserIdStore

object AldabexIntegrationUtils {
    /**
     * The device UID: generated once, then kept in the SDK's UID database and read back from it,
     * so it stays the same from one start to the next.
     */
    @JvmStatic
    fun getDeviceUID(context: Context): String {
        val store = UserIdStore(UidDatabaseHelper(context, 1)).apply { databaseName = "ftr_uid.db" }
        return store.getUserId() ?: FTRMobileUIDGenerator.generate(context).also { store.setUserId(it) }
    }
}
