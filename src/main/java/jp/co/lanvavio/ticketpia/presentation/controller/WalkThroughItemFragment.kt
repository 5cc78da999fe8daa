/*
 * Shows one walkthrough page with an image, a title and a text whose resource ids are carried in
 * the fragment's arguments. from packs the three ids into a Bundle, and onViewCreated reads them
 * back and binds them to the view. Because the ids live in the arguments, they are restored when
 * the framework re-creates the fragment.
 */
package jp.co.lanvavio.ticketpia.presentation.controller

import android.os.Bundle
import android.view.View

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

import jp.co.lanvavio.ticketpia.R
import jp.co.lanvavio.ticketpia.data.extension.viewBinding
import jp.co.lanvavio.ticketpia.databinding.LayoutWalkthroughBinding

class WalkThroughItemFragment : Fragment(R.layout.layout_walkthrough) {

    companion object {
        /**
         * Passes the ids through arguments rather than constructor parameters, because the
         * framework re-creates fragments with the no-argument constructor and then restores their
         * arguments.
         */
        fun from(
            @DrawableRes imageId: Int,
            @StringRes titleId: Int,
            @StringRes textId: Int
        ): WalkThroughItemFragment {
            val fragment = WalkThroughItemFragment()
            val bundle = Bundle()
            bundle.putInt("imageId", imageId)
            bundle.putInt("titleId", titleId)
            bundle.putInt("textId", textId)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val binding by viewBinding(LayoutWalkthroughBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no arguments the view stays as laid out; a missing key reads as 0, which is not a
        // valid resource id.
        arguments?.let {
            binding.walkThroughImage.setImageResource(it.getInt("imageId"))
            binding.walkThroughTitle.text = getString(it.getInt("titleId"))
            binding.walkThroughText.text = getString(it.getInt("textId"))
        }
    }
}
