/*
 * Shows a list of lottery application history entries, building each row's content view from one
 * PrpslHistoryInfo each time a row is bound. The caller hands over the list with
 * setDisplayLotTicketHistoryList and then calls reloadAllData, because setting the list alone does
 * not refresh the rows. On bind, the row's inner LinearLayout is emptied and a newly inflated item
 * is filled in and added. Optional fields hide their text views when null. The detail button opens
 * a web view on a URL keyed by the entry's acptNtcNo.
 */
package jp.co.lanvavio.ticketpia.presentation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import jp.co.lanvavio.ticketpia.R
import jp.co.lanvavio.ticketpia.data.constant.Constants
import jp.co.lanvavio.ticketpia.data.helper.TransitionHelper
import jp.co.lanvavio.ticketpia.databinding.ItemLotTicketHistoryBinding
import jp.co.lanvavio.ticketpia.domain.model.api.historyGet.PrpslHistoryInfo
import jp.co.lanvavio.ticketpia.presentation.controller.HistoryPagerFragmentDirections

class LotHistoryTicketListAdapter(
    val context: Context,
    val openBrowser: (String)->Unit
) : RecyclerView.Adapter<LotHistoryTicketListAdapter.LotHistoryTicketListViewHolder>()
{
    private val inflater = LayoutInflater.from(context)

    inner class LotHistoryTicketListViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val historyItem: ConstraintLayout = itemView.findViewById(R.id.ticket_history_contents)
    }

    // 表示する抽選申込予約列
    private var displayLotTicketHistoryList: ArrayList<PrpslHistoryInfo> = ArrayList()

    fun setDisplayLotTicketHistoryList(list: ArrayList<PrpslHistoryInfo>) {
        // The caller's list is kept by reference, so later changes the caller makes to it show up
        // at the next bind or reload.
        displayLotTicketHistoryList = list
    }

    /**
     * 全更新
     *
     */
    fun reloadAllData() {
        // Redraws every row, since the adapter does not know which entries changed.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: LotHistoryTicketListViewHolder, position: Int) {
        // MARK:ここから作成してく history_layout content_typeがlot(抽選申込)の場合のレイアウト
        val displayInfo = displayLotTicketHistoryList[position]
        // These params are passed to addView below because the item is inflated without a parent
        // and carries no params of its own.
        val historyItemListLayoutParam = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        // layoutのMargin設定
        historyItemListLayoutParam.setMargins(
            context.resources.getDimensionPixelSize(R.dimen.DP_20),
            0,
            context.resources.getDimensionPixelSize(R.dimen.DP_20),
            context.resources.getDimensionPixelSize(R.dimen.DP_15)
        )

        // データバインディングを使用して抽選申し込み履歴のデータでレイアウトを作成していく
        // レイアウト追加
        val inner: LinearLayout = holder.historyItem.findViewById(R.id.ticket_history_list)
        // Holders are recycled, so the item added for an earlier position must be removed first or
        // rows would stack up.
        inner.removeAllViews()

        // A new binding is made on every bind, so visibility set to GONE below never carries over
        // to another entry and needs no reset.
        val binding: ItemLotTicketHistoryBinding = ItemLotTicketHistoryBinding.inflate(inflater)
        // lotStatus is upper-cased and must then equal a constant name, for example "abc" becomes
        // "ABC". valueOf throws IllegalArgumentException when no constant matches.
        val kind = Constants.LotHistoryStatus.valueOf(displayInfo.lotStatus.uppercase())

        binding.textLotStatus.text = kind.text
        // イベント名の設定
        binding.textLotRlsNm.text = displayInfo.lotRlsNm
        // 申し込み日の設定
        binding.textPrpslAcptDtDisp.text = (context.getText(R.string.prpsl_acpt_dt_disp_title)).toString() + displayInfo.prpslAcptDtDisp
        // 申し込み状態の設定
        displayInfo.lotStatusMsg?.let {
            binding.textLotStatusMsg.text = it
        } ?: run {
            // With no status message the view is removed from layout instead of showing empty
            // text.
            binding.textLotStatusMsg.visibility = View.GONE
        }
        // 抽選 当落案内メール送信日の設定
        displayInfo.lotRsltEmlDldtDisp?.let {
            // The text is built as title, then date, then caption, all in one string.
            binding.textLotRsltEmlDldtDisp.text =
                (context.getText(R.string.lot_rslt_eml_dldt_disp_title)).toString() + it + context.getText(R.string.lot_rslt_eml_dldt_disp_caption)
        } ?: run {
            binding.textLotRsltEmlDldtDisp.visibility = View.GONE
        }
        // 変更取消受付期限の設定
        displayInfo.prpslchngCnclAcptEddtDisp?.let {
            // The deadline comes first, followed by a caption, with no title.
            binding.textPrpslchngCnclAcptEddtDisp.text =
                it + context.getText(R.string.prpslchng_cncl_acpt_eddt_disp_caption)
        } ?: run {
            binding.textPrpslchngCnclAcptEddtDisp.visibility = View.GONE
        }

        // 詳細ボタンのタップイベントの追加
        binding.lotTicketHistoryLinkButton.setOnClickListener {
            // URLの設定
            val url =
                TransitionHelper.createLotHistoryDetailUrl() + "?param=" + displayInfo.acptNtcNo
            // webViewに遷移
            TransitionHelper.transition(
                it,
                HistoryPagerFragmentDirections.actionHistoryPagerFragmentToWebViewFragment(
                    url,
                    Constants.WebViewType.SLIDE,
                    null,
                    Constants.HttpMethod.GET,
                    false,
                    true,
                    false
                )
            )
        }

        // The item gets 20dp side margins, a 15dp bottom margin and no top margin.
        inner.addView(binding.root, historyItemListLayoutParam)
        // MARK:抽選申込終了
    } // End of OnBindViewHolder

    // レイアウトの設定
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LotHistoryTicketListViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return LotHistoryTicketListViewHolder(inflater.inflate(R.layout.layout_ticket_history, parent, false))
    }

    override fun getItemCount(): Int {
        return displayLotTicketHistoryList.size
    }

}
