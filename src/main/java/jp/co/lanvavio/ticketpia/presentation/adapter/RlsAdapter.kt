/*
 * Shows one release page as a single RecyclerView item, whose body LinearLayout is filled on each
 * bind with section views built by RlsView. setRlsInfo and setResaleInfo only store data, so
 * reloadAllData must follow before anything is redrawn; clearInfo drops both and redraws at once.
 * With no release info the body stays empty. Otherwise the section order is chosen from the sale
 * status, and the resale section is shown only when resale info is present.
 */
package jp.co.lanvavio.ticketpia.presentation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import jp.co.lanvavio.ticketpia.R
import jp.co.lanvavio.ticketpia.data.extension.gone
import jp.co.lanvavio.ticketpia.databinding.LayoutRlsHeaderBinding
import jp.co.lanvavio.ticketpia.domain.model.RlsViewModel
import jp.co.lanvavio.ticketpia.domain.model.api.cloakResaleEntryGet.CloakResaleEntryGetResponseDto
import jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet.RlsInfoGetResponseDto
import jp.co.lanvavio.ticketpia.presentation.controller.RlsFragment
import jp.co.lanvavio.ticketpia.presentation.view.RlsView

class RlsAdapter(
    val context: Context,
    val fragment: RlsFragment,
    val view: RlsView,
    val eventCd: String,
    val rlsCd: String
): RecyclerView.Adapter<RlsAdapter.RlsViewHolder>() {
    /**
     * Null until setResaleInfo is called, and null again after clearInfo.
     */
    private var resaleInfo: CloakResaleEntryGetResponseDto? = null
    /**
     * While null, onBindViewHolder adds no sections.
     */
    private var rlsInfo: RlsInfoGetResponseDto? = null
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun onBindViewHolder(holder: RlsViewHolder, position: Int) {
        var viewInOrders: List<RlsViewModel> = ArrayList()
        // The sections are built anew on every bind, so a rebound holder drops the old ones.
        holder.item.removeAllViews()

        // first throws if RlsView returns no RELEASE_INFORMATION section, and the header's resale
        // badge is always hidden here.
        val viewList = view.createViews(inflater).apply {
            val viewDto = first {
                it.type == RlsFragment.SectionType.RELEASE_INFORMATION
            }
            val headerBinding = LayoutRlsHeaderBinding.bind(viewDto.view)
            headerBinding.resaleTicketsAvailable.gone()
        }

        rlsInfo?.let {
            view.sectionOrderType =
                when {
                    // NO_SALE is checked before ONLY_OTHER_SALE, so a status in both value sets
                    // gets NO_SALE; any other status gets NORMAL.
                    RlsFragment.SectionOrderType.NO_SALE.values.contains(it.basic.saleStatus) -> {
                        RlsFragment.SectionOrderType.NO_SALE
                    }
                    RlsFragment.SectionOrderType.ONLY_OTHER_SALE.values.contains(it.basic.saleStatus) -> {
                        RlsFragment.SectionOrderType.ONLY_OTHER_SALE
                    }
                    else -> {
                        RlsFragment.SectionOrderType.NORMAL
                    }
                }

            viewInOrders = view.createSectionOrder(viewList)

            // Sections are added in order but hidden; in this method only the resale section is
            // made visible again.
            viewInOrders.forEach {
                holder.item.addView(it.view)
                it.view.visibility = View.GONE
            }

            view.createRlsContentView(
                viewList,
                inflater,
                it,
                resaleInfo
            )
        }

        // Size is 0 when rlsInfo is null, which skips the resale step; otherwise first throws if
        // there is no RESALE section.
        if(viewInOrders.size != 0) {
            viewInOrders.first {
                it.type == RlsFragment.SectionType.RESALE
            }.let{
                val constraintLayout = it.view
                constraintLayout.visibility = View.GONE

                resaleInfo?.let{resale ->
                    view.createResaleView(viewList, inflater, resale)
                    // Shown only when resale info exists; without it the resale section stays
                    // GONE.
                    constraintLayout.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RlsViewHolder {
        val layoutRlsBody = inflater.inflate(R.layout.layout_rls_body, parent, false)
        return RlsViewHolder(layoutRlsBody)
    }

    fun clearInfo() {
        rlsInfo = null
        resaleInfo = null
        reloadAllData()
    }

    /**
     * Only stores the data; nothing is redrawn until reloadAllData.
     */
    fun setRlsInfo(info: RlsInfoGetResponseDto) {
        rlsInfo = info
        // 公演数を取得
        val performanceSize = info.perfList?.size
        // A null perfList leaves RlsView's performance visibility list as it was.
        if (performanceSize != null) {
            view.setPerfVisibleList(performanceSize)
        }
    }

    fun setResaleInfo(info: CloakResaleEntryGetResponseDto) {
        resaleInfo = info
    }

    fun reloadAllData() {
        notifyDataSetChanged()
    }
    override fun getItemCount(): Int {
        // Always one item, the whole page body.
        return 1
    }

    inner class RlsViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val item = itemView.findViewById<LinearLayout>(R.id.rls_body)
    }
}
