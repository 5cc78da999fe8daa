/*
 * Hosts a two-page pager of child lists, shows a login prompt over it when the user is not logged
 * in, and lets each child page drive its own loading indicator. onViewCreated sets up the login
 * area, binds the layout and stores both indicator views, then createView builds the pager, its
 * adapter and the tabs. The inner adapter gives each child fragment show and hide callbacks that
 * act on the indicator for its page, so the indicators must be assigned before any page is
 * created. A login result other than TelAuth detaches and reattaches the fragment, so its view is
 * rebuilt and the login check runs again.
 */
package jp.co.lanvavio.ticketpia.presentation.controller

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import jp.co.lanvavio.ticketpia.R
import jp.co.lanvavio.ticketpia.data.constant.Constants
import jp.co.lanvavio.ticketpia.data.helper.LoginHelper
import jp.co.lanvavio.ticketpia.databinding.FragmentFavoriteBinding
import jp.co.lanvavio.ticketpia.presentation.controller.common.CommonFragment

class FavoriteFragment : CommonFragment<FragmentFavoriteBinding>() {

    private lateinit var parentView: FragmentFavoriteBinding
    /**
     * Navigation arguments; tabNumber selects the page shown first and is FIRST when the caller
     * passes none.
     */
    private val args: FavoriteFragmentArgs by navArgs()
    private lateinit var favoriteInfoAdapter: FavoritePageAdapter
    private lateinit var viewPager: ViewPager2

    /**
     * Loading indicators for the first and second pages; assigned in onViewCreated and read only
     * by the callbacks the adapter gives its pages.
     */
    internal lateinit var infoViewIndicator: ConstraintLayout
    internal lateinit var favViewIndicator: ConstraintLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initialize(Constants.ViewName.NEW_INFORMATION)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        parentView = FragmentFavoriteBinding.inflate(inflater, container, false)
        return parentView.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 遷移時の挙動を制御
        restoreTransition(view)
        // Evaluated every time the view is created, so re-creating the view after login (see
        // onLoginActivityResult) hides the prompt.
        if (!LoginHelper.checkLogin()) {
            // 未ログインの場合
            view.findViewById<ConstraintLayout>(R.id.login_area).visibility = View.VISIBLE
            view.findViewById<Button>(R.id.login_button)
                .setOnClickListener {
                    loginActivityLauncher.launch(LoginActivity.ActivityInput())
                }
        } else {
            // INVISIBLE rather than GONE keeps the login area's space in the layout while hiding
            // it.
            view.findViewById<ConstraintLayout>(R.id.login_area).visibility = View.INVISIBLE
        }
        setContentView(parentView)
        // Set before createView so the adapter's show and hide callbacks never touch an
        // uninitialized lateinit field.
        infoViewIndicator = parentView.newinfoViewIndicator
        favViewIndicator = parentView.favoriteViewIndicator
        createView()
    }

    private fun createView() {
        viewPager = parentView.favPager
        favoriteInfoAdapter = FavoritePageAdapter(this)
        viewPager.adapter = favoriteInfoAdapter
        // Jumps without animation to the tab from the arguments, e.g. SECOND opens straight on the
        // second page.
        viewPager.setCurrentItem(args.tabNumber.position, false)
        // Labels each tab by its position; a position matching neither FIRST nor SECOND gets no
        // text or icon.
        TabLayoutMediator(
                parentView.favTabLayout,
                viewPager,
                TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                    if (position == Constants.FavoritePagerTab.FIRST.position) {
                        tab.text = Constants.FavoritePagerTab.FIRST.title
                        // context is null when the fragment is not attached, and then the tab is
                        // left without an icon.
                        tab.icon = context?.let {
                            ResourcesCompat.getDrawable(it.resources,
                                R.mipmap.icon_new_disable,
                                null)
                        }
                    } else if (position == Constants.FavoritePagerTab.SECOND.position) {
                        tab.text = Constants.FavoritePagerTab.SECOND.title
                        tab.icon = context?.let {
                            ResourcesCompat.getDrawable(it.resources,
                                R.mipmap.icon_favorite_disable,
                                null)
                        }
                    }
                }).attach()
    }

    inner class FavoritePageAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        private lateinit var fragmentNewInformation: NewInformationFragment
        private lateinit var fragmentFavoriteInformation: FavoriteInformationFragment

        /**
         * One page per FavoritePagerTab value.
         */
        override fun getItemCount(): Int = Constants.FavoritePagerTab.values().size
        override fun createFragment(position: Int): Fragment {
            return if (position == Constants.FavoritePagerTab.FIRST.position) {
                fragmentNewInformation = NewInformationFragment()
                // Shows the indicator only when it is GONE and hides it only when it is VISIBLE,
                // so an INVISIBLE indicator is left as it is.
                fragmentNewInformation.showLoadingIndicator = {
                    if (infoViewIndicator.visibility == View.GONE) {
                        infoViewIndicator.visibility = View.VISIBLE
                    }
                }
                fragmentNewInformation.hideLoadingIndicator = {
                    if (infoViewIndicator.visibility == View.VISIBLE) {
                        infoViewIndicator.visibility = View.GONE
                    }
                }
                fragmentNewInformation
            } else if (position == Constants.FavoritePagerTab.SECOND.position) {
                fragmentFavoriteInformation = FavoriteInformationFragment()
                fragmentFavoriteInformation.showLoadingIndicator = {
                    if (favViewIndicator.visibility == View.GONE) {
                        favViewIndicator.visibility = View.VISIBLE
                    }
                }
                fragmentFavoriteInformation.hideLoadingIndicator = {
                    if (favViewIndicator.visibility == View.VISIBLE) {
                        favViewIndicator.visibility = View.GONE
                    }
                }
                fragmentFavoriteInformation
            } else {
                fragmentFavoriteInformation
            }
        }
    }

    override fun onLoginActivityResult(it: LoginActivity.ActivityResult) {
        if (it is LoginActivity.ActivityResult.TelAuth) {
            // A TelAuth result starts the login screen again with the url it carries.
            loginActivityLauncher.launch(LoginActivity.ActivityInput(it.url))
        } else {
            // 再表示
            parentFragmentManager.beginTransaction().detach(this).commit()
            parentFragmentManager.beginTransaction().attach(this).commit()
        }
    }

}
