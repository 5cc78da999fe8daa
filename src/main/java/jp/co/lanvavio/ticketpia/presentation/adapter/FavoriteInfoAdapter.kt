/*
 * Supplies a fixed two-page pager, with new information at page 0 and favorite information at page
 * 1, and gives each page the host's show/hide loading callbacks. Because of
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed state.
 * instantiateItem points the two fields at whichever fragment the pager actually attaches, so
 * searchFavoriteInfo reaches the live page.
 */
package jp.co.lanvavio.ticketpia.presentation.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import jp.co.lanvavio.ticketpia.presentation.controller.FavoriteInformationFragment
import jp.co.lanvavio.ticketpia.presentation.controller.NewInformationFragment

class FavoriteInfoAdapter(
    fragmentManager: FragmentManager,
    private val showNewInfoLoading: () -> Unit,
    private val hideNewInfoLoading: () -> Unit,
    private val showFavViewLoading: () -> Unit,
    private val hideFavViewLoading: () -> Unit
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Both pages are built once and getItem returns these same instances, so the loading callbacks
     * are bound here. Pages that the pager restores after a recreation are taken over in
     * instantiateItem.
     */
    private var fragmentNewInformation = NewInformationFragment().apply {
        this.showLoadingIndicator = showNewInfoLoading
        this.hideLoadingIndicator = hideNewInfoLoading
    }
    private var fragmentFavoriteInformation = FavoriteInformationFragment().apply {
        this.showLoadingIndicator = showFavViewLoading
        this.hideLoadingIndicator = hideFavViewLoading
    }

    /**
     * getItem is only asked for positions 0 and 1, so its fallback blank Fragment is not used by
     * the pager.
     */
    override fun getCount(): Int = 2

    override fun getItem(position: Int): Fragment =
        when (position) {
            0 -> fragmentNewInformation
            1 -> fragmentFavoriteInformation
            else -> Fragment()
        }

    /**
     * For a new page, super.instantiateItem returns the instance from getItem, so the assignment
     * changes nothing. A recreated fragment does not get its callback properties back, so they are
     * set again here.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        super.instantiateItem(container, position).also { page ->
            if (page is NewInformationFragment) {
                fragmentNewInformation = page.apply {
                    this.showLoadingIndicator = showNewInfoLoading
                    this.hideLoadingIndicator = hideNewInfoLoading
                }
            } else if (page is FavoriteInformationFragment) {
                fragmentFavoriteInformation = page.apply {
                    this.showLoadingIndicator = showFavViewLoading
                    this.hideLoadingIndicator = hideFavViewLoading
                }
            }
        }

    /**
     * true refreshes page 0 and false refreshes page 1; the call goes straight to the fragment
     * held in the field.
     */
    fun searchFavoriteInfo(isNewInfo: Boolean) {
        if (isNewInfo) {
            fragmentNewInformation.setContents()
        } else {
            fragmentFavoriteInformation.setContents()
        }
    }
}
