/*
 * Runs three attestation server requests as jobs on the supplied coroutine scope: dispatching an
 * attestation, fetching a challenge and fetching an auth token. Each method builds the same kind
 * of job: a tag, a connectivity requirement bounded by the shared timeout, a retry count of zero
 * and an executable that receives this client. It then awaits the job and returns what getOrThrow
 * yields as a typed Result.
 */
package com.aldabex.mobile.auth

import com.aldabex.mobile.common.ftrjobmanager.FTRJobOptions
import com.aldabex.mobile.common.ftrjobmanager.asyncJob
import com.aldabex.mobile.common.ftrjobmanager.setRequireConnectivity
import com.aldabex.mobile.common.network.NetworkHelper
import kotlinx.coroutines.CoroutineScope
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit

class AttestationAuthClient(
    val networkHelper: NetworkHelper,
    val coroutineScope: CoroutineScope
) {

    companion object {
        /**
         * 5 seconds, i.e. 5000 ms, passed to setRequireConnectivity by all three requests.
         */
        private val timeoutMillis = TimeUnit.SECONDS.toMillis(5L)
    }

    suspend fun dispatchAttestation(
        sessionId: String,
        clientId: String,
        payload: AttestationPayload,
        device: AttestationDevice
    ): Result<UnixTimestampInMilliseconds, AttestationDispatchError> {
        return FTRJobOptions.Builder()
            .setTag("dispatchAttestation")
            .launchOn(coroutineScope)
            .setRequireConnectivity(timeoutMillis)
            .setRetryCount(0)
            .setSuspendedExecutable(DispatchAttestationExecutable(this, clientId, sessionId, payload, device))
            .build()
            .asyncJob()
            .getOrThrow()
    }

    suspend fun getAttestationChallenge(
        sessionId: String,
        clientId: String
    ): Result<AttestationChallenge, AttestationChallengeError> {
        return FTRJobOptions.Builder()
            .setTag("getAttestationChallenge")
            .setRequireConnectivity(timeoutMillis)
            .setRetryCount(0)
            .setSuspendedExecutable(AttestationChallengeExecutable(sessionId, clientId, this))
            .launchOn(coroutineScope)
            .build()
            .asyncJob()
            .getOrThrow()
    }

    suspend fun getAuthToken(
        sessionId: String,
        clientId: String,
        csr: X509Certificate
    ): Result<AttestationAuthToken, AuthTokenError> {
        return FTRJobOptions.Builder()
            .setTag("getAuthToken")
            .setRequireConnectivity(timeoutMillis)
            .setRetryCount(0)
            .setSuspendedExecutable(AuthTokenExecutable(this, clientId, sessionId, csr))
            .launchOn(coroutineScope)
            .build()
            .asyncJob()
            .getOrThrow()
    }
}
