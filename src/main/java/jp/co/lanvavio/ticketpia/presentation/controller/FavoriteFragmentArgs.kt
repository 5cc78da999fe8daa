/*
 * Carries the single navigation argument tabNumber for the favorite screen and converts it to and
 * from a Bundle or a SavedStateHandle under the key "tabNumber". Writing picks Parcelable or
 * Serializable by checking the type at runtime. Reading falls back to FIRST when the key is
 * absent, so an empty Bundle yields FavoriteFragmentArgs(FIRST).
 */
package jp.co.lanvavio.ticketpia.presentation.controller

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import jp.co.lanvavio.ticketpia.data.constant.Constants

data class FavoriteFragmentArgs(
    val tabNumber: Constants.FavoritePagerTab = Constants.FavoritePagerTab.FIRST
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first; an enum type is Serializable through java.lang.Enum, so it
        // takes the second branch unless it also implements Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Constants.FavoritePagerTab::class.java)) {
            result.putParcelable("tabNumber", this.tabNumber as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Constants.FavoritePagerTab::class.java)) {
            result.putSerializable("tabNumber", this.tabNumber as Serializable)
        }
        return result
    }

    /**
     * Mirrors toBundle for callers that need a SavedStateHandle, using the same key and the same
     * choice of type.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(Constants.FavoritePagerTab::class.java)) {
            result.set("tabNumber", this.tabNumber as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Constants.FavoritePagerTab::class.java)) {
            result.set("tabNumber", this.tabNumber as Serializable)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FavoriteFragmentArgs {
            // Sets the class loader so the stored value can be rebuilt as this app's type when it
            // is read back.
            bundle.classLoader = FavoriteFragmentArgs::class.java.classLoader
            val __tabNumber : Constants.FavoritePagerTab?
            if (bundle.containsKey("tabNumber")) {
                if (Parcelable::class.java.isAssignableFrom(Constants.FavoritePagerTab::class.java)
                    || Serializable::class.java.isAssignableFrom(Constants.FavoritePagerTab::class.java)) {
                    // A key that is present with a null value is rejected rather than defaulted,
                    // e.g. putSerializable("tabNumber", null) leads to IllegalArgumentException.
                    __tabNumber = bundle.get("tabNumber") as Constants.FavoritePagerTab?
                    if (__tabNumber == null) {
                        throw IllegalArgumentException("Argument \"tabNumber\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(Constants.FavoritePagerTab::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // When the key is missing, the default FIRST is used, matching the constructor's
                // default.
                __tabNumber = Constants.FavoritePagerTab.FIRST
            }
            return FavoriteFragmentArgs(__tabNumber)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FavoriteFragmentArgs {
            val __tabNumber : Constants.FavoritePagerTab?
            if (savedStateHandle.contains("tabNumber")) {
                if (Parcelable::class.java.isAssignableFrom(Constants.FavoritePagerTab::class.java)
                    || Serializable::class.java.isAssignableFrom(Constants.FavoritePagerTab::class.java)) {
                    // Applies the same rules as fromBundle, but without a class loader step.
                    __tabNumber = savedStateHandle["tabNumber"]
                    if (__tabNumber == null) {
                        throw IllegalArgumentException("Argument \"tabNumber\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(Constants.FavoritePagerTab::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __tabNumber = Constants.FavoritePagerTab.FIRST
            }
            return FavoriteFragmentArgs(__tabNumber)
        }
    }
}
