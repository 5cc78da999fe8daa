/*
 * Drives a horizontal recommendation carousel in the top screen's binding. setRecommendView loads
 * the list into the adapter, wires next and back buttons that smooth-scroll one item per tap, and
 * adds a scroll listener that keeps a row of dot indicators and topRecommendPosition in step with
 * the last visible item. topRecommendPosition is written by that listener and read by the button
 * handlers and the completion callback, which runs each time scrolling comes to rest. Two small
 * methods show or hide a loading indicator.
 */
package jp.co.lanvavio.ticketpia.presentation.view

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import jp.co.lanvavio.ticketpia.R
import jp.co.lanvavio.ticketpia.data.constant.GAList
import jp.co.lanvavio.ticketpia.databinding.FragmentTopBinding
import jp.co.lanvavio.ticketpia.domain.model.api.topContentsGet.TopContentsInfo
import jp.co.lanvavio.ticketpia.presentation.adapter.TopRecommendAdapter

class TopView(
    private val context: Context,
    private val parentView: FragmentTopBinding,
    private val sendFirebase: (value: GAList.ActionValue, contentId: String) -> Unit
) {
    /**
     * Dot views in item order, rebuilt by setIndicatorView, so an index here matches an adapter
     * position.
     */
    private var indicatorViewList: ArrayList<View> = arrayListOf()
    /**
     * Index of the last visible item as of the latest scroll event; reset to 0 whenever new data
     * is loaded.
     */
    var topRecommendPosition: Int = 0

    /**
     * おすすめ公演エリアにセット
     * @param topContentsList ArrayList<TopContentsInfo>
     * @param recommendAreaView RecyclerView
     * @param topRecommendAdapter TopRecommendAdapter
     */
    fun setRecommendView(
        topContentsList: ArrayList<TopContentsInfo>,
        recommendAreaView: RecyclerView,
        topRecommendAdapter: TopRecommendAdapter,
        completion: (position: Int) -> Unit
    ) {
        val recommendNextButton = parentView.recommendNextButton
        val recommendBackButton = parentView.recommendBackButton

        // 次へボタンは表示、戻るボタンは非表示にする
        recommendNextButton.visibility = View.VISIBLE
        recommendBackButton.visibility = View.GONE

        // The adapter must hold the new list before setRecyclerView reads the layout manager's
        // item count, because that count sets how many dots are built.
        topRecommendAdapter.setDisplayPerformance(topContentsList)
        topRecommendAdapter.reloadAllData()
        topRecommendPosition = 0

        // Without a LinearLayoutManager the method returns here, leaving the adapter loaded but
        // with no dots, scroll listener or button handlers set.
        val layoutManager: LinearLayoutManager =
            recommendAreaView.layoutManager as? LinearLayoutManager ?: return
        setRecyclerView(recommendAreaView, layoutManager) {
            completion(topRecommendPosition)
        }

        // Onclick listener 次へボタン
        recommendNextButton.setOnClickListener {
            // SNAP_TO_START makes the target item line up with the list's leading edge instead of
            // stopping as soon as it is merely visible.
            val smoothScroller = object : LinearSmoothScroller(this.context) {
                override fun getHorizontalSnapPreference(): Int {
                    return SNAP_TO_START
                }
            }
            // Targets one past the current index, e.g. from 2 to 3; topRecommendPosition itself
            // changes only later, in onScrolled.
            smoothScroller.targetPosition = topRecommendPosition + 1
            layoutManager.startSmoothScroll(smoothScroller)

            recommendBackButton.visibility = View.VISIBLE

            // This compares the index from before this scroll settles; with 5 items, the button
            // hides on a tap made while the index is 4.
            if (topRecommendPosition == topContentsList.size - 1) {
                recommendNextButton.visibility = View.GONE
            }
        }

        // Onclick listener 戻るボタン
        recommendBackButton.setOnClickListener {
            val smoothScroller = object : LinearSmoothScroller(this.context) {
                override fun getHorizontalSnapPreference(): Int {
                    return SNAP_TO_START
                }
            }
            // Mirrors the next button: targets one before the current index and relies on
            // onScrolled to update it.
            smoothScroller.targetPosition = topRecommendPosition - 1
            layoutManager.startSmoothScroll(smoothScroller)

            recommendNextButton.visibility = View.VISIBLE

            // As with the next button, this reads the index from before the scroll, so the back
            // button hides on a tap made while the index is already 0.
            if (topRecommendPosition == 0) {
                recommendBackButton.visibility = View.GONE
            }
        }
    }


    /**
     * Indicator positioning
     * @param recyclerView RecyclerView
     * @param layoutManager LinearLayoutManager
     */
    private fun setRecyclerView(
        recyclerView: RecyclerView,
        layoutManager: LinearLayoutManager,
        completion: () -> Unit
    ) {
        // With no items, no dots are built and no listener is added, so completion is never
        // called.
        if (layoutManager.itemCount < 1) return

        setIndicatorView(layoutManager.itemCount)

        // Add Listener to capture scroll to newer position
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // RecyclerView.NO_POSITION (-1) can come back when nothing is visible; the bounds
                // check below keeps it from indexing the dots.
                val listPosition = layoutManager.findLastVisibleItemPosition()
                val listCount = layoutManager.itemCount
                topRecommendPosition = listPosition

                // Set indicator view
                for (position in 0 until listCount) {
                    if (position < indicatorViewList.size) {
                        indicatorViewList[position].background = ResourcesCompat.getDrawable(
                            context.resources,
                            R.drawable.walk_through_indicator_view_inactive,
                            null
                        )
                    }
                }

                if (listPosition >= 0 && listPosition < indicatorViewList.size) {
                    indicatorViewList[listPosition].background = ResourcesCompat.getDrawable(
                        context.resources,
                        R.drawable.walk_through_indicator_view_active,
                        null
                    )
                }

            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // Fires once per settle, whether from a button's smooth scroll or a user's swipe,
                // and passes on topRecommendPosition as onScrolled last set it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    completion()
                }

            }
        })
    }

    /**
     * Builds one indicator view per item, the first one active
     */
    private fun setIndicatorView(itemViewCount: Int) {
        val indicatorArea = parentView.indicatorArea
        // Clearing both the container and the list keeps them the same length, equal to
        // itemViewCount.
        indicatorArea.removeAllViews()
        indicatorViewList = arrayListOf()
        val activeIndicatorWidthAndHeight = context.resources.getDimension(R.dimen.DP_5).toInt()
        val inActiveIndicatorWidthAndHeight = context.resources.getDimension(R.dimen.DP_5).toInt()
        val inActiveIndicatorMargin = context.resources.getDimension(R.dimen.DP_5).toInt()

        // With 3 items this adds active, inactive, inactive; only the first dot lacks a start
        // margin, so each later dot is spaced from the one before it.
        for (index in 0 until itemViewCount) {
            val view: View = View(context)

            if (index == 0) {
                val activeIndicatorViewDrawable =
                    context.getDrawable(R.drawable.walk_through_indicator_view_active)
                val activeIndicatorViewParams = LinearLayout.LayoutParams(
                    activeIndicatorWidthAndHeight,
                    inActiveIndicatorWidthAndHeight
                )
                view.background = activeIndicatorViewDrawable
                view.layoutParams = activeIndicatorViewParams
            } else {
                val inActiveIndicatorViewDrawable =
                    context.getDrawable(R.drawable.walk_through_indicator_view_inactive)
                val inActiveIndicatorViewParams = LinearLayout.LayoutParams(
                    activeIndicatorWidthAndHeight,
                    inActiveIndicatorWidthAndHeight
                )
                inActiveIndicatorViewParams.marginStart = inActiveIndicatorMargin
                view.background = inActiveIndicatorViewDrawable
                view.layoutParams = inActiveIndicatorViewParams
            }
            indicatorArea.addView(view)
            indicatorViewList.add(view)
        }
    }

    /**
     * ローディングインジケーター 非表示
     */
    fun hideLoadingIndicator() {
        val loadingIndicator = parentView.loadingIndicator
        // Acts only on VISIBLE; an indicator left INVISIBLE is not changed.
        if (loadingIndicator.visibility == View.VISIBLE) {
            loadingIndicator.visibility = View.GONE
        }
    }

    /**
     * ローディングインジケーター 表示
     */
    fun showLoadingIndicator() {
        val loadingIndicator = parentView.loadingIndicator
        // Only a GONE indicator is shown; one left INVISIBLE stays hidden.
        if (loadingIndicator.visibility == View.GONE) {
            loadingIndicator.visibility = View.VISIBLE
        }
    }

}
