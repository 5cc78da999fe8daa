/*
 * Updates the bottom navigation bar so that only the chosen tab shows its "on" image and is
 * checked. The icon tint is cleared so the drawables keep their own colours, all five tabs are
 * reset to their "off" images, and then one tab is switched to its "on" image. Menu positions come
 * from each Constants.TabBar entry's index, so the menu needs an item at each of those indices.
 */
package jp.co.lanvavio.ticketpia.data.helper

import android.app.Activity
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.bottomnavigation.BottomNavigationView
import jp.co.lanvavio.ticketpia.R
import jp.co.lanvavio.ticketpia.data.constant.Constants

class TabBarHelper {
    companion object {
        /**
         * Each call redraws all five icons, so it can be called on every tab change whatever state
         * the bar was left in.
         */
        fun setTabBarItemIcon(activity: Activity, navigation: BottomNavigationView, tabBar: Constants.TabBar){
            // タブアイコンの色指定のためのnull設定
            navigation.itemIconTintList = null

            // 全アイコンをOFFに設定する
            navigation.menu.getItem(Constants.TabBar.TOP.index).icon = ResourcesCompat.getDrawable(
                activity.resources,  R.mipmap.home_off, null)
            // A null theme loads each mipmap without theme attributes.
            navigation.menu.getItem(Constants.TabBar.NEW_INFORMATION.index).icon = ResourcesCompat.getDrawable(
                activity.resources,  R.mipmap.new_off, null)
            navigation.menu.getItem(Constants.TabBar.TODO_LIST.index).icon = ResourcesCompat.getDrawable(
                activity.resources,  R.mipmap.todo_list_off, null)
            navigation.menu.getItem(Constants.TabBar.HISTORY.index).icon = ResourcesCompat.getDrawable(
                activity.resources,  R.mipmap.history_off, null)
            navigation.menu.getItem(Constants.TabBar.MENU.index).icon = ResourcesCompat.getDrawable(
                activity.resources,  R.mipmap.menu_off, null)

            // For example, with tabBar = HISTORY only the item at HISTORY.index switches to
            // history_on and is checked; the other four keep the off images set above.
            when (tabBar) {
                Constants.TabBar.TOP -> {
                    // 該当アイコンのみONに設定する
                    navigation.menu.getItem(Constants.TabBar.TOP.index).icon = ResourcesCompat.getDrawable(
                        activity.resources,  R.mipmap.home_on, null)
                    // Marking the item checked keeps the bar's selection in step with the "on"
                    // image drawn here.
                    navigation.menu.getItem(Constants.TabBar.TOP.index).isChecked = true
                }
                Constants.TabBar.NEW_INFORMATION-> {
                    // 該当アイコンのみONに設定する
                    navigation.menu.getItem(Constants.TabBar.NEW_INFORMATION.index).icon = ResourcesCompat.getDrawable(
                        activity.resources,  R.mipmap.new_on, null)
                    // The check is set on the same index as the swapped icon, so the image and the
                    // selection match.
                    navigation.menu.getItem(Constants.TabBar.NEW_INFORMATION.index).isChecked = true
                }

                Constants.TabBar.TODO_LIST-> {
                    // 該当アイコンのみONに設定する
                    navigation.menu.getItem(Constants.TabBar.TODO_LIST.index).icon = ResourcesCompat.getDrawable(
                        activity.resources,  R.mipmap.todo_list_on, null)
                    // As in the other branches, the icon and the checked state refer to the same
                    // entry's index.
                    navigation.menu.getItem(Constants.TabBar.TODO_LIST.index).isChecked = true
                }

                Constants.TabBar.HISTORY-> {
                    // 該当アイコンのみONに設定する
                    navigation.menu.getItem(Constants.TabBar.HISTORY.index).icon = ResourcesCompat.getDrawable(
                        activity.resources,  R.mipmap.history_on, null)
                    // The selection follows the history icon that was just set.
                    navigation.menu.getItem(Constants.TabBar.HISTORY.index).isChecked = true
                }

                Constants.TabBar.MENU-> {
                    // 該当アイコンのみONに設定する
                    navigation.menu.getItem(Constants.TabBar.MENU.index).icon = ResourcesCompat.getDrawable(
                        activity.resources,  R.mipmap.menu_on, null)
                    // The menu tab is the last branch and is handled the same way as the others.
                    navigation.menu.getItem(Constants.TabBar.MENU.index).isChecked = true
                }
            }
        }
    }
}
