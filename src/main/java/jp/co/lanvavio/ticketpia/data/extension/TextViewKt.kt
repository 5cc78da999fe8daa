/*
 * Adds TextView helpers: one sets underlined text, and one detaches the view from its ViewGroup
 * parent.
 */
package jp.co.lanvavio.ticketpia.data.extension

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.UnderlineSpan
import android.view.ViewGroup
import android.widget.TextView

/**
 * テキストに下線を追加する関数
 * @param text (String?) 文字
 */
fun TextView.textWithUnderline(text: String?) {
    // Null or empty input leaves the existing text unchanged rather than clearing it.
    if (text.isNullOrEmpty()) return
    val spannableStringBuilder = SpannableStringBuilder()
    val underlinedSpan = UnderlineSpan()
    // The builder is new, so start is 0 and the span covers the whole text. INCLUSIVE_EXCLUSIVE
    // also underlines text inserted later at the start.
    val start = spannableStringBuilder.length
    spannableStringBuilder.append(text)
    spannableStringBuilder.setSpan(
        underlinedSpan,
        start,
        spannableStringBuilder.length,
        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
    )
    this.text = spannableStringBuilder
}

/**
 * TextViewをparentから外す
 */
fun TextView.removeFromParent() {
    (this.parent as? ViewGroup)?.removeView(this)
}
