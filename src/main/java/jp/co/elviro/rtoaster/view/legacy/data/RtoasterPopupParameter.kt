/*
 * Describes a popup image by its URL, layout position, background style, tap link and a loaded
 * bitmap, and parses that description from JSON. readParameter maps the position and background
 * strings to enum constants through lookup tables. It returns null when the url is absent or when
 * either string is missing or unknown, and it defaults the link to an empty string. The
 * constructor leaves image null, and it stays null until something assigns it.
 */
package jp.co.elviro.rtoaster.view.legacy.data

import android.graphics.Bitmap
import org.json.JSONObject

/**
 * ポップアップを生成するためのパラメータです。
 */
internal class RtoasterPopupParameter {

    /**
     * レイアウトを表す列挙です。
     * 必要に応じてレイアウトを拡張してください。
     */
    internal enum class RtoasterPopupLayoutPosition {
        TopEdge,
        Top,
        Middle,
        Bottom,
        BottomEdge,
    }

    /**
     * 背景画面を表す列挙です。
     * 必要に応じて背景を拡張してください。
     */
    internal enum class RtoasterPopupBackground {
        Transparent,
        TransparentTapAndClose,
        TransparentGray,
    }

    /**
     * 画像のURL
     */
    var url: String

    /**
     * レイアウトの位置
     */
    var position: RtoasterPopupLayoutPosition

    /**
     * 背景
     */
    var background: RtoasterPopupBackground

    /**
     * 画像をタップした際のリンク先
     */
    var link_destination: String

    /**
     * ロードした画像
     */
    var image: Bitmap? = null

    /**
     * 初期化します。
     *
     * @param url 画像のURL
     * @param position レイアウトの位置
     * @param background 背景
     * @param link_destination 画像をタップした際のリンク先
     */
    internal constructor(url: String, position: RtoasterPopupLayoutPosition, background: RtoasterPopupBackground, link_destination: String) {
        // Image stays null here. Only url, position, background and link_destination are set, and
        // none of them is validated.
        this.url = url
        this.position = position
        this.background = background
        this.link_destination = link_destination
    }

    internal companion object {
        /**
         * ポップアップを生成するためのパラメータを読み出します。
         * `position`と`background`はそれぞれ以下の文字列に対応しています。
         *
         * ここに記載のないものが指定された場合はnullを返します。
         *
         * ## レイアウトの位置
         * - top_edge: レイアウトの位置をTopEdgeにします。
         * - top: レイアウトの位置をTopにします。
         * - middle: レイアウトの位置をMiddleにします。
         * - bottom: レイアウトの位置をBottomにします。
         * - bottom_edge: レイアウトの位置をBottomEdgeにします。
         *
         * ## 背景
         * - transparent: 背景をTransparentにします。
         * - transparent_tap_and_close:  背景をTransparentTapAndCloseにします。
         * - transparent_gray: 背景をTransparentGrayにします。
         *
         * `link_destination`が存在しない場合は空文字が挿入されます。
         *
         * @param parameter JSON形式のパラメータ
         */
        fun readParameter(parameter: JSONObject): RtoasterPopupParameter? {
            // Both lookup tables are rebuilt on every call. Keys are exact lowercase strings, so
            // "Top" or " top" does not match and the method returns null.
            val layoutMaps = object : HashMap<String?, RtoasterPopupLayoutPosition?>() {
                init {
                    put("top_edge", RtoasterPopupLayoutPosition.TopEdge)
                    put("top", RtoasterPopupLayoutPosition.Top)
                    put("middle", RtoasterPopupLayoutPosition.Middle)
                    put("bottom", RtoasterPopupLayoutPosition.Bottom)
                    put("bottom_edge", RtoasterPopupLayoutPosition.BottomEdge)
                }
            }
            val backgroundMaps = object : HashMap<String?, RtoasterPopupBackground?>() {
                init {
                    put("transparent", RtoasterPopupBackground.Transparent)
                    put("transparent_tap_and_close", RtoasterPopupBackground.TransparentTapAndClose)
                    put("transparent_gray", RtoasterPopupBackground.TransparentGray)
                }
            }

            // A missing url key and an explicit JSON null are both treated as absent, and either
            // one makes the whole result null before anything else is read.
            val url: String? = if (parameter.has("url") && !parameter.isNull("url")) parameter.getString("url") else null
            if (url == null) return null
            val positionStr: String? = if (parameter.has("position") && !parameter.isNull("position")) parameter.getString("position") else null
            // When position is missing, positionStr is null and containsKey(null) is false, so the
            // else branch returns null from readParameter itself, not just from this expression.
            val position = if (layoutMaps.containsKey(positionStr) && layoutMaps[positionStr] != null)
                layoutMaps[positionStr]!!
            else
                return null
            // Follows the same rule as position: a missing, null or unrecognised background makes
            // readParameter return null.
            val backgroundStr: String? = if (parameter.has("background") && !parameter.isNull("background")) parameter.getString("background") else null
            val background = if (backgroundMaps.containsKey(backgroundStr) && backgroundMaps[backgroundStr] != null)
                backgroundMaps[backgroundStr]!!
            else
                return null
            // Only link_destination is optional. For
            // {"url":"u","position":"top","background":"transparent_gray"}, the result has Top,
            // TransparentGray and an empty link.
            val link_destination: String = if (parameter.has("link_destination") && !parameter.isNull("link_destination")) parameter.getString("link_destination") else ""

            return RtoasterPopupParameter(
                url,
                position,
                background,
                link_destination
            )
        }
    }
}
