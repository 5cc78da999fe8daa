package jp.co.lanvavio.ticketpia.presentation.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import jp.co.lanvavio.ticketpia.presentation.controller.FavoriteInformationFragment
import jp.co.lanvavio.ticketpia.presentation.controller.NewInformationFragment

class FavoriteInfoAdapter(
    fragmentManager: FragmentManager,
    showNewInfoLoading: () -> Unit,
    hideNewInfoLoading: () -> Unit,
    showFavViewLoading: () -> Unit,
    hideFavViewLoading: () -> Unit
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Both pages are built once and getItem returns these same instances, so the loading callbacks
     * are bound here.
     */
    private val fragmentNewInformation = NewInformationFragment().apply {
        this.showLoadingIndicator = showNewInfoLoading
        this.hideLoadingIndicator = hideNewInfoLoading
    }
    private val fragmentFavoriteInformation = FavoriteInformationFragment().apply {
        this.showLoadingIndicator = showFavViewLoading
        this.hideLoadingIndicator = hideFavViewLoading
    }

    /**
     * Page 0 is new information and page 1 is favorites; any other index gets an empty Fragment.
     */
    override fun getCount(): Int = 2

    override fun getItem(position: Int): Fragment =
        when (position) {
            0 -> fragmentNewInformation
            1 -> fragmentFavoriteInformation
            else -> Fragment()
        }

    /**
     * Reloads only the page picked by isNewInfo.
     */
    fun searchFavoriteInfo(isNewInfo: Boolean) {
        if (isNewInfo) {
            fragmentNewInformation.setContents()
        } else {
            fragmentFavoriteInformation.setContents()
        }
    }
}
