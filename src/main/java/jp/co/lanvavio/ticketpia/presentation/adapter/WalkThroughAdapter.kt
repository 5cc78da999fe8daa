/*
 * Supplies walkthrough pages to a ViewPager, building each page fragment from the image, title and
 * text resource ids found at the same index of three parallel lists. The page count comes from
 * imageIdList alone, so the other two lists need at least as many entries or getItem throws
 * IndexOutOfBoundsException. Only the visible page is resumed.
 */
package jp.co.lanvavio.ticketpia.presentation.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import java.util.ArrayList

import jp.co.lanvavio.ticketpia.presentation.controller.WalkThroughItemFragment

class WalkThroughAdapter(
    fragmentManager: FragmentManager,
    private val imageIdList: ArrayList<Int>,
    private val titleIdList: ArrayList<Int>,
    private val textIdList: ArrayList<Int>
) : FragmentStatePagerAdapter(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getItem(position: Int): Fragment {
        val imageId = imageIdList[position]
        val titleId = titleIdList[position]
        val textId = textIdList[position]
        return WalkThroughItemFragment.from(imageId, titleId, textId)
    }

    override fun getCount(): Int {
        return imageIdList.size
    }
}
