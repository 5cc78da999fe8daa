/*
 * Binds a list of TopLmtRlsInfo records into rows inflated from item_lmt_rls_info, each showing an
 * image, caption, title and short catch text. The owner hands in a list with
 * setDisplayTopLmtRlsInfoData and must then call reloadAllData, because setting the list alone
 * does not notify the RecyclerView. A tap reports an ActionValue.LMTRLS event through the
 * sendFirebase callback and then navigates to either the release screen or the lot release screen,
 * depending on which codes the record carries.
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

import java.util.ArrayList

import jp.co.lanvavio.ticketpia.R
import jp.co.lanvavio.ticketpia.data.constant.GAList.ActionValue
import jp.co.lanvavio.ticketpia.data.helper.TransitionHelper
import jp.co.lanvavio.ticketpia.domain.model.api.topLmtRlsListGet.TopLmtRlsInfo
import jp.co.lanvavio.ticketpia.presentation.controller.TopFragmentDirections

/**
 * sendFirebase is called with the action and a label built from the tapped record's codes, always
 * before the matching navigation.
 */
class TopLmtRlsEventAdapter(val context: Context, private val sendFirebase: (ActionValue, String) -> Unit) :
    RecyclerView.Adapter<TopLmtRlsEventAdapter.TopLmtRlsEventViewHolder>() {

    /**
     * イベントリスト
     */
    private var topLmtRlsInfoList: ArrayList<TopLmtRlsInfo> = ArrayList()
    /**
     * Created once from the constructor context and reused for every new row.
     */
    private val inflater = LayoutInflater.from(context)

    inner class TopLmtRlsEventViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // Root of the row; every other view is looked up under it on each bind rather than cached
        // in the holder.
        val topLmtRlsInfoItem: ConstraintLayout =
            itemView.findViewById(R.id.item_top_lmt_rls_layout_area)
    }

    /**
     * 画面作成時
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopLmtRlsEventViewHolder {
        val view = inflater.inflate(R.layout.item_lmt_rls_info, parent, false)
        return TopLmtRlsEventViewHolder(view)
    }

    /**
     * サイズ計算
     */
    override fun getItemCount(): Int {
        return topLmtRlsInfoList.size
    }

    /**
     * イベント表示時
     */
    override fun onBindViewHolder(holder: TopLmtRlsEventViewHolder, position: Int) {
        val topLmtRlsInfoData = topLmtRlsInfoList[position]

        // Both margins are reset to GONE first because a recycled row may still show a margin from
        // the position it held before.
        val firstItem = holder.topLmtRlsInfoItem.findViewById<ConstraintLayout>(R.id.first_margin)
        val lastItem = holder.topLmtRlsInfoItem.findViewById<ConstraintLayout>(R.id.end_margin)
        firstItem.visibility = View.GONE
        lastItem.visibility = View.GONE

        // Only the first row gets the leading margin and only the last gets the trailing one; with
        // a single item, position 0 takes the first branch, so the end margin stays hidden.
        if (position == 0) {
            firstItem.visibility = View.VISIBLE
        } else if (position == topLmtRlsInfoList.size - 1) {
            lastItem.visibility = View.VISIBLE
        }

        val imageView = holder.topLmtRlsInfoItem.findViewById<ImageView>(R.id.event_image)
        // Cancels any pending load into this recycled ImageView so an older, slower request cannot
        // replace the new image.
        Picasso.get().cancelRequest(imageView)
        Picasso.get()
            .load(topLmtRlsInfoData.imageUrl)
            .placeholder(R.mipmap.no_image)
            .error(R.mipmap.no_image)
            .into(imageView)

        holder.topLmtRlsInfoItem.findViewById<TextView>(R.id.lmt_rls_img_cmmt).text =
            topLmtRlsInfoData.imageCmnt
        holder.topLmtRlsInfoItem.findViewById<TextView>(R.id.lmt_rls_mttl_nm).text =
            topLmtRlsInfoData.mttlNm
        holder.topLmtRlsInfoItem.findViewById<TextView>(R.id.lmt_rls_short_catch).text =
            topLmtRlsInfoData.shortCatch

        // The listener is replaced on every bind and captures this position's record.
        holder.itemView.setOnClickListener { view ->
            when {
                // Release codes win: with both eventCd "E1" and rlsCd "R2" the label is "E1_R2"
                // and the release screen opens; otherwise lotRlsCd is used, and with neither the
                // tap does nothing.
                topLmtRlsInfoData.rlsCd != null && topLmtRlsInfoData.eventCd != null -> {
                    sendFirebase(
                        ActionValue.LMTRLS,
                        topLmtRlsInfoData.eventCd + "_" + topLmtRlsInfoData.rlsCd
                    )
                    TransitionHelper.transition(
                        view,
                        TopFragmentDirections.globalActionToRlsFragment(
                            topLmtRlsInfoData.eventCd,
                            topLmtRlsInfoData.rlsCd
                        )
                    )
                }
                topLmtRlsInfoData.lotRlsCd != null -> {
                    sendFirebase(ActionValue.LMTRLS, topLmtRlsInfoData.lotRlsCd)
                    TransitionHelper.transition(
                        view,
                        TopFragmentDirections.globalActionToLotRlsFragment(
                            topLmtRlsInfoData.lotRlsCd
                        )
                    )
                }
            }
        }
    }

    /**
     * 全データ再読み込み
     */
    fun reloadAllData() {
        notifyDataSetChanged()
    }

    /**
     * listをセットする
     */
    fun setDisplayTopLmtRlsInfoData(list: ArrayList<TopLmtRlsInfo>) {
        // Keeps the caller's list object itself, so later changes to it show up here; the view
        // only redraws after reloadAllData.
        topLmtRlsInfoList = list
    }
}
