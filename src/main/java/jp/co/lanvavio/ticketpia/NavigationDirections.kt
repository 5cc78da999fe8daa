/*
 * Builds navigation requests as NavDirections objects, each pairing a navigation action id with a
 * Bundle of its arguments. Callers reach them only through the companion factory functions,
 * because the outer constructor and every data class are private. Each arguments getter makes a
 * new Bundle on every read, using literal key strings that a receiving screen must read back under
 * the same names. Actions that take no arguments use ActionOnlyNavDirections instead of a
 * dedicated class.
 */
package jp.co.lanvavio.ticketpia

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import jp.co.lanvavio.ticketpia.data.constant.Constants.FavoritePagerTab

class NavigationDirections private constructor() {
    private data class GlobalActionToLotRlsFragment(
        val lotRlsCd: String
    ) : NavDirections {

        /**
         * The id is fixed per class, so equality between two instances depends only on the
         * constructor values.
         */
        override val actionId: Int = R.id.global_action_to_lotRlsFragment

        /**
         * This is a getter, so every access builds and returns a new Bundle rather than sharing
         * one.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("lotRlsCd", this.lotRlsCd)
            return result
        }
    }

    private data class GlobalActionToRlsFragment(
        val eventCd: String,
        val rlsCd: String
    ) : NavDirections {

        override val actionId: Int = R.id.global_action_to_rlsFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("eventCd", this.eventCd)
            result.putString("rlsCd", this.rlsCd)
            return result
        }
    }

    private data class NavigationToFavoriteArtist(
        val tabNumber: FavoritePagerTab = FavoritePagerTab.FIRST
    ) : NavDirections {

        override val actionId: Int = R.id.navigation_to_favorite_artist

        override val arguments: Bundle get() {
            val result = Bundle()
            // The runtime type check picks how tabNumber is stored. Parcelable is tried first, so
            // a type implementing both goes in as Parcelable. A type implementing neither falls
            // through both branches and leaves the Bundle without any tabNumber entry.
            if (Parcelable::class.java.isAssignableFrom(FavoritePagerTab::class.java)) {
                result.putParcelable("tabNumber", this.tabNumber as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(
                    FavoritePagerTab::class.java
                )
            ) {
                result.putSerializable("tabNumber", this.tabNumber as Serializable)
            }
            return result
        }
    }

    private data class NavigationToHistoryPager(
        val historyTabPosition: Int = 0
    ) : NavDirections {

        override val actionId: Int = R.id.navigation_to_historyPager

        override val arguments: Bundle get() {
            val result = Bundle()
            // With no argument given, position 0 is passed, which is the same default as the
            // factory function.
            result.putInt("historyTabPosition", this.historyTabPosition)
            return result
        }
    }

    private data class NavigationToHome(
        val isLogin: Boolean = false,
        val loginId: String? = null
    ) : NavDirections {

        override val actionId: Int = R.id.navigation_to_home

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putBoolean("isLogin", this.isLogin)
            // A null loginId is still written, so the Bundle contains the key mapped to null
            // rather than lacking it.
            result.putString("loginId", this.loginId)
            return result
        }
    }

    private data class NavigationToNewInformation(
        val tabNumber: FavoritePagerTab = FavoritePagerTab.FIRST
    ) : NavDirections {

        override val actionId: Int = R.id.navigation_to_new_information

        override val arguments: Bundle get() {
            val result = Bundle()
            // This uses the same Parcelable-then-Serializable check as the favorite artist action,
            // so both actions store tabNumber in the same form.
            if (Parcelable::class.java.isAssignableFrom(FavoritePagerTab::class.java)) {
                result.putParcelable("tabNumber", this.tabNumber as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(
                    FavoritePagerTab::class.java
                )
            ) {
                result.putSerializable("tabNumber", this.tabNumber as Serializable)
            }
            return result
        }
    }

    /**
     * These are the only public way to build these directions. Their default values repeat those
     * of the matching data classes.
     */
    companion object {
        fun globalActionToRlsFragment(eventCd: String, rlsCd: String): NavDirections =
            GlobalActionToRlsFragment(eventCd, rlsCd)

        fun globalActionToLotRlsFragment(lotRlsCd: String): NavDirections =
            GlobalActionToLotRlsFragment(lotRlsCd)

        fun navigationToHome(isLogin: Boolean = false, loginId: String? = null): NavDirections =
            NavigationToHome(isLogin, loginId)

        fun navigationToNewInformation(
            tabNumber: FavoritePagerTab = FavoritePagerTab.FIRST
        ): NavDirections = NavigationToNewInformation(tabNumber)

        fun navigationToFavoriteArtist(
            tabNumber: FavoritePagerTab = FavoritePagerTab.FIRST
        ): NavDirections = NavigationToFavoriteArtist(tabNumber)

        /**
         * ActionOnlyNavDirections carries just the action id, and its arguments Bundle is empty.
         */
        fun navigationToTodoList(): NavDirections =
            ActionOnlyNavDirections(R.id.navigation_to_todoList)

        fun navigationToHistoryPager(historyTabPosition: Int = 0): NavDirections =
            NavigationToHistoryPager(historyTabPosition)

        fun navigationToMenu(): NavDirections = ActionOnlyNavDirections(R.id.navigation_to_menu)
    }
}
