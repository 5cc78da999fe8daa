/*
 * Shows a bottom sheet of help text taken from a string resource, whose id newInstance stores in
 * the fragment arguments. When the view is created, the id is read back and its text is passed
 * through styledText, which turns style annotations into bold or smaller spans. The result is set
 * on the contents view, and the close button dismisses the sheet.
 */
package jp.co.lanvavio.ticketpia.presentation.controller

import android.graphics.Typeface
import android.os.Bundle
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.annotation.StringRes
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import jp.co.lanvavio.ticketpia.R
import jp.co.lanvavio.ticketpia.data.extension.setOnSingleClickListener
import jp.co.lanvavio.ticketpia.data.helper.annotatedStringResource
import jp.co.lanvavio.ticketpia.databinding.FragmentHelpGuideBinding

class HelpGuideFragment : BottomSheetDialogFragment(R.layout.fragment_help_guide) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = FragmentHelpGuideBinding.bind(view)
        with(binding) {
            // 閉じるボタン
            helpGuideCloseButton.setOnSingleClickListener {
                if (activity != null && activity?.isFinishing != true) {
                    dismiss()
                }
            }
        }

        // A missing or non-positive id leaves the contents empty instead of calling getText. For
        // example, getInt returns 0 when the key is absent.
        arguments?.let {
            // 指定された文字列リソースを装飾して表示
            binding.helpGuideContents.text =
                styledText(it.getInt(KeyContentsId).takeIf { it > 0 }?.let { getText(it) } ?: "")
        }
    }

    /**
     * styled文字列を生成
     */
    private fun styledText(template: CharSequence): CharSequence =
        template.annotatedStringResource {
            // An annotation with key style and value title becomes bold, and one with value sub
            // becomes 0.9 of the text size. Any other annotation maps to null.
            when {
                it.key == "style" && it.value == "title" ->
                    StyleSpan(Typeface.BOLD)
                it.key == "style" && it.value == "sub" ->
                    RelativeSizeSpan(0.9f)
                else -> null
            }
        }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialog
    }

    companion object {
        private const val KeyContentsId = "KeyContentsId"

        fun newInstance(
            @StringRes contentsId: Int
        ) = HelpGuideFragment().apply {
            arguments = Bundle().apply {
                putInt(KeyContentsId, contentsId)
            }
        }
    }
}
