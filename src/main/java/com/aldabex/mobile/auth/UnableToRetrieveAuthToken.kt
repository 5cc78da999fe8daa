package com.aldabex.mobile.auth

/**
 * This error occurs when attempting to retrieve an auth token from the server.
 *
 * @param errorMessage indicates what went wrong while trying to retrieve an auth token.
 */
data class UnableToRetrieveAuthToken(val errorMessage: String) :
    FTRMobileAuthenticationError("Unable to retrieve auth token: $errorMessage", null)
