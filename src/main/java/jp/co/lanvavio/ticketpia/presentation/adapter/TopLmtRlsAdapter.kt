/*
 * Wraps a horizontal list of TopLmtRlsInfo items in exactly one row, so the list can sit inside a
 * vertical RecyclerView. The row's holder creates a TopLmtRlsEventAdapter, and each bind hands it
 * the whole stored list and reloads it. The caller sets data with setDisplayLmtRlsInfoData and
 * then calls reloadAllData to rebind the row.
 */
package jp.co.lanvavio.ticketpia.presentation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import jp.co.lanvavio.ticketpia.R
import jp.co.lanvavio.ticketpia.data.constant.GAList
import jp.co.lanvavio.ticketpia.domain.model.api.topLmtRlsListGet.TopLmtRlsInfo

/**
 * TopLmtRlsInfo表示Adapter
 * @param context コンテキスト
 * */
class TopLmtRlsAdapter(val context: Context, private val sendFirebase: (GAList.ActionValue, String) -> Unit) : RecyclerView.Adapter<TopLmtRlsAdapter.TopLmtRlsViewHolder>() {
    private val inflater = LayoutInflater.from(context)
    private var topLmtRlsInfo = arrayListOf<TopLmtRlsInfo>()
    /**
     * Assigned in the holder's init block, which runs from onCreateViewHolder before any bind, so
     * it is set by the time onBindViewHolder reads it. It refers to the nested adapter of the most
     * recently created holder.
     */
    private lateinit var adapter: TopLmtRlsEventAdapter
    /**
     * レイアウト生成
     * @param parent
     * @param viewType
     * @return TopLmtRlsViewHolder
     * */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopLmtRlsViewHolder {
        val view = inflater.inflate(R.layout.layout_top_lmt_rls, parent, false)
        return TopLmtRlsViewHolder(view)
    }

    /**
     * データ生成
     * @param holder
     * @param position
     * */
    override fun onBindViewHolder(holder: TopLmtRlsViewHolder, position: Int) {
        // The position is ignored: the single row always receives the full list.
        adapter.setDisplayTopLmtRlsInfoData(topLmtRlsInfo)
        adapter.reloadAllData()
    }

    /**
     * データ再表示
     * */
    fun reloadAllData() {
        this.notifyDataSetChanged()
    }

    /**
     * 表示用データセット
     * @param list  取得データのリスト
     * */
    fun setDisplayLmtRlsInfoData(list: ArrayList<TopLmtRlsInfo>) {
        topLmtRlsInfo = list
    }
    /**
     * リストサイズ取得
     * @return リスト数
     * */
    override fun getItemCount() = 1

    /**
     * 横スクロールリストを保持するRecyclerViewHolder
     * @param itemView
     * */
    inner class TopLmtRlsViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        /**
         * Inner class so init can reach the outer sendFirebase and adapter fields; the callback is
         * forwarded unchanged.
         */
        init {
            val context = itemView.context
            val topLmtRlsList = itemView.findViewById<RecyclerView>(R.id.top_lmt_rls_list)
            val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = TopLmtRlsEventAdapter(context) { action, label ->
                sendFirebase(action, label)
            }

            topLmtRlsList.layoutManager = layoutManager
            topLmtRlsList.adapter = adapter


        }
    }
}
