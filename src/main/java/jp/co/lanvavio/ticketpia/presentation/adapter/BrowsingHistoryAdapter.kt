/*
 * Binds browsing-history entries into RecyclerView rows and turns a tap on a row into either an
 * external browser page or in-app navigation. onBindViewHolder first resets the views that are
 * hidden conditionally, then applies the sale-channel branch, rebuilds the status labels and loads
 * the image. It also captures the history codes for the click handler, which logs an analytics
 * event through sendFirebase before setClickEvent picks the destination. The adapter keeps the
 * list by reference, and remove and addHistory change it and then refresh the whole list.
 */
package jp.co.lanvavio.ticketpia.presentation.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexboxLayout
import com.squareup.picasso.Picasso

import jp.co.lanvavio.ticketpia.NavigationDirections
import jp.co.lanvavio.ticketpia.R
import jp.co.lanvavio.ticketpia.data.constant.GAList.ActionValue
import jp.co.lanvavio.ticketpia.data.constant.GAList.CategoryValue
import jp.co.lanvavio.ticketpia.data.extension.setOnSingleClickListener
import jp.co.lanvavio.ticketpia.data.helper.TransitionHelper
import jp.co.lanvavio.ticketpia.domain.model.DisplayBrowsingHistoryInfo
import jp.co.lanvavio.ticketpia.domain.model.database.BrowsingHistory

class BrowsingHistoryAdapter(
    val context: Context,
    browsingHistories: ArrayList<DisplayBrowsingHistoryInfo>,
    val activity: Activity,
    private val sendFirebase: (categoryValue: CategoryValue, actionValue: ActionValue) -> Unit
) :
    RecyclerView.Adapter<BrowsingHistoryAdapter.BrowsingHistoryViewHolder>() {
    private val inflater = LayoutInflater.from(context)
    /**
     * This is the same ArrayList instance the caller passed in, so remove and addHistory also
     * change the caller's list.
     */
    private var histories: ArrayList<DisplayBrowsingHistoryInfo> = browsingHistories


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrowsingHistoryViewHolder {
        val itemView = inflater.inflate(R.layout.item_browsing_history, parent, false)
        return BrowsingHistoryViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return histories.size
    }

    override fun onBindViewHolder(holder: BrowsingHistoryViewHolder, position: Int) {
        val info = histories[position]
        holder.browsingHistoryItemView.findViewById<TextView>(
            R.id.release_name
        ).text = info.rlsNm
        holder.browsingHistoryItemView.findViewById<TextView>(
            R.id.perf_term
        ).text = info.perfTerm
        // Rows are recycled, so all three views are made visible again here; otherwise a view
        // hidden by an earlier binding would stay GONE.
        holder.browsingHistoryItemView.findViewById<TextView>(R.id.venue_name).visibility = View.VISIBLE
        holder.browsingHistoryItemView.findViewById<LinearLayout>(R.id.plsweb_infomation).visibility = View.VISIBLE
        holder.browsingHistoryItemView.findViewById<LinearLayout>(R.id.speweb_infomation).visibility = View.VISIBLE
        // A row flagged for both channels takes the PLS web branch, because it is tested first.
        // That branch hides the venue name without setting its text.
        if (info.saleOnPlsWeb == true) {
            holder.browsingHistoryItemView.findViewById<TextView>(
                R.id.venue_name
            ).visibility = View.GONE
            holder.browsingHistoryItemView.findViewById<LinearLayout>(
                R.id.speweb_infomation
            ).visibility = View.GONE
        } else if (info.saleOnSpeWeb == true) {
            holder.browsingHistoryItemView.findViewById<TextView>(
                R.id.venue_name
            ).text = info.venueNm
            holder.browsingHistoryItemView.findViewById<LinearLayout>(
                R.id.plsweb_infomation
            ).visibility = View.GONE
        } else {
            holder.browsingHistoryItemView.findViewById<TextView>(
                R.id.venue_name
            ).text = info.venueNm
            holder.browsingHistoryItemView.findViewById<LinearLayout>(
                R.id.plsweb_infomation
            ).visibility = View.GONE
            holder.browsingHistoryItemView.findViewById<LinearLayout>(
                R.id.speweb_infomation
            ).visibility = View.GONE
        }

        val linearLayout = holder.browsingHistoryItemView.findViewById<FlexboxLayout>(
            R.id.release_status_area
        )
        // Clears the labels left by the previous binding of a recycled row; without this, labels
        // would pile up on each rebind.
        linearLayout.removeAllViews()

        for (status in info.releaseStatuses) {
            val view = inflater.inflate(R.layout.item_release_status_label, null)
            view.findViewById<TextView>(R.id.release_status_label).text = status
            linearLayout.addView(view)
        }
        // The PLS web label is added after all release-status labels, so it always comes last in
        // the flex area.
        if (info.saleOnPlsWeb == true) {
            val view = inflater.inflate(R.layout.item_plsweb_status_label, null)
            view.findViewById<TextView>(R.id.plsweb_status_label)
                .text = context.getText(R.string.plsweb_status_label).toString()
            linearLayout.addView(view)
        }

        // 画像セット
        val imgView =
            holder.browsingHistoryItemView.findViewById<ImageView>(R.id.release_image)
        val noImgView =
            holder.browsingHistoryItemView.findViewById<ImageView>(R.id.no_image)
        // A null URL shows the placeholder instead. Any exception from Picasso is swallowed, and
        // the image view stays visible.
        if (info.history.urlString != null) {
            noImgView.visibility = View.GONE
            imgView.visibility = View.VISIBLE
            // 画像セットエラーはムシする
            try {
                Picasso.get().load(info.history.urlString).into(imgView)
            } catch (e: Exception) {
            }
        } else {
            imgView.visibility = View.GONE
            noImgView.visibility = View.VISIBLE
        }

        // These values are read at bind time and captured by the click lambda below, along with
        // info itself.
        val eventCd = info.history.eventCd
        val rlsCd = info.history.rlsCd
        val lotRlsCd = info.history.lotRlsCd
        val saleOnPlsWeb = info.saleOnPlsWeb
        val saleOnSpeWeb = info.saleOnSpeWeb

        // 履歴クリックでイベントページへ遷移
        holder.browsingHistoryItemView.setOnSingleClickListener {
            // The analytics choice uses the same flag that setClickEvent tests first, so a PLS web
            // row logs RLS/PLS and every other row logs TOP/CHECK.
            if (info.saleOnPlsWeb == true) {
                sendFirebase(CategoryValue.RLS, ActionValue.PLS)
            } else {
                sendFirebase(CategoryValue.TOP, ActionValue.CHECK)
            }
            setClickEvent(it, eventCd, rlsCd, lotRlsCd, saleOnPlsWeb, saleOnSpeWeb)
        }
    }

    /**
     * position must be within 0 until size, or removeAt throws IndexOutOfBoundsException;
     * notifyDataSetChanged then rebinds every row.
     */
    fun remove(position: Int) {
        histories.removeAt(position)
        notifyDataSetChanged()
    }

    /**
     * Same bounds as remove; returns the stored BrowsingHistory of that row.
     */
    fun getHistory(position: Int): BrowsingHistory {
        return histories[position].history
    }

    fun addHistory(info: DisplayBrowsingHistoryInfo) {
        // The new entry goes right after the last entry whose dispOrder is smaller, or at 0 if
        // there is none. For example, with [1,3,5] a new 4 goes in at index 2, while a new 3 goes
        // in at index 1, ahead of the existing 3.
        var insertPos = 0
        for ((index, h) in histories.withIndex()) {
            if (h.dispOrder < info.dispOrder) {
                insertPos = index + 1
            }
        }
        histories.add(insertPos, info)
        notifyDataSetChanged()
    }

    /**
     * Destinations are checked in order: PLS web, special web (only with a non-null eventCd, and a
     * null rlsCd is sent as ""), the lot release screen when lotRlsCd is set, then the release
     * screen. If none of these apply, the tap does nothing.
     */
    private fun setClickEvent(
        view: View,
        eventCd: String?,
        rlsCd: String?,
        lotRlsCd: String?,
        saleOnPlsWeb: Boolean?,
        saleOnSpeWeb: Boolean?
    ) {
        // PLS WEB・スペシャルWEB販売の場合はブラウザを開き、それ以外は画面遷移する
        if (saleOnPlsWeb == true) {
            TransitionHelper.openBrowser(
                activity,
                TransitionHelper.createPlsWebURL(eventCd)
            )
        } else if (saleOnSpeWeb == true && eventCd != null) {
            if (rlsCd == null) {
                TransitionHelper.openBrowser(
                    activity,
                    TransitionHelper.createSpeWebURL(eventCd, "")
                )
            } else {
                TransitionHelper.openBrowser(
                    activity,
                    TransitionHelper.createSpeWebURL(eventCd, rlsCd)
                )
            }
        } else if (lotRlsCd != null) {
            TransitionHelper.transition(
                view,
                NavigationDirections.globalActionToLotRlsFragment(
                    lotRlsCd
                )
            )
        } else {
            if (eventCd != null && rlsCd != null) {
                TransitionHelper.transition(
                    view,
                    NavigationDirections.globalActionToRlsFragment(
                        eventCd,
                        rlsCd
                    )
                )
            }
        }
    }

    inner class BrowsingHistoryViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * The row's root layout is looked up once per holder, but onBindViewHolder still calls
         * findViewById on it for each child at every bind.
         */
        val browsingHistoryItemView: ConstraintLayout = itemView.findViewById(R.id.browsing_history)
    }
}
