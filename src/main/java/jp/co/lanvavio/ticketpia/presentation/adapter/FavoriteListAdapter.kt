/*
 * Shows the user's favourite artists as a scrolling list and lets each row toggle its favourite
 * state or open the artist's web page. The list is handed in through setDisplayFavoriteList and
 * redrawn only when reloadAllData or updateDisplayArtist calls a notify method. Each bind resets
 * every view it touches, because rows are recycled. Favourite taps flip the icon first, then pass
 * the row position and a completion callback to tapFavoriteButton, and clicks stay off until that
 * callback runs.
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
import com.squareup.picasso.Picasso
import jp.co.lanvavio.ticketpia.R
import jp.co.lanvavio.ticketpia.data.constant.Constants
import jp.co.lanvavio.ticketpia.data.extension.setOnSingleClickListener
import jp.co.lanvavio.ticketpia.data.helper.LoginHelper
import jp.co.lanvavio.ticketpia.data.helper.TransitionHelper
import jp.co.lanvavio.ticketpia.domain.model.api.favoriteArtistGet.ArtistInfo
import jp.co.lanvavio.ticketpia.presentation.controller.FavoriteFragmentDirections

/**
 * tapFavoriteButton receives the tapped row position and a callback that the caller must invoke
 * when its work ends, or the button stays unclickable.
 */
class FavoriteListAdapter(
    val context: Context,
    val tapFavoriteButton: (Int, () -> Unit) -> Unit,
) : RecyclerView.Adapter<FavoriteListAdapter.FavoriteInformationViewHolder>() {

    private val inflater = LayoutInflater.from(context)
    /**
     * setDisplayFavoriteList swaps this whole reference, so the adapter holds the caller's list
     * rather than its own copy.
     */
    private var favoriteArtistInfoList = arrayListOf<ArtistInfo>()

    /**
     * レイアウトを生成、インフレート（画面のそれぞれの領域への要素の設定）
     *
     * @param parent 親ViewGroup
     * @param viewType レイアウトタイプ
     * @return ViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoriteInformationViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = inflater.inflate(R.layout.layout_favorite_artist, parent, false)
        return FavoriteInformationViewHolder(view)
    }

    /**
     * データを割り当て
     *
     * @param holder ViewHolder
     * @param position RecyclerViewにおけるリストのindex番号
     */
    override fun onBindViewHolder(holder: FavoriteInformationViewHolder, position: Int) {

        // position must be below favoriteArtistInfoList.size, which getItemCount guarantees.
        val favoriteArtistInfo = favoriteArtistInfoList[position]

        // アーティスト名
        holder.favoriteInformationItem.findViewById<TextView>(R.id.artist_name).text = favoriteArtistInfo.artistNm

        // 公演数
        holder.favoriteInformationItem.findViewById<TextView>(R.id.perf_cnt).visibility = View.GONE
        val perfCnt = favoriteArtistInfo.perfCnt
        if (perfCnt > 0){
            holder.favoriteInformationItem.findViewById<TextView>(R.id.perf_cnt).visibility = View.VISIBLE
            // Shown only for a positive count; with perfCnt 3 the text is the title string, a
            // space, "3", then the unit string.
            holder.favoriteInformationItem.findViewById<TextView>(R.id.perf_cnt).text = context.getString(R.string.perf_count_title) +
                " "+ perfCnt + context.getString(R.string.perf_count_unit)
        }

        // アーティスト画像
        holder.favoriteInformationItem.findViewById<ImageView>(R.id.no_image).visibility = View.VISIBLE          // 画像無しIcon
        // Both image views are reset to visible, so a recycled row does not keep the state of its
        // previous artist.
        holder.favoriteInformationItem.findViewById<ImageView>(R.id.artist_image).visibility = View.VISIBLE     // 画像Layout
        when {
            (favoriteArtistInfo.artistImageURL != null && favoriteArtistInfo.artistImageURL.isNotEmpty()) -> {
                try {
                    // 画像表示
                    val artistDisplayPoint = holder.favoriteInformationItem.findViewById<ImageView>(R.id.artist_image)
                    // Picasso loads in the background, so this catch only covers errors raised
                    // while the request is being set up.
                    Picasso.get().load(favoriteArtistInfo.artistImageURL).into(artistDisplayPoint)

                    // 画像がある場合は、画像無しIconは非表示
                    holder.favoriteInformationItem.findViewById<ImageView>(R.id.no_image).visibility = View.GONE
                } catch (e: Exception) {
                    // 画像取得エラー時は、画像Layout非表示
                    holder.favoriteInformationItem.findViewById<ImageView>(R.id.artist_image).visibility = View.GONE
                }
            }
            else -> {
                // 画像なしの場合「画像Layout」非表示
                holder.favoriteInformationItem.findViewById<ImageView>(R.id.artist_image).visibility = View.GONE
            }
        }

        // お気に入りボタン
        val favoriteArtistNone = holder.favoriteInformationItem.findViewById<ImageView>(R.id.favorite_artist_none)
        val favoriteArtist = holder.favoriteInformationItem.findViewById<ImageView>(R.id.favorite_artist)
        // Both icons start hidden and exactly one is made visible below, which keeps a recycled
        // row from showing two icons.
        favoriteArtist.visibility = View.INVISIBLE
        favoriteArtistNone.visibility = View.INVISIBLE
        val favoriteView = holder.favoriteInformationItem.findViewById<ConstraintLayout>(R.id.favorite_image_view)
        // Re-enabled on every bind, since the row may be reused from another artist.
        favoriteView.isEnabled = true

        // 非ログイン時
        if (!LoginHelper.checkLogin()) {
            // A logged-out user always sees the not-registered icon, whatever isCancelFavorite
            // holds.
            favoriteArtistNone.visibility = View.VISIBLE
        } else {
            // 「お気に入り解除対象」なら未登録アイコン、それ以外は「お気に入り」のアイコンを表示
            if (favoriteArtistInfo.isCancelFavorite) {
                favoriteArtistNone.visibility = View.VISIBLE
            } else {
                favoriteArtist.visibility = View.VISIBLE
            }
        }
        // お気に入り登録・解除ボタンタップ時処理
        favoriteView.setOnSingleClickListener {
            // Blocks repeat taps until tapFavoriteButton's completion callback re-enables the
            // view.
            it.isClickable = false
            // お気に入りボタンレイアウトの表示切替
            if (favoriteArtist.visibility == View.VISIBLE) {
                // お気に入り登録ボタンを非表示
                favoriteArtist.visibility = View.INVISIBLE
                // お気に入り解除ボタンを表示
                favoriteArtistNone.visibility = View.VISIBLE
            } else {
                // お気に入り解除ボタンを非表示
                favoriteArtistNone.visibility = View.INVISIBLE
                // お気に入り登録ボタンを表示
                favoriteArtist.visibility = View.VISIBLE
            }
            // お気に入り登録/解除処理（完了後にタップを再度有効化）
            tapFavoriteButton(position){
                // it here is the tapped favourite view from the outer listener, because this
                // completion lambda takes no parameter.
                it.isClickable = true
            }
        }

        // アーティストタップ時の画面遷移処理
        holder.favoriteInformationItem.setOnSingleClickListener {
            // WebView（アーティスト情報）：画面遷移処理
            TransitionHelper.transition(it, FavoriteFragmentDirections.actionNewInformationFragmentToWebViewFragment(
                        TransitionHelper.createArtistUrl(favoriteArtistInfo.artistCd) , Constants.WebViewType.SLIDE, null, Constants.HttpMethod.GET, true, true
                        , false, false, Constants.ViewName.WEB_VIEW_ARTIST, false
                    )
            )
        }
    }

    /**
     * リストサイズを返却
     *
     * @return リスト数
     */
    override fun getItemCount(): Int {
        // An empty list yields zero rows, and onBindViewHolder is then never called.
        return favoriteArtistInfoList.size
    }

    /**
     * inner class ViewHolder（画面のそれぞれの領域への要素の設定）
     * 一覧のレイアウトを直接指定、データを代入（リスト型の項目のレイアウト(タイトルやリンク情報など)）
     *
     * @param itemView RecyclerViewのリスト型の項目用view
     */
    inner class FavoriteInformationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Only the row container is cached here, so onBindViewHolder looks up its child views with
         * findViewById on every bind.
         */
        val favoriteInformationItem: ConstraintLayout = itemView.findViewById(R.id.artist_area)
    }

    /**
     * アーティスト詳細情報一覧をセット
     *
     * @param list アーティスト詳細情報一覧
     */
    fun setDisplayFavoriteList(list: ArrayList<ArtistInfo>) {
        // Sends no notification; call reloadAllData afterwards for the new list to appear.
        favoriteArtistInfoList = list
    }

    /**
     * アーティスト情報一覧を再描画
     */
    fun reloadAllData() {
        // Rebinds every visible row without item animations.
        notifyDataSetChanged()
    }

    /**
     * 表示されているアーティスト情報を更新
     *
     * @param info アーティスト詳細情報
     * @param position 表示Index
     */
    fun updateDisplayArtist(info: ArtistInfo, position: Int) {
        // position must already exist in the list, and only that row is rebound.
        favoriteArtistInfoList[position] = info
        notifyItemChanged(position)
    }

}
