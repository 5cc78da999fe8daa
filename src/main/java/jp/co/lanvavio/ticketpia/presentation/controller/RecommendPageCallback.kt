/*
 * Updates the recommendation pager's next and back buttons whenever the page changes. The size of
 * the action's top contents list is used as the page count.
 */
package jp.co.lanvavio.ticketpia.presentation.controller

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

class RecommendPageCallback(val nextButton: ConstraintLayout, val backButton: ConstraintLayout, val fragment: TopFragment) : ((Int) -> Unit) {
    /**
     * レコメンドページ変更通知
     */
    override fun invoke(pos: Int) {

        // ページポジションの変化に応じたボタン表示処理
        with(pos) {
            // Page 0 shows only next, the last index only back, and any other page both. With five
            // items, page 4 shows only back and pages 1 to 3 show both.
            if (0 == pos) {
                nextButton.visibility = View.VISIBLE
                backButton.visibility = View.GONE
            } else if (pos == fragment.action.topContentsList.size - 1) {
                nextButton.visibility = View.GONE
                backButton.visibility = View.VISIBLE
            } else {
                nextButton.visibility = View.VISIBLE
                backButton.visibility = View.VISIBLE
            }
        }
    }
}
