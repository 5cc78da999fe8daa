/*
 * Runs a paged walkthrough: a ViewPager shows one page per entry of the walkthrough lists, a row
 * of dot views marks the selected page, and a button advances or finishes. currentPage is shared
 * by the button, the back callback and the page listener, and the listener keeps the dots and
 * button text in step with it. Reaching the page at pushPermissionIndex asks for notification
 * permission on Android 13 and later. Finishing returns RESULT_CODE, which StartActivityResult
 * turns into true for the caller.
 */
package jp.co.lanvavio.ticketpia.presentation.controller

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout

import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.viewpager.widget.ViewPager

import jp.co.lanvavio.ticketpia.R
import jp.co.lanvavio.ticketpia.data.constant.Constants
import jp.co.lanvavio.ticketpia.data.constant.GAList
import jp.co.lanvavio.ticketpia.data.helper.FirebaseHelper
import jp.co.lanvavio.ticketpia.presentation.adapter.WalkThroughAdapter

class WalkThroughActivity: AppCompatActivity() {
    private lateinit var walkThroughAdapter: WalkThroughAdapter
    private var currentPage = 0
    /**
     * Dots in page order; onPageSelected indexes into this list by position, so setIndicatorView
     * must fill it before any page is selected.
     */
    private var indicatorViewList: ArrayList<View> = ArrayList()
    /**
     * Index of the last page, for example 2 when the image list has three entries.
     */
    private var maxIndex = Constants.WALK_THROUGH_IMAGE_LIST.size - 1
    private val pushPermissionIndex = 2
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>
    private lateinit var firebaseHelper: FirebaseHelper
    /**
     * Becomes true once the permission prompt has returned or was not needed, so later visits to
     * the permission page do not ask again.
     */
    private var isShowPushAlert = false

    companion object {
        const val RESULT_CODE = 201
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_walkthrough)
        firebaseHelper = FirebaseHelper.getInstance(this)
        // Registered in onCreate because launchers must be registered before the activity starts;
        // the callback sets the flag whether the permission was granted or denied.
        requestPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) {
            isShowPushAlert = true
        }
        // This callback consumes back presses, so back moves to the previous page and on the first
        // page stays at page 0 instead of closing the activity.
        onBackPressedDispatcher.addCallback {
            val viewPager = findViewById<ViewPager>(R.id.viewPager)
            if (currentPage>0) {
                currentPage--
            }
            viewPager.currentItem = currentPage
        }

        walkThroughAdapter = WalkThroughAdapter(supportFragmentManager,
            Constants.WALK_THROUGH_IMAGE_LIST,
            Constants.WALK_THROUGH_TITLE_LIST,
            Constants.WALK_THROUGH_TEXT_LIST
        )

        val viewPager = findViewById<ViewPager>(R.id.viewPager)
        viewPager.adapter = walkThroughAdapter

        // Must run before the page listener fires, since the listener reads indicatorViewList by
        // position.
        setIndicatorView()

        val nextBtn = findViewById<Button>(R.id.next_button)
        nextBtn.setOnClickListener {
            // On the last page the button finishes with RESULT_CODE; on any earlier page it moves
            // forward one page, for example from page 1 to page 2.
            if (currentPage == maxIndex) {
                setResult(RESULT_CODE, Intent())
                finish()
            } else {
                currentPage++
                viewPager.currentItem = currentPage
                setButtonText(nextBtn)
            }
        }

        viewPager.apply {
            addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    // Keeps currentPage in sync when the user swipes instead of using the button
                    // or back.
                    currentPage = position
                    setButtonText(nextBtn)

                    for (i in 0..<Constants.WALK_THROUGH_IMAGE_LIST.size) {
                        if (i == position) {
                            indicatorViewList[i].background =
                                ResourcesCompat.getDrawable(
                                    this@WalkThroughActivity.resources,
                                    R.drawable.walk_through_indicator_view_active,
                                    null
                                )
                        } else {
                            indicatorViewList[i].background =
                                ResourcesCompat.getDrawable(
                                    this@WalkThroughActivity.resources,
                                    R.drawable.walk_through_indicator_view_inactive,
                                    null
                                )
                        }
                    }
                    // The permission check runs each time this page is selected, and
                    // isShowPushAlert stops it from asking again.
                    if (position == pushPermissionIndex) {
                        checkPushNotice()
                    }
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        firebaseHelper.setScreenName(GAList.ScreenName.WALKTHROUGH)
    }

    private fun setIndicatorView() {
        val indicatorArea = findViewById<LinearLayout>(R.id.indicator_area)
        val width = resources.getDimension(R.dimen.DP_5).toInt()
        val height = resources.getDimension(R.dimen.DP_5).toInt()
        val marginStart = resources.getDimension(R.dimen.DP_5).toInt()
        // One dot is made per walkthrough image, so the dot count matches the page count.
        for (i in 0..<Constants.WALK_THROUGH_IMAGE_LIST.size) {
            val indicatorView = View(this)
            // Only the first dot is active at start, and it gets no start margin, so the spacing
            // appears only between dots.
            if (i == 0) {
                indicatorView.background =
                    getDrawable(R.drawable.walk_through_indicator_view_active)
                indicatorView.layoutParams = LinearLayout.LayoutParams(width, height)
            } else {
                indicatorView.background =
                    getDrawable(R.drawable.walk_through_indicator_view_inactive)
                val layoutParams = LinearLayout.LayoutParams(width, height)
                layoutParams.marginStart = marginStart
                indicatorView.layoutParams = layoutParams
            }
            indicatorArea.addView(indicatorView)
            indicatorViewList.add(indicatorView)
        }
    }

    private fun setButtonText(nextBtn: Button) {
        // The last page shows the login text, matching the button's finishing behaviour there.
        if (currentPage == maxIndex) {
            nextBtn.text = getString(R.string.walk_through_next_button_login_text)
        } else {
            nextBtn.text = getString(R.string.walk_through_next_button_text)
        }
    }

    private fun checkPushNotice() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33; on older versions nothing
        // is asked and the flag stays unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!isShowPushAlert && ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED) {
                // 権限がない場合はリクエストを表示
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                // Permission is already granted or was asked before, so the page is marked as
                // handled without showing a prompt.
                isShowPushAlert = true
            }

        }
    }

    /**
     * Starts WalkThroughActivity with no input and reports true only when it finished with
     * RESULT_CODE (201); any other result code, such as a cancelled result, gives false.
     */
    class StartActivityResult: ActivityResultContract<Void?, Boolean>() {
        override fun createIntent(context: Context, input: Void?): Intent {
            return Intent(context, WalkThroughActivity::class.java)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
            return resultCode == RESULT_CODE
        }
    }
}
