/*
 * Wraps six repositories, all built from one Application, behind suspend calls that each run on
 * Dispatchers.IO, and copies login, device and tracking rows into the in-memory AppSettings
 * singleton. Callers load once to fill AppSettings, then write through methods that update memory
 * and the database together. Browsing history is capped with a delete-then-insert policy, and both
 * affiliate tables are passed straight through. Changing login information always clears the
 * stored tracking record before the new login row is written.
 */
package jp.co.lanvavio.ticketpia.data.helper

import android.app.Application
import jp.co.lanvavio.ticketpia.data.constant.Constants
import jp.co.lanvavio.ticketpia.data.repository.AffiliateInformation.AffiliateInformationRepository
import jp.co.lanvavio.ticketpia.data.repository.browsingHistory.BrowsingHistoryRepository
import jp.co.lanvavio.ticketpia.data.repository.deviceInformation.DeviceInformationRepository
import jp.co.lanvavio.ticketpia.data.repository.loginInformation.LoginInformationRepository
import jp.co.lanvavio.ticketpia.data.repository.ntAffiliateInformation.NtAffiliateInformationRepository
import jp.co.lanvavio.ticketpia.data.repository.probanceTracking.ProbanceTrackingDaoRepository
import jp.co.lanvavio.ticketpia.domain.model.common.AppSettings
import jp.co.lanvavio.ticketpia.domain.model.database.AffiliateInformation
import jp.co.lanvavio.ticketpia.domain.model.database.BrowsingHistory
import jp.co.lanvavio.ticketpia.domain.model.database.DeviceInformation
import jp.co.lanvavio.ticketpia.domain.model.database.LoginInformation
import jp.co.lanvavio.ticketpia.domain.model.database.NtAffiliateInformation
import jp.co.lanvavio.ticketpia.domain.model.database.ProbanceTracking
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.UUID

class DatabaseHelper(application: Application) {

    /**
     * repository
     */
    private val browsingHistoryRepository = BrowsingHistoryRepository(application)
    private val loginInformationRepository = LoginInformationRepository(application)
    private val deviceInformationRepository = DeviceInformationRepository(application)
    private val affiliateInformationRepository = AffiliateInformationRepository(application)
    private val ntAffiliateInformationRepository = NtAffiliateInformationRepository(application)
    private val probanceTrackingDaoRepository = ProbanceTrackingDaoRepository(application)

    /**
     * 閲覧履歴
     */
    suspend fun addBrowsingHistory(browsingHistory: BrowsingHistory) {
        // Loads every stored entry once and decides from that snapshot. If an equal entry exists,
        // it is deleted and inserted again, so the count stays the same. Below
        // Constants.BROWSING_HISTORY_MAX the entry is just inserted. At or above it, the entry at
        // index 4 of the loaded list is deleted first: five stored entries at indices 0 to 4 lose
        // index 4 and end with five again. Equality is whatever BrowsingHistory's equals defines.
        withContext(Dispatchers.IO) {
            // 登録済みデータ取得
            val browsingHistories = browsingHistoryRepository.load()
            // 同一データが存在するか判定
            if (browsingHistories.contains(browsingHistory)) {
                // 既存データ削除
                browsingHistoryRepository.delete(browsingHistory)
                // データ挿入
                browsingHistoryRepository.insert(browsingHistory)
            } else {
                // 必要件数未満
                if (browsingHistories.size < Constants.BROWSING_HISTORY_MAX) {
                    // データ挿入
                    browsingHistoryRepository.insert(browsingHistory)
                } else {
                    // 必要件数超過
                    if (browsingHistories.size >= Constants.BROWSING_HISTORY_MAX) {
                        // 5件目のデータ削除
                        browsingHistoryRepository.delete(browsingHistories[4])
                        // データ挿入
                        browsingHistoryRepository.insert(browsingHistory)
                    }
                }
            }
        }
    }

    suspend fun getBrowsingHistories(): List<BrowsingHistory> {
        return withContext(Dispatchers.IO) {
            // Returns entries in the repository's load order, the same order addBrowsingHistory
            // uses when it picks index 4.
            browsingHistoryRepository.load()
        }
    }

    suspend fun deleteBrowsingHistory(browsingHistory: BrowsingHistory) {
        withContext(Dispatchers.IO) {
            browsingHistoryRepository.delete(browsingHistory)
        }
    }

    /**
     * ログイン情報
     */

    suspend fun loadLoginInformation() {
        withContext(Dispatchers.IO) {
            // A null result means no stored row, and AppSettings then keeps whatever login
            // information it already held instead of being cleared.
            val loginInformation = loginInformationRepository.loginInformation()
            loginInformation?.let {
                AppSettings.get().loginInformation = it
            }
        }
    }

    suspend fun updateLoginInformation(loginInformation: LoginInformation) {
        // Memory is set before switching threads, so AppSettings readers see the new login even
        // while the database write is pending.
        AppSettings.get().loginInformation = loginInformation
        withContext(Dispatchers.IO) {
            // Order matters: the old login row goes first, then tracking is cleared in memory and
            // database, and only then is the new row inserted, so no tracking record survives a
            // login change.
            loginInformationRepository.delete()
            deleteProbanceTracking()
            loginInformationRepository.insert(loginInformation)
        }
    }

    suspend fun deleteLoginInformation() {
        withContext(Dispatchers.IO) {
            loginInformationRepository.delete()
            // Memory is cleared only after the database delete returns; stored tracking is left as
            // is, unlike in updateLoginInformation.
            AppSettings.get().loginInformation = null
        }
    }

    /**
     * デバイス情報
     */
    suspend fun loadDeviceInformation() {
        // A stored row is copied to AppSettings unchanged, so isFirstBoot keeps its saved value;
        // in this class only updateDeviceInformation rewrites it.
        withContext(Dispatchers.IO) {
            // DB取得
            val deviceInformation = deviceInformationRepository.load()
            // nullの場合、情報作成し、DBを保存する
            if (deviceInformation == null) {
                // On first run a random UUID becomes the install id, marked as first boot, with no
                // accepted privacy policy date. The same values go to the database and to memory, so later
                // loads return this id.
                val newCuid = UUID.randomUUID().toString()
                // DB保存
                insertDeviceInformation(DeviceInformation(newCuid, isFirstBoot = true, ""))
                // メモリ保存
                AppSettings.get().deviceInformation =
                    DeviceInformation(newCuid, isFirstBoot = true, "")
            } else {
                // DB情報があればメモリ保存
                AppSettings.get().deviceInformation = deviceInformation
            }
        }
    }

    /**
     * Called only from loadDeviceInformation, which is already on IO, so the nested switch changes
     * nothing there.
     */
    private suspend fun insertDeviceInformation(deviceInformation: DeviceInformation) {
        withContext(Dispatchers.IO) {
            deviceInformationRepository.insert(deviceInformation)
        }
    }

    /**
     * Writes the database only; AppSettings.deviceInformation is left as it was, so callers must
     * set memory themselves to keep the two in step.
     */
    suspend fun updateDeviceInformation(deviceInformation: DeviceInformation) {
        withContext(Dispatchers.IO) {
            deviceInformationRepository.update(deviceInformation)
        }
    }

    /**
     * アフィリエイト情報
     */
    suspend fun loadAffiliateInformation(): AffiliateInformation? {
        return withContext(Dispatchers.IO) {
            return@withContext affiliateInformationRepository.load()
        }
    }

    suspend fun addAffiliateInformation(affiliateInformation: AffiliateInformation) {
        withContext(Dispatchers.IO) {
            affiliateInformationRepository.insert(affiliateInformation)
        }
    }

    suspend fun deleteAffiliateInformation() {
        withContext(Dispatchers.IO) {
            affiliateInformationRepository.delete()
        }
    }

    /**
     * The repository's deleteExpired decides which rows count as expired.
     */
    suspend fun deleteExpiredAffiliateInformation(affiliateInformation: AffiliateInformation) {
        withContext(Dispatchers.IO) {
            affiliateInformationRepository.deleteExpired(affiliateInformation)
        }
    }

    /**
     * NTアフィリエイト
     */
    suspend fun loadNtAffiliateInformation(): NtAffiliateInformation? {
        return withContext(Dispatchers.IO) {
            return@withContext ntAffiliateInformationRepository.load()
        }
    }

    suspend fun addNtAffiliateInformation(affiliateInformation: NtAffiliateInformation) {
        withContext(Dispatchers.IO) {
            ntAffiliateInformationRepository.insert(affiliateInformation)
        }
    }

    suspend fun deleteNtAffiliateInformation() {
        withContext(Dispatchers.IO) {
            ntAffiliateInformationRepository.delete()
        }
    }

    suspend fun deleteExpiredNtAffiliateInformation(affiliateInformation: NtAffiliateInformation) {
        withContext(Dispatchers.IO) {
            ntAffiliateInformationRepository.deleteExpired(affiliateInformation)
        }
    }

    /**
     * ProbanceTracking
     */
    suspend fun loadProbanceTracking(): Unit? {
        // The let block's value becomes the result: Unit when a record was found and copied to
        // AppSettings, null when none was stored.
        return withContext(Dispatchers.IO) {
            val probanceTracking = probanceTrackingDaoRepository.probanceTracking()
            probanceTracking?.let {
                AppSettings.get().probanceTracking = it
            }
        }
    }

    suspend fun insertProbanceTracking(probanceTracking: ProbanceTracking) {
        AppSettings.get().probanceTracking = probanceTracking
        withContext(Dispatchers.IO) {
            // The stored record is deleted before the insert, so the new one replaces it rather
            // than sitting beside it.
            probanceTrackingDaoRepository.delete()
            probanceTrackingDaoRepository.insert(probanceTracking)
        }
    }

    private suspend fun deleteProbanceTracking() {
        // Clears memory before the database; reached only through updateLoginInformation.
        AppSettings.get().probanceTracking = null
        withContext(Dispatchers.IO) {
            probanceTrackingDaoRepository.delete()
        }
    }

}
