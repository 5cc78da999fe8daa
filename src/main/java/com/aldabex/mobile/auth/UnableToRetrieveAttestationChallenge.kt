package com.aldabex.mobile.auth

/**
 * This error occurs when attempting to retrieve an attestation challenge from the server.
 *
 * @param message indicates what went wrong while trying to retrieve an attestation challenge.
 */
data class UnableToRetrieveAttestationChallenge(override val message: String) :
    FTRMobileAuthenticationError(message, null)
