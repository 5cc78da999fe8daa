package com.aldabex.mobile.auth

/**
 * This error occurs when we are unable to sign the certificate request.
 *
 * @param message indicates what went wrong while we were trying to sign a CSR.
 */
data class UnableToSignCertificateRequest(override val message: String) :
    FTRMobileAuthenticationError(message, null)
