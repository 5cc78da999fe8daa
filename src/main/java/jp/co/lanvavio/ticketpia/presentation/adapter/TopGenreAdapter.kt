/*
 * Shows one section per genre, each with a title, an optional "read more" link that opens a web
 * view, and a horizontal list of events drawn by a nested TopGenreEventAdapter. A caller stores
 * data with setDisplayGenreData and then calls reloadAllData, because storing alone does not
 * notify the RecyclerView. Each view holder builds its own nested adapter once. Every bind pushes
 * that position's event list into it and reloads it, and sendFirebase is forwarded unchanged to
 * every nested adapter.
 */
package jp.co.lanvavio.ticketpia.presentation.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import jp.co.lanvavio.ticketpia.R
import jp.co.lanvavio.ticketpia.data.constant.GAList
import jp.co.lanvavio.ticketpia.data.extension.setOnSingleClickListener
import jp.co.lanvavio.ticketpia.data.extension.textWithUnderline
import jp.co.lanvavio.ticketpia.data.helper.TransitionHelper
import jp.co.lanvavio.ticketpia.domain.model.api.topGenreGet.TopGenreEventInfo
import jp.co.lanvavio.ticketpia.domain.model.api.topGenreGet.TopGenreInfo
import jp.co.lanvavio.ticketpia.presentation.controller.TopFragmentDirections

/**
 * 本日発売 ジャンルイベントAdapter
 * @param context コンテキスト
 * */
class TopGenreAdapter(val context: Context, private val sendFirebase: (GAList.ActionValue, String) -> Unit) : RecyclerView.Adapter<TopGenreAdapter.TopGenreViewHolder>() {
    /**
     * Replaced wholesale by setDisplayGenreData, which keeps the caller's list reference.
     */
    private var topGenreList = arrayListOf<TopGenreInfo>()
    private val inflater = LayoutInflater.from(context)
    /**
     * レイアウト生成
     * @param parent
     * @param viewType
     * @return TopGenreViewHolder
     * */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopGenreViewHolder {
        // Inflated with attachToRoot false because RecyclerView attaches the item view itself.
        val view = inflater.inflate(R.layout.layout_top_genre, parent, false)
        return TopGenreViewHolder(view)
    }

    /**
     * データ生成
     * @param holder
     * @param position
     * */
    override fun onBindViewHolder(holder: TopGenreViewHolder, position: Int) {
        holder.topGenreItem.findViewById<TextView>(R.id.event_blk_m_ttl).text = topGenreList[position].eventBlkMTtl

        val lowerLinkUrl = topGenreList[position].lowerLinkUrl
        // Views are recycled, so the else branch must hide the link again; otherwise a section
        // without a URL could show a link left over from an earlier bind.
        if (lowerLinkUrl != null) {
            holder.topGenreItem.findViewById<TextView>(R.id.lower_Link_Url).visibility = View.VISIBLE
            holder.topGenreItem.findViewById<TextView>(R.id.lower_Link_Url).textWithUnderline(context.getText(R.string.more_read_button_text).toString())
            holder.topGenreItem.findViewById<TextView>(R.id.lower_Link_Url).setTextColor(Color.parseColor("#3b70ad"))
            val lowerLinkView = holder.topGenreItem.findViewById<TextView>(R.id.lower_Link_Url)
            // The listener is replaced on each bind and captures this position's non-null
            // lowerLinkUrl, so a recycled view never opens a previous section's URL.
            lowerLinkView.setOnSingleClickListener {
                TransitionHelper.transition(it, TopFragmentDirections.actionTopFragmentToWebViewFragmentSlide(lowerLinkUrl, isBlankOpen = true, isNormalContents = true))
            }
        } else {
            holder.topGenreItem.findViewById<TextView>(R.id.lower_Link_Url).visibility = View.GONE
        }
        // The cast requires eventList to be an ArrayList at runtime. reloadAllData must follow,
        // because setDisplayGenreEventData only stores the list.
        holder.genreEventAdapter.setDisplayGenreEventData(topGenreList[position].eventList as ArrayList<TopGenreEventInfo>)
        holder.genreEventAdapter.reloadAllData()
    }
    /**
     * リストサイズ取得
     * @return リスト数
     * */
    override fun getItemCount() = topGenreList.size

    /**
     * 表示用ジャンル履歴セット
     * @param list  取得データのリスト
     * */
    fun setDisplayGenreData(list: ArrayList<TopGenreInfo>) {
        topGenreList = list
    }
    /**
     * 本日発売 ジャンルデータイベント表示
     * */
    fun reloadAllData() {
        this.notifyDataSetChanged()
    }
    /**
     * 本日発売 ジャンルイベント情報のRecyclerViewHolders
     * @param itemView
     * */
    inner class TopGenreViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        /**
         * Inner class so the init block can reach the outer sendFirebase; each holder owns one
         * nested adapter and one layout manager, reused across binds.
         */
        val topGenreItem: ConstraintLayout = itemView.findViewById(R.id.top_genre_area)
        val genreEventAdapter: TopGenreEventAdapter

        init {
            val context = itemView.context
            val eventList = itemView.findViewById<RecyclerView>(R.id.top_genre_event_list)
            val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            genreEventAdapter = TopGenreEventAdapter(context) { action, label ->
                sendFirebase(action, label)
            }

            eventList.layoutManager = layoutManager
            eventList.adapter = genreEventAdapter


        }
    }
}
