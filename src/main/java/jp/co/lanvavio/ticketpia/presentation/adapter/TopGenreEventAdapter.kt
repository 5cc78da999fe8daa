/*
 * Fills the horizontal event cards inside one genre section: the image or a placeholder, the
 * title, an optional performance term, and edge margins on the first and last cards. Tapping a
 * card reports the event code or bundle code through sendFirebase and then opens the matching
 * event page in a web view. Data is set with setDisplayGenreEventData followed by reloadAllData,
 * which TopGenreAdapter does on every bind of its row.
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
import jp.co.lanvavio.ticketpia.data.constant.GAList
import jp.co.lanvavio.ticketpia.data.helper.TransitionHelper
import jp.co.lanvavio.ticketpia.domain.model.api.topGenreGet.TopGenreEventInfo
import jp.co.lanvavio.ticketpia.presentation.controller.TopFragmentDirections

/**
 * 本日発売 ジャンルイベントAdapter
 * @param context コンテキスト
 * */
class TopGenreEventAdapter(val context: Context, private val sendFirebase: (GAList.ActionValue, String) -> Unit) : RecyclerView.Adapter<TopGenreEventAdapter.TopGenreEventViewHolder>() {
    private val inflater = LayoutInflater.from(context)
    /**
     * Holds the caller's list by reference; replaced by setDisplayGenreEventData.
     */
    private var topGenreEventList = arrayListOf<TopGenreEventInfo>()

    /**
     * レイアウト生成
     * @param parent
     * @param viewType
     * @return TopGenreEventViewHolder
     * */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopGenreEventViewHolder {
        val view = inflater.inflate(R.layout.item_genre_event_info, parent, false)
        return TopGenreEventViewHolder(view)
    }

    /**
     * データ生成
     * @param holder
     * @param position
     * */
    override fun onBindViewHolder(holder: TopGenreEventViewHolder, position: Int) {
        val genreEventData = topGenreEventList[position]
        val firstMarginView = holder.topGenreEventItem.findViewById<ConstraintLayout>(R.id.first_margin)
        val endMarginView = holder.topGenreEventItem.findViewById<ConstraintLayout>(R.id.end_margin)

        // Both margins are reset first because views are recycled; a card that was once first or
        // last would otherwise keep its margin.
        firstMarginView.visibility = View.GONE
        endMarginView.visibility = View.GONE

        // when takes the first matching branch. With a single event, position 0 shows only the
        // first margin. With three events, position 0 gets the first margin, position 2 the end
        // margin and position 1 neither.
        when (position) {
            //first Margin
            0 -> firstMarginView.visibility = View.VISIBLE
            //end Margin
            topGenreEventList.size - 1 -> endMarginView.visibility = View.VISIBLE
        }
        //イメージ処理
        if (genreEventData.imageUrl != null && genreEventData.imageUrl.isNotEmpty()) {
            // On success the image is shown, Picasso loads it into event_image asynchronously, and
            // the no_image placeholder is hidden. Any exception thrown while starting the load
            // hides event_image.
            try {
                holder.topGenreEventItem.findViewById<ImageView>(R.id.event_image).visibility = View.VISIBLE
                Picasso.get().load(genreEventData.imageUrl)
                        .into(holder.topGenreEventItem.findViewById<ImageView>(R.id.event_image))
                holder.topGenreEventItem.findViewById<ImageView>(R.id.no_image).visibility = View.GONE
            }   catch (e: Exception) {
                holder.topGenreEventItem.findViewById<ImageView>(R.id.event_image).visibility = View.GONE
            }
        } else {
            // A null or empty imageUrl hides event_image and shows no_image.
            holder.topGenreEventItem.findViewById<ImageView>(R.id.event_image).visibility = View.GONE
            holder.topGenreEventItem.findViewById<ImageView>(R.id.no_image).visibility = View.VISIBLE
        }

        //タイトル
        holder.topGenreEventItem.findViewById<TextView>(R.id.mttl_nm).text = genreEventData.mttlNm

        //公演日
        holder.topGenreEventItem.findViewById<TextView>(R.id.perf_term).visibility = View.INVISIBLE
        // perf_term starts INVISIBLE, which keeps its layout space, and is shown with the text
        // only when perfTerm is non-null, so a recycled card never shows an older term.
        val perfTerm = genreEventData.perfTerm
        if(perfTerm != null){
            holder.topGenreEventItem.findViewById<TextView>(R.id.perf_term).visibility = View.VISIBLE
            holder.topGenreEventItem.findViewById<TextView>(R.id.perf_term).text = perfTerm
        }

        //イベント詳細画面へ遷移
        holder.itemView.setOnClickListener {

            // eventCd wins when both codes are present, and if both are null the tap does nothing.
            // In either branch the analytics call runs before navigation.
            when {
                genreEventData.eventCd != null   ->   {
                    //Firebase送信
                    sendFirebase(GAList.ActionValue.OSUSUME, genreEventData.eventCd)
                    // Both branches open the same web view destination and differ only in how
                    // TransitionHelper builds the URL from the code.
                    TransitionHelper.transition(it, TopFragmentDirections.actionTopFragmentToWebViewFragmentSlide(TransitionHelper.createEventUrl(genreEventData.eventCd), isBlankOpen = true, isNormalContents = true, viewName = Constants.ViewName.WEB_VIEW_EVENT))
                }
                genreEventData.eventBundleCd != null  ->    {
                    //Firebase送信
                    sendFirebase(GAList.ActionValue.OSUSUME, genreEventData.eventBundleCd)
                    TransitionHelper.transition(it, TopFragmentDirections.actionTopFragmentToWebViewFragmentSlide(TransitionHelper.createEventBundleUrl(genreEventData.eventBundleCd), isBlankOpen = true, isNormalContents = true, viewName = Constants.ViewName.WEB_VIEW_EVENT))
                }
            }
        }

    }

    /**
     * リストサイズ取得
     * @return リスト数
     * */
    override fun getItemCount() = topGenreEventList.size

    /**
     * 本日発売 ジャンルイベント表示
     * */
    fun reloadAllData() {
        // Rebinds every card; this is needed after setDisplayGenreEventData because that call
        // alone does not notify.
        this.notifyDataSetChanged()
    }

    /**
     * 表示用ジャンルイベントセット
     * @param list  取得データのリスト
     * */
    fun setDisplayGenreEventData(list: ArrayList<TopGenreEventInfo>) {
        topGenreEventList = list
    }


    /**
     * 本日発売 ジャンルイベントデータのRecyclerViewHolders
     * @param itemView
     * */
    inner class TopGenreEventViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        /**
         * Only the card root is cached; each bind looks up the child views on it through
         * findViewById.
         */
        val topGenreEventItem: ConstraintLayout = itemView.findViewById(R.id.item_top_genre_event_layout_area)
    }
}
