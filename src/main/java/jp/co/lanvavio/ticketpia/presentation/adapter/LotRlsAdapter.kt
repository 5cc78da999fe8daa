/*
 * Lays out one lottery sale page as a single RecyclerView item whose body is a stack of section
 * views made by LotRlsView. Sale info, resale info and other-ticket info are set on the adapter
 * separately, and none of the setters refresh anything. The caller calls reloadAllData afterwards.
 * Each bind rebuilds every section: it picks NO_SALE or NORMAL ordering from the sale status, adds
 * the ordered sections hidden and fills them through the view. It then shows the resale section
 * only when resale info exists. Without sale info the body is left empty.
 */
package jp.co.lanvavio.ticketpia.presentation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import jp.co.lanvavio.ticketpia.R
import jp.co.lanvavio.ticketpia.data.extension.gone
import jp.co.lanvavio.ticketpia.databinding.LayoutLotRlsHeaderBinding
import jp.co.lanvavio.ticketpia.domain.model.LotRlsViewModel
import jp.co.lanvavio.ticketpia.domain.model.api.cloakResaleEntryGet.CloakResaleEntryGetResponseDto
import jp.co.lanvavio.ticketpia.domain.model.api.eventLinkInfoGet.EventLinkInfoGetResponseDto
import jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet.RlsInfoGetResponseDto
import jp.co.lanvavio.ticketpia.presentation.controller.LotRlsFragment
import jp.co.lanvavio.ticketpia.presentation.view.LotRlsView
import java.util.Objects

class LotRlsAdapter(
    val context: Context,
    val fragment: LotRlsFragment,
    val lotRlsCd: String,
    val view: LotRlsView
) : RecyclerView.Adapter<LotRlsAdapter.LotRlsViewHolder>() {
    private val inflater = LayoutInflater.from(context)

    inner class LotRlsViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val item: LinearLayout = itemView.findViewById(R.id.lot_rls_body)
    }

    // 抽選販売情報
    private var lotRlsInfo: RlsInfoGetResponseDto? = null
    // 転売チケット情報
    private var resaleInfo: CloakResaleEntryGetResponseDto? = null
    // 他のチケット情報
    private var otherTicketSaleInfo: EventLinkInfoGetResponseDto? = null

    override fun onBindViewHolder(holder: LotRlsViewHolder, position: Int) {
        // Section views are created anew on every bind, so a rebound holder drops the old ones.
        holder.item.removeAllViews()
        // Sections are made anew on each bind, so the content never carries over from an earlier
        // bind.
        val cellSections: ArrayList<LotRlsViewModel> = view.createViews(inflater)

        // first throws NoSuchElementException if createViews returns no RELEASE_INFORMATION
        // section.
        val releaseInformationSection =
            cellSections.first { it.type == LotRlsFragment.SectionType.RELEASE_INFORMATION }

        // チケット販売可能表示

        LayoutLotRlsHeaderBinding.bind(releaseInformationSection.view).resaleTicketsAvailable.gone()

        var sectionOrder: List<LotRlsViewModel> = ArrayList()
        // 販売情報を設定
        lotRlsInfo?.let {info ->
            // 販売なしかチェック
            val isNoSale =
                LotRlsFragment.SectionOrderType.NO_SALE.getValues().contains(info.basic.saleStatus)

            // The type is stored on the view just before createSectionOrder is called, so any use
            // of it in that call sees this bind's value.
            view.sectionOrderType =
                if (isNoSale) {
                    LotRlsFragment.SectionOrderType.NO_SALE
                } else LotRlsFragment.SectionOrderType.NORMAL

            sectionOrder = view.createSectionOrder(cellSections)

            sectionOrder.forEach { sectionModel ->
                holder.item.addView(sectionModel.view)
                // Every section starts hidden, and this adapter only decides the resale section's
                // visibility further down.
                sectionModel.view.isVisible = false
            }

            // 先に抽選申込にある内容を設定
            view.createLotRlsContentView(
                cellSections,
                inflater,
                info,
                resaleInfo
            )

            // 他サイト購入情報設定
            otherTicketSaleInfo?.let {
                view.createOtherTicketView(
                    cellSections,
                    inflater,
                    it
                )
            }
        }

        // 転売セクションを表示するか非表示にするかを設定
        if (sectionOrder.count() != 0) {
            // first throws NoSuchElementException if the ordering holds no RESALE section.
            sectionOrder
                .first { it.type == LotRlsFragment.SectionType.RESALE }
                .let { resaleSection ->
                    resaleSection.view.isVisible = false
                    resaleInfo?.let {
                        view.createResaleView(cellSections, inflater, it)
                        resaleSection.view.isVisible = true
                    }
                }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LotRlsViewHolder {
        return LotRlsViewHolder(inflater.inflate(R.layout.layout_lot_rls_body, parent, false))
    }

    override fun getItemCount(): Int {
        // The whole page is one item, and its sections are views inside it rather than separate
        // rows.
        return 1
    }

    /**
     * After this, a bind adds no sections, so the page body shows nothing until new sale info is
     * set and reloaded.
     */
    fun clearInfo() {
        lotRlsInfo = null
        resaleInfo = null
        otherTicketSaleInfo = null
        reloadAllData()
    }

    fun setLotRlsInfo(info: RlsInfoGetResponseDto) {
        lotRlsInfo = info
        // Only the number of performances is passed to the view. A null perfList leaves the view's
        // earlier value as it was.
        info.perfList?.let {
            view.setPerfVisibleList(it.count())
        }
    }

    /**
     * True once setLotRlsInfo has run and until clearInfo is called.
     */
    fun hasLotRlsInfo(): Boolean {
        return Objects.nonNull(lotRlsInfo)
    }

    fun setResaleInfo(info: CloakResaleEntryGetResponseDto) {
        resaleInfo = info
    }

    fun setOtherTicketInfo(info: EventLinkInfoGetResponseDto) {
        otherTicketSaleInfo = info
    }

    fun getOtherTicketInfo(): EventLinkInfoGetResponseDto? {
        return otherTicketSaleInfo
    }

    /**
     * 全更新
     *
     */
    fun reloadAllData() {
        // Rebinds the single item, which rebuilds every section from the stored info.
        notifyDataSetChanged()
    }

}
