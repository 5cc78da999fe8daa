/*
 * Wraps the affiliate information DAO, taken from the application database when the repository is
 * built, behind suspend calls to load, insert and delete. deleteExpired passes only the record's
 * visitedSiteDate, so the DAO decides which rows count as expired.
 */
package jp.co.lanvavio.ticketpia.data.repository.AffiliateInformation

import android.app.Application
import jp.co.lanvavio.ticketpia.data.dao.AffiliateInformationDao
import jp.co.lanvavio.ticketpia.data.database.ApplicationDatabase
import jp.co.lanvavio.ticketpia.domain.model.database.AffiliateInformation

class AffiliateInformationRepository(application: Application)  {
    private val affiliateInformationDao: AffiliateInformationDao

    init {
        val db =  ApplicationDatabase.getDatabase(application)
        affiliateInformationDao = db.affiliateInformationDao()
    }
    suspend fun load(): AffiliateInformation? = affiliateInformationDao.histories()

    suspend fun insert(affiliateInformation: AffiliateInformation) {
        affiliateInformationDao.insert(affiliateInformation)
    }

    suspend fun delete() {
        affiliateInformationDao.delete()
    }

    suspend fun deleteExpired(affiliateInformation: AffiliateInformation) {
        affiliateInformationDao.deleteExpiredData(affiliateInformation.visitedSiteDate)
    }
}
