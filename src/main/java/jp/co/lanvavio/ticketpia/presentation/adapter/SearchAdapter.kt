/*
 * Backs a two-page search pager, with position 0 holding the performance search fragment and
 * position 1 the artist search fragment, both built eagerly with the same callbacks. search() logs
 * a Firebase event with the query text and passes the text to whichever fragment matches the
 * isPerformance flag. instantiateItem replaces the held references with the fragments the
 * FragmentManager actually returns, so search() reaches the attached instances even after state
 * has been restored.
 */
package jp.co.lanvavio.ticketpia.presentation.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import jp.co.lanvavio.ticketpia.data.constant.GAList
import jp.co.lanvavio.ticketpia.data.helper.FirebaseHelper
import jp.co.lanvavio.ticketpia.presentation.controller.SearchArtistsFragment
import jp.co.lanvavio.ticketpia.presentation.controller.SearchPerformanceFragment

import kotlinx.serialization.ImplicitReflectionSerializer

class SearchAdapter(
        fragmentManager: FragmentManager,
        searchProcessingCallback: (isPerformance: Int) -> Unit,
        showLoadingIndicator: () -> Unit,
        hideLoadingIndicator: () -> Unit)
    : FragmentStatePagerAdapter(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Any position other than 0 or 1 yields an empty Fragment; because getCount returns 2, the
     * pager does not request such a position.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> this.fragmentSearchPerformance
            1 -> this.fragmentSearchArtists
            else -> Fragment()
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The pager may return a fragment restored from saved state instead of the one from
        // getItem, so the field is reassigned to keep search() pointed at that instance.
        val fragment = super.instantiateItem(container, position)
        when (fragment) {
            is SearchPerformanceFragment -> this.fragmentSearchPerformance = fragment
            is SearchArtistsFragment -> this.fragmentSearchArtists = fragment
        }
        return fragment
    }

    /**
     * ArtistsFragment
     */
    private var fragmentSearchArtists: SearchArtistsFragment =
            SearchArtistsFragment(
                    searchProcessingCallback = searchProcessingCallback,
                    showLoadingIndicator = showLoadingIndicator,
                    hideLoadingIndicator = hideLoadingIndicator)

    /**
     * PerformanceFragment
     */
    private var fragmentSearchPerformance: SearchPerformanceFragment =
            SearchPerformanceFragment(
                    searchProcessingCallback = searchProcessingCallback,
                    showLoadingIndicator = showLoadingIndicator,
                    hideLoadingIndicator = hideLoadingIndicator)

    /**
     * アーティストまたはイベントを検索
     *
     * @param [text] アーティストまたはイベント名
     * @param [isPerformance] true: イベント, false: アーティスト
     */
    @ImplicitReflectionSerializer
    fun search(text: String, isPerformance: Boolean, firebaseHelper: FirebaseHelper) {
        // A true flag pairs the EVENT action with the performance fragment, and a false flag pairs
        // the ARTIST action with the artists fragment.
        if (isPerformance) {
            firebaseHelper.logEvent(
                    GAList.CategoryValue.SEARCH,
                    GAList.ActionValue.EVENT, text)
            this.fragmentSearchPerformance.setSearchItemView(searchString = text)
        } else {
            firebaseHelper.logEvent(
                    GAList.CategoryValue.SEARCH,
                    GAList.ActionValue.ARTIST, text)
            this.fragmentSearchArtists.setSearchItemView(searchString = text)
        }
    }

    /**
     * This count must stay in step with the cases in getItem; raising it would expose the empty
     * Fragment fallback.
     */
    override fun getCount(): Int = 2
}
