/*
 * Carries two navigation arguments for a top screen, a login flag and an optional login id, and
 * converts them to and from a Bundle or a SavedStateHandle under the keys "isLogin" and "loginId".
 * The companion readers fall back to false and null when a key is absent, so toBundle followed by
 * fromBundle gives back an equal object.
 */
package jp.co.lanvavio.ticketpia.presentation.controller

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class TopFragmentArgs(
    val isLogin: Boolean = false,
    val loginId: String? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isLogin", this.isLogin)
        result.putString("loginId", this.loginId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("isLogin", this.isLogin)
        result.set("loginId", this.loginId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TopFragmentArgs {
            // Sets the class loader the bundle uses when it unparcels the values read below.
            bundle.setClassLoader(TopFragmentArgs::class.java.classLoader)
            val __isLogin : Boolean
            if (bundle.containsKey("isLogin")) {
                __isLogin = bundle.getBoolean("isLogin")
            } else {
                __isLogin = false
            }
            val __loginId : String?
            if (bundle.containsKey("loginId")) {
                __loginId = bundle.getString("loginId")
            } else {
                __loginId = null
            }
            return TopFragmentArgs(__isLogin, __loginId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                TopFragmentArgs {
            // Declared nullable so the handle's untyped lookup can be checked for null; after that
            // check it is passed to the constructor as a Boolean.
            val __isLogin : Boolean?
            if (savedStateHandle.contains("isLogin")) {
                __isLogin = savedStateHandle["isLogin"]
                // A key that is present but mapped to null is rejected for isLogin, while the same
                // case for loginId is accepted as null.
                if (__isLogin == null) {
                    throw IllegalArgumentException("Argument \"isLogin\" of type boolean does not support null values")
                }
            } else {
                __isLogin = false
            }
            val __loginId : String?
            if (savedStateHandle.contains("loginId")) {
                __loginId = savedStateHandle["loginId"]
            } else {
                __loginId = null
            }
            return TopFragmentArgs(__isLogin, __loginId)
        }
    }
}
