/*
 * Shows artist search results in a RecyclerView. Each row has a display name, an optional
 * performance count and a favorite toggle, and tapping the row opens the artist's web page. The
 * caller supplies the list with setDisplayArtist and must then call reloadAllData, because setting
 * the list alone does not notify the adapter. updateDisplayArtist replaces one entry and refreshes
 * only that row. A favorite tap flips the icons locally, then hands the position and a completion
 * callback to tapFavoriteButton.
 */
package jp.co.lanvavio.ticketpia.presentation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import jp.co.lanvavio.ticketpia.R
import jp.co.lanvavio.ticketpia.data.constant.Constants
import jp.co.lanvavio.ticketpia.data.extension.setOnSingleClickListener
import jp.co.lanvavio.ticketpia.data.helper.LoginHelper
import jp.co.lanvavio.ticketpia.data.helper.TransitionHelper
import jp.co.lanvavio.ticketpia.domain.model.api.artistSearch.ArtistSearchInfo
import jp.co.lanvavio.ticketpia.presentation.controller.SearchFragmentDirections

/**
 * tapFavoriteButton receives the tapped row's position and a function that makes the button
 * clickable again when called.
 */
class SearchArtistAdapter(
    val context: Context,
    val tapFavoriteButton: (Int, () -> Unit) -> Unit
) :
    RecyclerView.Adapter<SearchArtistAdapter.SearchArtistViewHolder>() {

    private val inflater = LayoutInflater.from(context)

    /**
     * Holds the caller's list reference itself, not a copy, so later changes the caller makes to
     * that list appear on the next bind.
     */
    private var displayArtistList: ArrayList<ArtistSearchInfo> = arrayListOf()

    override fun onBindViewHolder(holder: SearchArtistViewHolder, position: Int) {

        val artistInfo = displayArtistList[position]

        // With artistNm "A" and title "B" the row shows "A ( B )". A null title leaves just the
        // name.
        val artistName: String = if (artistInfo.title == null) {
            artistInfo.artistNm
        } else {
            artistInfo.artistNm + " ( " + artistInfo.title + " )"
        }

        val artistText: TextView = holder.artistListItem.findViewById(R.id.artist_name)

        artistText.text = artistName

        // 開催回数設定
        val perfCountText: TextView = holder.artistListItem.findViewById(R.id.perf_cnt)

        // Hidden first because rows are recycled; otherwise a count from a previous artist could
        // stay visible.
        perfCountText.visibility = View.GONE

        // A null or zero count keeps the text hidden. A count of 3 shows the title string, a
        // space, "3" and then the unit string.
        val perfCountNumber = artistInfo.perfCnt?.toInt()

        if (perfCountNumber != null) {
            if (perfCountNumber > 0) {
                perfCountText.visibility = View.VISIBLE
                perfCountText.text =
                    context.getString(R.string.perf_count_title) + " " + "$perfCountNumber${context.getString(R.string.perf_count_unit)}"
            }
        }

        // お気に入り設定
        val favoriteNone: ImageView = holder.artistListItem.findViewById(R.id.favorite_artist_none)
        val favoriteActive: ImageView = holder.artistListItem.findViewById(R.id.favorite_artist)
        // Both icons start invisible so a recycled row never keeps the previous artist's favorite
        // state.
        with(favoriteActive) {
            visibility = View.INVISIBLE
        }
        with(favoriteNone) {
            visibility = View.INVISIBLE
        }

        val favoriteButton =
            holder.artistListItem.findViewById<ConstraintLayout>(R.id.favorite_image_view)

        // Re-enabled on every bind because a recycled row may have been disabled for an earlier
        // artist.
        favoriteButton.isEnabled = true

        // Only artists with canBeMyArtistFlg get an icon. The filled icon appears when logged in
        // and entryFlg is set; otherwise the empty one appears. Other artists get no icon and a
        // disabled button.
        if (artistInfo.canBeMyArtistFlg) {
            if (LoginHelper.checkLogin()) {
                if (artistInfo.entryFlg) {
                    favoriteActive.visibility = View.VISIBLE
                } else {
                    favoriteNone.visibility = View.VISIBLE
                }
            } else {
                favoriteNone.visibility = View.VISIBLE
            }
        } else {
            favoriteButton.isEnabled = false
        }

        // お気に入りタップ時挙動
        favoriteButton.run {
            // The icon swap happens before the caller acts. Clickability stays off until the
            // caller invokes the callback, so further taps wait for it.
            setOnSingleClickListener { view ->
                view.isClickable = false

                // ボタン(見た目)の切り替え
                if (favoriteActive.visibility == View.VISIBLE) {
                    favoriteActive.visibility = View.INVISIBLE
                    favoriteNone.visibility = View.VISIBLE
                } else {
                    favoriteNone.visibility = View.INVISIBLE
                    favoriteActive.visibility = View.VISIBLE
                }

                // タップ時、後付け挙動
                tapFavoriteButton(position) {
                    view.isClickable = true
                }

            }
        }

        // アーティストページ遷移
        holder.artistListItem.run {
            // Opens the web view screen with the URL built from artistCd, tagged with the artist
            // web view name.
            setOnSingleClickListener {
                TransitionHelper.transition(
                    it,
                    SearchFragmentDirections.actionSearchFragmentToWebViewFragment(
                        TransitionHelper.createArtistUrl(artistInfo.artistCd),
                        viewName = Constants.ViewName.WEB_VIEW_ARTIST
                    )
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchArtistViewHolder {
        val view = inflater.inflate(R.layout.layout_search_artist, parent, false)

        return SearchArtistViewHolder(view)
    }

    override fun getItemCount(): Int {
        return displayArtistList.size
    }

    fun reloadAllData() {
        notifyDataSetChanged()
    }

    /**
     * Stores the list without notifying; call reloadAllData afterwards.
     */
    fun setDisplayArtist(list: ArrayList<ArtistSearchInfo>) {
        this.displayArtistList = list
    }

    // 部分更新用
    fun updateDisplayArtist(info: ArtistSearchInfo, position: Int) {
        // position must be inside the current list, or the assignment throws
        // IndexOutOfBoundsException.
        this.displayArtistList[position] = info
        notifyItemChanged(position)
    }

    inner class SearchArtistViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val artistListItem: ConstraintLayout = itemView.findViewById(R.id.search_artist)
    }
}
