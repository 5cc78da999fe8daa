/*
 * Shows suggested search words in a RecyclerView and reports a tapped word back to the caller. The
 * caller sets the list with setDisplaySuggest and then calls reloadAllData to redraw it. Each tap
 * passes that row's word to tapText and then, if one was supplied, runs sendFirebase.
 */
package jp.co.lanvavio.ticketpia.presentation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import jp.co.lanvavio.ticketpia.R
import jp.co.lanvavio.ticketpia.data.extension.setOnSingleClickListener
import jp.co.lanvavio.ticketpia.domain.model.api.suggest.SuggestResponseItem

class SearchSuggestAdapter(
    val context: Context,
    val tapText: (String) -> Unit,
    val sendFirebase: (() -> Unit)?
) :
    RecyclerView.Adapter<SearchSuggestAdapter.SearchSuggestViewHolder>() {

    private val inflater = LayoutInflater.from(context)

    /**
     * Holds the caller's list reference, so the caller's later changes to it appear on the next
     * bind.
     */
    private var displaySuggestList: ArrayList<SuggestResponseItem> = arrayListOf()

    override fun onBindViewHolder(holder: SearchSuggestViewHolder, position: Int) {

        val suggestInfo = displaySuggestList[position]

        val suggestText: TextView = holder.suggestListItem.findViewById(R.id.suggest_text)

        suggestText.text = suggestInfo.word

        holder.suggestListItem.run {
            // Runs tapText before sendFirebase on each tap; the listener is set again on every
            // bind, so a recycled row reports its current word.
            setOnSingleClickListener {
                tapText(suggestInfo.word)
                sendFirebase?.invoke()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchSuggestViewHolder {
        val view = inflater.inflate(R.layout.layout_search_suggest, parent, false)

        return SearchSuggestViewHolder(view)
    }

    override fun getItemCount(): Int {
        return displaySuggestList.size
    }

    fun reloadAllData() {
        notifyDataSetChanged()
    }

    /**
     * Stores the list without notifying; call reloadAllData afterwards, or the row count can
     * disagree with what is shown.
     */
    fun setDisplaySuggest(list: ArrayList<SuggestResponseItem>) {
        this.displaySuggestList = list
    }

    inner class SearchSuggestViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val suggestListItem: ConstraintLayout = itemView.findViewById(R.id.suggest_contents)
    }
}
