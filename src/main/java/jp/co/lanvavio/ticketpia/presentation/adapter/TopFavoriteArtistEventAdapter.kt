/*
 * Shows favorite artists as one text row each, in the form name(count). Tapping a row sends an
 * analytics event and then opens that artist's page in a slide-in web view.
 * setDisplayTopFavoriteArtistInfoData swaps in a new list without refreshing, so reloadAllData
 * must follow it. clearInfo empties the list and refreshes in one call.
 */
package jp.co.lanvavio.ticketpia.presentation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import jp.co.lanvavio.ticketpia.R
import jp.co.lanvavio.ticketpia.data.constant.Constants
import jp.co.lanvavio.ticketpia.data.constant.GAList
import jp.co.lanvavio.ticketpia.data.extension.setOnSingleClickListener
import jp.co.lanvavio.ticketpia.data.helper.TransitionHelper
import jp.co.lanvavio.ticketpia.domain.model.api.favoriteArtistGet.ArtistInfo
import jp.co.lanvavio.ticketpia.presentation.controller.TopFragmentDirections

/**
 * お気に入りアーティスト用アダプタ
 */
class TopFavoriteArtistEventAdapter(
    val context: Context,
    private val sendFirebase: (GAList.ActionValue, String) -> Unit
) : RecyclerView.Adapter<TopFavoriteArtistEventAdapter.TopFavoriteArtistEventHolder>() {
    /**
     * Created once from the constructor context and reused for every row inflation.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /** お気に入りアーティスト情報一覧 */
    private var topFavoriteArtistInfoList: ArrayList<ArtistInfo> = arrayListOf()

    /**
     * ViewHolder生成処理
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopFavoriteArtistEventHolder {
        // attachToRoot is false so the RecyclerView attaches the row itself.
        val view = inflater.inflate(R.layout.item_top_favorite_artist, parent, false)
        return TopFavoriteArtistEventHolder(view)
    }

    /**
     * リスト行数返却
     */
    override fun getItemCount(): Int {
        // An empty list, including right after clearInfo, shows no rows.
        return topFavoriteArtistInfoList.count()
    }

    /**
     * リスト紐付け
     */
    override fun onBindViewHolder(holder: TopFavoriteArtistEventHolder, position: Int) {
        val artistInfo = topFavoriteArtistInfoList[position]
        // For example, artistNm "A" with perfCnt 3 is shown as "A(3)".
        holder.itemArtistName.text = artistInfo.artistNm + "(" + artistInfo.perfCnt + ")"
        // The listener is replaced on every bind, so a recycled holder always acts on the artist
        // it currently shows.
        holder.itemArtistName.setOnSingleClickListener {
            // The analytics event is sent before navigation, with an empty string as the second
            // argument.
            sendFirebase(GAList.ActionValue.FAVORITE, "")
            TransitionHelper.transition(
                it,
                TopFragmentDirections.actionTopFragmentToWebViewFragmentSlide(
                    // アーティストIDを元にURL生成
                    url = TransitionHelper.createArtistUrl(artistInfo.artistCd),
                    viewName = Constants.ViewName.WEB_VIEW_ARTIST,
                    isBlankOpen = true,
                    isNormalContents = true
                )
            )
        }
    }

    /**
     * 一覧データのクリア
     */
    fun clearInfo() {
        // A new empty list is assigned rather than clearing the old one, so a list the caller
        // passed in earlier is left unchanged.
        topFavoriteArtistInfoList = arrayListOf()
        reloadAllData()
    }

    /**
     * リスト全体の再読み込み
     */
    fun reloadAllData() {
        this.notifyDataSetChanged()
    }

    /**
     * @param list: 一覧画面表示用お気に入りアーティスト情報リスト
     */
    fun setDisplayTopFavoriteArtistInfoData(list: ArrayList<ArtistInfo>) {
        // Stores the caller's reference without notifying the view, so reloadAllData must be
        // called afterwards to display it.
        topFavoriteArtistInfoList = list
    }

    /**
     * [TopFavoriteArtistEventHolder] お気に入りアーティスト一覧のViewHolder
     * @param itemView アイテムビュー
     */
    inner class TopFavoriteArtistEventHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /** アーティスト名 */
        val itemArtistName: TextView = itemView.findViewById(R.id.item_favorite_artist_text)
    }
}
