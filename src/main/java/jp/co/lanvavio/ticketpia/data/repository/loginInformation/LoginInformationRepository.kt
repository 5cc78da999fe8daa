/*
 * Reads, stores and clears the saved login information through a DAO from the app database, each
 * as a suspend call.
 */
package jp.co.lanvavio.ticketpia.data.repository.loginInformation

import android.app.Application

import jp.co.lanvavio.ticketpia.data.dao.LoginInformationDao
import jp.co.lanvavio.ticketpia.data.database.ApplicationDatabase
import jp.co.lanvavio.ticketpia.domain.model.database.LoginInformation

class LoginInformationRepository(application: Application) {
    private val dao: LoginInformationDao = ApplicationDatabase.getDatabase(application).loginInformationDao()

    /**
     * Yields null when no login information is stored.
     */
    suspend fun loginInformation(): LoginInformation? = dao.loginInformation()

    suspend fun insert(loginInformation: LoginInformation) {
        dao.insert(loginInformation)
    }

    suspend fun delete() {
        // Takes no argument, so the DAO alone decides which rows are cleared.
        dao.delete()
    }
}
