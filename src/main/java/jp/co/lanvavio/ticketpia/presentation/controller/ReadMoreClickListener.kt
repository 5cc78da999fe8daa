/*
 * Builds the click handler for the search screen's read-more button. Each click resets the
 * button's label and down-arrow icon. The first click shows every artist already held in
 * searchAction, and later clicks add more artist items.
 */
package jp.co.lanvavio.ticketpia.presentation.controller

import android.view.View

import jp.co.lanvavio.ticketpia.R
import jp.co.lanvavio.ticketpia.databinding.FragmentSearchBinding

fun FragmentSearchBinding.readMoreClickListener(fragment: SearchFragment): (v: View) -> Unit {
    return {
        readMoreButton.text = fragment.getString(R.string.more_read_button_text)
        readMoreButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.icon_arrw_down_blue, 0)
        readMoreButton.compoundDrawablePadding = 0
        // On the first click, the flag is cleared so that every later click goes to the else
        // branch.
        if (fragment.isReadMoreButtonOpenFirst) {
            fragment.isReadMoreButtonOpenFirst = false
            // ArrayList(...) hands the adapter a copy rather than searchAction's own list.
            fragment.searchArtistAdapter.setDisplayArtist(ArrayList(fragment.searchAction.artistSearchList))
            // 全てのアーティストデータを表示
            fragment.searchArtistAdapter.reloadAllData()
            // The button is hidden only here, after the first expansion, and only when
            // artistsLocator is 0.
            if (fragment.searchAction.artistsLocator == 0) {
                // もっと見るボタンを非表示にする
                fragment.parentView.readMoreButton.visibility = View.GONE
            }
        } else {
            fragment.addSearchArtistItemView()
        }
    }
}
