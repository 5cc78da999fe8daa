/*
 * Runs the login-information repository through a round trip against the Robolectric application's
 * database: clear, insert, read back, delete, read null.
 */
package jp.co.lanvavio.ticketpia.data

import org.robolectric.RuntimeEnvironment
import jp.co.lanvavio.ticketpia.data.repository.loginInformation.LoginInformationRepository
import jp.co.lanvavio.ticketpia.domain.model.database.LoginInformation
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DatabaseTest {
    @Test
    fun loginInformationIsStoredReadAndDeleted() = runBlocking {
        val repository = LoginInformationRepository(RuntimeEnvironment.getApplication())
        // Clearing first means the single read below sees only this test's row.
        repository.delete()
        repository.insert(LoginInformation("M001", "token-1"))
        val stored = repository.loginInformation()!!
        assertEquals("M001" to "token-1", stored.mid to stored.appToken)
        repository.delete()
        assertNull(repository.loginInformation())
    }
}
