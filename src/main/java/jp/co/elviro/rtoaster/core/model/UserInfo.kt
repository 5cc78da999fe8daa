/*
 * Keeps the user's identity and consent state in the preferences store and decides which IDs each
 * tracking request sends. Every read and every private setter runs under one reentrant lock. The
 * setters assert the lock is held, so they may only be called inside lock.withLock, and nested
 * calls such as generateDefaultUserId or setOptOut can take the lock again. Tracking is a two-step
 * exchange: notifyStartTracking records one in-flight TrackingInfo, and either
 * notifyAcceptTracking or notifyRejectTracking must follow with that same object before the next
 * start.
 */
package jp.co.elviro.rtoaster.core.model

import java.util.UUID
import java.util.concurrent.locks.ReentrantLock

import jp.co.elviro.rtoaster.core.Rtoaster
import jp.co.elviro.rtoaster.core.component.IRtoasterNotification
import jp.co.elviro.rtoaster.core.data.TrackingParameter
import jp.co.elviro.rtoaster.core.data.TrackingValues
import jp.co.elviro.rtoaster.core.util.Assert
import jp.co.elviro.rtoaster.core.util.Logger
import jp.co.elviro.rtoaster.core.util.e
import jp.co.elviro.rtoaster.core.util.info
import jp.co.elviro.rtoaster.core.util.RtoasterIllegalParameterException
import jp.co.elviro.rtoaster.core.util.isUUID

import kotlin.concurrent.withLock

class UserInfo(
    private val preferences: IRtoasterPreferences,
    private var defaultConnectionAuthorizationStatus: Rtoaster.ConnectionAuthorizationStatus
) : IUserInfo {

    /**
     * This is optional; while it is null, user ID changes skip the device token reset.
     */
    private var notificationComponent: IRtoasterNotification? = null

    override fun setRtoasterNotification(notificationComponent: IRtoasterNotification) {
        this.notificationComponent = notificationComponent
    }

    override var connectionAuthorizationStatus: Rtoaster.ConnectionAuthorizationStatus
        get() {
            lock.withLock {
                // A status that was never stored reads as Denied.
                return preferences.connectionAuthorizationStatus ?: Rtoaster.ConnectionAuthorizationStatus.Denied
            }
        }
        private set(value) {
            Assert.assertTrue(lock.isLocked)
            Logger.info(TAG, "Update the connection authorization status to $value.")
            preferences.connectionAuthorizationStatus = value
        }

    override val isOptedIn: Boolean
        get() {
            lock.withLock {
                // Any status other than Denied, such as Authorized, counts as opted in.
                return connectionAuthorizationStatus != Rtoaster.ConnectionAuthorizationStatus.Denied
            }
        }

    override var defaultUserId: String
        get() {
            lock.withLock {
                // When no default ID is stored, reading this property creates and stores a new
                // UUID, so the getter never returns null but may write to preferences.
                return preferences.defaultUserId ?: generateDefaultUserId()
            }
        }
        private set(value) {
            Assert.assertTrue(lock.isLocked)
            Logger.info(TAG, "Update the default user Id to $value.")
            preferences.defaultUserId = value
        }

    override var userId: String
        get() {
            lock.withLock {
                return preferences.userId ?: ""
            }
        }
        private set(value) {
            Assert.assertTrue(lock.isLocked)
            Logger.info(TAG, "Update the user ID to $value.")
            preferences.userId = value
        }

    override var isTakeoverUserIdEnabled: Boolean
        get() {
            lock.withLock {
                return preferences.isTakeoverUserIdEnabled ?: false
            }
        }
        private set(value) {
            Assert.assertTrue(lock.isLocked)
            preferences.isTakeoverUserIdEnabled = value
        }

    override var registeredUserId: String
        get() {
            lock.withLock {
                return preferences.registeredUserId ?: ""
            }
        }
        private set(value) {
            Assert.assertTrue(lock.isLocked)
            Logger.info(TAG, "Update the registered user Id to $value.")
            preferences.registeredUserId = value
        }

    override val trackingUserId: String
        get() {
            lock.withLock {
                // For example, userId "alice" gives "alice", while a blank userId falls back to
                // the default UUID.
                return if (userId.isNotBlank()) {
                    userId
                } else {
                    defaultUserId
                }
            }
        }

    /**
     * The lock is declared before the init block so it already exists when init calls
     * generateDefaultUserId; moving it below init would leave it null there.
     */
    private val lock = ReentrantLock()

    /**
     * Set by notifyStartTracking and cleared by accept, reject or resetUserId; a non-null value
     * means a tracking request is in flight.
     */
    private var processingTrackingInfo: IUserInfo.TrackingInfo? = null

    init {
        // Only fills gaps, so a stored status or a non-blank default ID from an earlier run is
        // kept.
        if (preferences.connectionAuthorizationStatus == null) {
            preferences.connectionAuthorizationStatus = defaultConnectionAuthorizationStatus
        }

        if (preferences.defaultUserId.isNullOrBlank()) {
            generateDefaultUserId()
        }
    }

    override fun setOptIn() {
        Logger.info(TAG, "Change to opt in.")
        lock.withLock {
            connectionAuthorizationStatus = Rtoaster.ConnectionAuthorizationStatus.Authorized
        }
    }

    override fun setOptOut() {
        Logger.info(TAG, "Change to opt out.")
        lock.withLock {
            // Opting out swaps in a fresh default UUID and clears the user, takeover and
            // registered values before storing Denied.
            generateDefaultUserId()
            preferences.userId = null
            preferences.isTakeoverUserIdEnabled = null
            preferences.registeredUserId = null
            connectionAuthorizationStatus = Rtoaster.ConnectionAuthorizationStatus.Denied
        }
    }

    override fun setUserId(userId: String, takeover: Boolean) {
        Logger.info(TAG, "Change the user ID.\nuserId=$userId;\ntakeover=$takeover")

        if (userId.isBlank()) {
            throw RtoasterIllegalParameterException("The user ID mustn't be empty or blank.")
        }

        if (userId == "null" || userId == "undefined") {
            throw RtoasterIllegalParameterException("The user ID is invalid.")
        }

        // String.length counts UTF-16 chars, so a 250-char ID passes and a 251-char ID fails.
        if (userId.length > USER_ID_MAX_LENGTH) {
            throw RtoasterIllegalParameterException("The user ID must be less than or equal to $USER_ID_MAX_LENGTH bytes.")
        }

        for (i in userId.indices) {
            val c = userId[i]
            if (c == ' ' || c == '\t' || c == '\n' || c == '\r') {
                throw RtoasterIllegalParameterException("White space characters can not be specified in the user ID.")
            }
        }

        lock.withLock {
            // A UUID-shaped ID is stored as the default ID rather than as userId, and the user,
            // takeover and registered values are cleared. Setting the current default ID again
            // changes nothing.
            if (userId.isUUID()) {
                if (takeover) {
                    throw RtoasterIllegalParameterException("Can't specify UUID as user ID with take over.")
                }

                if (userId != defaultUserId) {
                    defaultUserId = userId
                    preferences.userId = null
                    preferences.isTakeoverUserIdEnabled = null
                    preferences.registeredUserId = null

                    notificationComponent?.resetDeviceTokenRegisteredTime()
                }
            } else {
                // Re-setting the ID that is both current and registered does nothing, so neither
                // the takeover flag nor the device token time changes.
                if (registeredUserId != userId || this.userId != userId) {
                    this.userId = userId
                    isTakeoverUserIdEnabled = takeover

                    notificationComponent?.resetDeviceTokenRegisteredTime()
                }
            }
        }
    }

    override fun resetUserId() {
        lock.withLock {
            // Unlike setOptOut, this restores the constructor's default status and also drops any
            // in-flight tracking info, so a later accept or reject for that info fails its
            // assertion.
            preferences.connectionAuthorizationStatus = defaultConnectionAuthorizationStatus
            generateDefaultUserId()
            preferences.userId = null
            preferences.isTakeoverUserIdEnabled = null
            preferences.registeredUserId = null
            processingTrackingInfo = null

            notificationComponent?.resetDeviceTokenRegisteredTime()
        }
    }

    // Decides which earlier ID, if any, the next tracking request takes over from.
    override fun notifyStartTracking(): IUserInfo.TrackingInfo {
        lock.withLock {
            // Starting a second request before the first is accepted or rejected fails this
            // assertion.
            Assert.assertNull(processingTrackingInfo)

            val userId = userId
            val registeredUserId = registeredUserId
            // First case: a named user whose registered ID is empty or still a UUID. For example,
            // userId "alice" with a UUID as the registered ID yields TrackingInfo("alice",
            // defaultUserId, null), which takes over from the default ID.
            if (userId.isNotBlank() && (registeredUserId.isBlank() || registeredUserId.isUUID())) {
                var defaultUserId = defaultUserId
                if (defaultUserId.isBlank()) {
                    Logger.e(TAG, "Illegal behavior with default user ID.")
                    defaultUserId = generateDefaultUserId()
                }
                Logger.info(TAG, "Prepare to take over from default user ID to user ID.\n" +
                        "defaultUserId=${defaultUserId}\n" +
                        "userId=${userId}\n" +
                        "registeredUserId=${registeredUserId}")
                processingTrackingInfo = IUserInfo.TrackingInfo(userId, defaultUserId, null)
            } else if (userId.isNotBlank() && userId != registeredUserId && isTakeoverUserIdEnabled) {
                Logger.info(TAG, "Prepare to take over between user IDs.\n" +
                        "userId=${userId}\n" +
                        "registeredUserId=${registeredUserId}")
                processingTrackingInfo =
                    if (registeredUserId.isBlank()) {
                        Logger.e(TAG, "Illegal behavior with registerd user ID.")
                        preferences.registeredUserId = null
                        IUserInfo.TrackingInfo(userId, null, null)
                    } else {
                        IUserInfo.TrackingInfo(userId, registeredUserId, registeredUserId)
                    }
            } else {
                // Otherwise nothing is taken over, and only the plain tracking ID is sent.
                processingTrackingInfo = IUserInfo.TrackingInfo(trackingUserId, null, null)
            }
            return processingTrackingInfo!!
        }
    }

    override fun notifyAcceptTracking(trackingInfo: IUserInfo.TrackingInfo, parameter: TrackingParameter) {
        lock.withLock {
            // Only the object returned by the matching start passes this check; its userId then
            // becomes the registered ID.
            Assert.assertEquals(trackingInfo, processingTrackingInfo)
            processingTrackingInfo = null
            registeredUserId = trackingInfo.userId
            // An Opt.Out value in the sent parameters also opts out locally, and the reentrant
            // lock lets setOptOut lock again.
            if (parameter.values.opt == TrackingValues.Opt.Out) {
                setOptOut()
            }
        }
    }

    override fun notifyRejectTracking(trackingInfo: IUserInfo.TrackingInfo) {
        lock.withLock {
            Assert.assertEquals(trackingInfo, processingTrackingInfo)
            processingTrackingInfo = null
        }
    }

    private fun generateDefaultUserId(): String {
        lock.withLock {
            // This goes through the private setter, which needs the lock held, so the lock is
            // taken even when the call comes from init.
            defaultUserId = UUID.randomUUID().toString()
            Logger.info(TAG, "Generate default user ID.\ndefaultUserId=${defaultUserId}")
            return defaultUserId
        }
    }

    private fun resetData() {
        lock.withLock {
            preferences.connectionAuthorizationStatus = defaultConnectionAuthorizationStatus
            generateDefaultUserId()
            preferences.userId = null
            preferences.isTakeoverUserIdEnabled = null
            preferences.registeredUserId = null
            processingTrackingInfo = null
        }
    }

    override fun toString(): String {
        lock.withLock {
            // Reads preferences directly instead of through the getters, so printing never
            // generates a default ID.
            return "connectionAuthorizationStatus=${preferences.connectionAuthorizationStatus}" +
                ";defaultUserId=${preferences.defaultUserId}" +
                ";\nuserId=${preferences.userId}" +
                ";\ntakeoverUserId=${preferences.isTakeoverUserIdEnabled}" +
                ";\nregisteredUserId=${preferences.registeredUserId}"
        }
    }

    companion object {
        private const val TAG = "rtoaster.core.UserInfo"

        /**
         * This public limit is checked by setUserId against the ID's char count.
         */
        const val USER_ID_MAX_LENGTH = 250
    }
}
