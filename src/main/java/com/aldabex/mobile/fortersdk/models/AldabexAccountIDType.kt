package com.aldabex.mobile.fortersdk.models

/**
 * The kind of account id handed to AldabexSDK.setAccountUID.
 */
enum class AldabexAccountIDType {
    MERCHANT_ACCOUNT_ID
}
