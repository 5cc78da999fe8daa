/*
 * Turns annotation spans in a styled string resource into real character styles chosen by a
 * caller-supplied mapper. It returns a new spannable copy and leaves unstyled text as it is.
 */
package jp.co.lanvavio.ticketpia.data.helper

import android.text.Annotation
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannedString
import android.text.style.CharacterStyle

/**
 * HTMLのString.xmlを元に文字の装飾を行う
 */
fun CharSequence.annotatedStringResource(
    spanStyles: (Annotation) -> CharacterStyle? = { null },
): CharSequence {
    val template = this

    // SpannedでなければそのままtextViewに設定すれば良い.
    // if not spanned, we just return this raw string
    if (template !is SpannedString) return template

    // The copy keeps the original annotations. Each annotation for which spanStyles returns null
    // gets no style, and null is the default for all of them.
    return SpannableString(template).apply {
        template.length
            .let { template.getSpans(0, it, Annotation::class.java) }
            .forEach { annotation ->
                spanStyles(annotation)?.let { spanStyle ->
                    setSpan(
                        // カスタムのStyleからAnnotationに紐づくSpannableStringを生成
                        // build SpannableString from annotation and the customStyle.
                        spanStyle,
                        // Annotationが適用されていた位置を取得
                        // span(decorated part) range
                        template.getSpanStart(annotation),
                        template.getSpanEnd(annotation),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
    }
}
