/*
 * A RecyclerView adapter that shows ticket history records, one card per record. The caller passes
 * a list to setDisplayTicketHistoryList and then calls reloadAllData so that RecyclerView rebinds.
 * Each onBindViewHolder clears the row's container, inflates a fresh ItemTicketHistoryBinding,
 * fills its text views from the record and hides the views whose values are null. It then wires
 * clicks: venue and cloak links go to the openBrowser callback, and detail links navigate to the
 * web view fragment. The resale entry type is kept in a field shared by all rows and set again at
 * the start of every bind.
 */
package jp.co.lanvavio.ticketpia.presentation.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList
import java.util.Locale

import jp.co.lanvavio.ticketpia.R
import jp.co.lanvavio.ticketpia.data.constant.Constants.HttpMethod
import jp.co.lanvavio.ticketpia.data.constant.Constants.ResaleActEntryType
import jp.co.lanvavio.ticketpia.data.constant.Constants.TicketHistoryDealStatus
import jp.co.lanvavio.ticketpia.data.constant.Constants.WebViewType
import jp.co.lanvavio.ticketpia.data.extension.setOnSingleClickListener
import jp.co.lanvavio.ticketpia.data.helper.TransitionHelper
import jp.co.lanvavio.ticketpia.databinding.ItemTicketHistoryBinding
import jp.co.lanvavio.ticketpia.domain.model.api.historyGet.TicketHistoryInfo
import jp.co.lanvavio.ticketpia.presentation.controller.HistoryPagerFragmentDirections

/**
 * openBrowser gets a complete URL: the venue page with a venueCd query for venue links, or the
 * cloak URL for the cloak button.
 */
class HistoryTicketListAdapter constructor(
    val context: Context,
    val openBrowser: (String) -> Unit
) :
    RecyclerView.Adapter<HistoryTicketListAdapter.HistoryTicketListViewHolder>() {
    /**
     * The holder keeps only the outer container, so the card views inside it are not cached and
     * are rebuilt on every bind.
     */
    inner class HistoryTicketListViewHolder constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val ticketHistoryItem: ConstraintLayout =
            itemView.findViewById(R.id.ticket_history_contents)
    }

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Starts empty, so getItemCount returns 0 until a list is set. The list is held by reference,
     * and later changes to it show up only after a rebind.
     */
    private var displayTicketHistoryList: ArrayList<TicketHistoryInfo> = ArrayList()
    /**
     * Shared by all rows and set again in each onBindViewHolder call. If a row's entry type
     * matches none of the three cases, it is set to UNAVALIABLE, so that row shows neither the
     * status label nor the resale date.
     */
    private lateinit var resaleActEntryType: ResaleActEntryType


    override fun getItemCount(): Int {
        return displayTicketHistoryList.size
    }

    /**
     * The view is inflated without being attached (false), because RecyclerView attaches it to the
     * parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryTicketListViewHolder {
        return HistoryTicketListViewHolder(
            inflater.inflate(
                R.layout.layout_ticket_history,
                parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: HistoryTicketListViewHolder, position: Int) {

        val ticketHistoryInfo = displayTicketHistoryList[position]
        // These layout params apply to the card added at the end of the bind: DP_20 on the left
        // and right, DP_15 at the bottom and nothing at the top.
        val ll = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        ll.setMargins(
            context.resources.getDimensionPixelSize(R.dimen.DP_20),
            0,
            context.resources.getDimensionPixelSize(R.dimen.DP_20),
            context.resources.getDimensionPixelSize(R.dimen.DP_15)
        )
        val ticketHistoryList = holder.ticketHistoryItem.findViewById<LinearLayout>(R.id.ticket_history_list)
        // Holders are recycled, so without this clear a reused row would keep the previous
        // record's card and stack the new one beneath it.
        ticketHistoryList.removeAllViews()
        // The binding is inflated with no parent, so its layout params come from ll when it is
        // added to the row.
        val layoutTicketBinding = ItemTicketHistoryBinding.inflate(inflater)
        // Locale.ROOT keeps the uppercasing independent of the device locale, so "cloak" becomes
        // "CLOAK". valueOf throws IllegalArgumentException when no constant matches.
        val dealStatus = TicketHistoryDealStatus.valueOf(ticketHistoryInfo.dealStatus.uppercase(Locale.ROOT))
        val entryType = ticketHistoryInfo.resaleActEntryType
        // The raw string is matched against each constant's type value, and an unknown or null
        // string falls to the else branch.
        when (entryType) {
            ResaleActEntryType.AVALIABLE.type -> {
                resaleActEntryType = ResaleActEntryType.AVALIABLE
            }
            ResaleActEntryType.UNAVALIABLE.type -> {
                resaleActEntryType = ResaleActEntryType.UNAVALIABLE
            }
            ResaleActEntryType.UNAVALIABLE_AFTER_START_DATE.type -> {
                resaleActEntryType = ResaleActEntryType.UNAVALIABLE_AFTER_START_DATE
            }
            else -> {
                resaleActEntryType = ResaleActEntryType.UNAVALIABLE
            }
        }
        // The status label shows only for a CLOAK record whose entry type is AVALIABLE, and it
        // uses that constant's text.
        if (dealStatus == TicketHistoryDealStatus.CLOAK) {
            if (resaleActEntryType == ResaleActEntryType.AVALIABLE) {
                layoutTicketBinding.textDealStatus.text = resaleActEntryType.text
            } else {
                layoutTicketBinding.textDealStatus.isVisible = false
            }
        } else {
            layoutTicketBinding.textDealStatus.isVisible = false
        }
        layoutTicketBinding.textDealStatusDisp.text = ticketHistoryInfo.dealStatusDisp
        layoutTicketBinding.textEventTitle.text = ticketHistoryInfo.eventTitle

        layoutTicketBinding.stlmntTrmvldDtDisptitle.text = ticketHistoryInfo.stlmntTrmvldDtDisp
        // A non-null value replaces the plain text set just above with a leading newline, the
        // value and the caption. For a null value the view is hidden.
        if (ticketHistoryInfo.stlmntTrmvldDtDisp != null)
            layoutTicketBinding.stlmntTrmvldDtDisptitle.text =
                "\n" + ticketHistoryInfo.stlmntTrmvldDtDisp + context.getText(
                    R.string.stlmnt_trmvld_dt_disp_caption
                )
        else layoutTicketBinding.stlmntTrmvldDtDisptitle.isVisible = false
        if (ticketHistoryInfo.stlPlaceDisp != null) layoutTicketBinding.textStlPlaceDisp.text =
            context.getText(R.string.stl_place_disp_title)
                .toString() + ticketHistoryInfo.stlPlaceDisp
        else layoutTicketBinding.textStlPlaceDisp.isVisible = false
        if (ticketHistoryInfo.paymentNumber != null) layoutTicketBinding.textPaymentNumber.text =
            context.getText(R.string.payment_number_title).toString() + ticketHistoryInfo.paymentNumber
        else layoutTicketBinding.textPaymentNumber.isVisible = false

        if (ticketHistoryInfo.tktExchngNo != null) {
            if (dealStatus == TicketHistoryDealStatus.CLOAK) {
                layoutTicketBinding.textTktExchngNo.text =
                    context.getText(R.string.tkt_cloak_exchng_no_title)
                        .toString() + ticketHistoryInfo.tktExchngNo
            } else layoutTicketBinding.textTktExchngNo.text =
                context.getText(R.string.tkt_exchng_no_title)
                    .toString() + ticketHistoryInfo.tktExchngNo
        } else layoutTicketBinding.textTktExchngNo.isVisible = false

        if (ticketHistoryInfo.ptktPlaceDisp != null) layoutTicketBinding.textPtktPlaceDisp.text =
            context.getText(R.string.ptkt_place_disp_title)
                .toString() + ticketHistoryInfo.ptktPlaceDisp
        else layoutTicketBinding.textPtktPlaceDisp.isVisible = false

        // isVisible = false sets GONE, so the separator is hidden only when all four of the views
        // above were hidden for null values.
        if (layoutTicketBinding.textStlPlaceDisp.visibility == View.GONE && layoutTicketBinding.textPaymentNumber.visibility == View.GONE && layoutTicketBinding.textTktExchngNo.visibility == View.GONE && layoutTicketBinding.textPtktPlaceDisp.visibility == View.GONE)
            layoutTicketBinding.secondSeparator.isVisible = false

        layoutTicketBinding.textPerfDaDisp.text =
            context.getText(R.string.perf_da_disp_title).toString() + ticketHistoryInfo.perfDaDisp

        if (ticketHistoryInfo.venueNm != null) {
            layoutTicketBinding.textVenueNmTitle.text = context.getText(R.string.venue_nm_title)
            // The venue name becomes an underlined blue link only when venueCd is non-null and
            // venuePageFlg is exactly "ok". Otherwise it is plain text.
            if (ticketHistoryInfo.venueCd == null || ticketHistoryInfo.venuePageFlg != "ok") layoutTicketBinding.textVenueNm.text =
                ticketHistoryInfo.venueNm
            else {
                textWithUnderline(layoutTicketBinding.textVenueNm, ticketHistoryInfo.venueNm)
                layoutTicketBinding.textVenueNm.setTextColor(Color.parseColor("#0000ff"))
                layoutTicketBinding.textVenueNm.setOnSingleClickListener {
                    openBrowser(TransitionHelper.createVenueURL() + "?venueCd=${ticketHistoryInfo.venueCd}")
                }
            }
        } else layoutTicketBinding.venueNmTitleArea.isVisible = false

        // Each ticket kind adds one "name×count" line. For example, two entries give "A×2\nB×1\n",
        // and the removeSuffix below drops the last newline. An empty list leaves only the title.
        var eventDetailStr = StringBuffer()
        ticketHistoryInfo.stkndInfoList.forEach {
            eventDetailStr.append(
                "${it.stkndNm}×${it.numDisp}\n"
            )
        }
        layoutTicketBinding.textStkndNmNumDisp.text =
            context.getText(R.string.stknd_nm_num_disp_title).toString() + eventDetailStr.toString()
                .removeSuffix(
                    "\n"
                )
        if (ticketHistoryInfo.payTlamtDisp != null) layoutTicketBinding.textPayTlamDisp.text =
            context.getText(R.string.pay_tlamt_disp_title)
                .toString() + ticketHistoryInfo.payTlamtDisp
        else layoutTicketBinding.textPayTlamDisp.isVisible = false
        // The resale date shows only for UNAVALIABLE_AFTER_START_DATE with a non-null date. Every
        // other case hides the view.
        if (resaleActEntryType == ResaleActEntryType.UNAVALIABLE_AFTER_START_DATE) {
            if (ticketHistoryInfo.resaleActDateDisp != null) layoutTicketBinding.textResaleActDateDisp.text =
                context.getText(R.string.resale_act_date_disp_title)
                    .toString() + ticketHistoryInfo.resaleActDateDisp
            else layoutTicketBinding.textResaleActDateDisp.isVisible = false
        } else layoutTicketBinding.textResaleActDateDisp.isVisible = false
        // For CLOAK, the detail button is replaced by an underlined text link that opens the same
        // detail page, and the cloak button area stays visible. For other statuses, the cloak area
        // and the text link are hidden.
        when (dealStatus) {
            TicketHistoryDealStatus.CLOAK -> {
                layoutTicketBinding.ticketHistoryLinkButton.visibility = View.GONE
                textWithUnderline(
                    layoutTicketBinding.textTicketHistoryLink,
                    context.getText(R.string.history_link_button_title).toString()
                )
                layoutTicketBinding.textTicketHistoryLink.setTextColor(Color.parseColor("#0000ff"))
                layoutTicketBinding.textTicketHistoryLink.setOnSingleClickListener {
                    TransitionHelper.transition(
                        it,
                        HistoryPagerFragmentDirections.actionHistoryPagerFragmentToWebViewFragment(
                            TransitionHelper.createTicketDetailUrl() + "?param=" + ticketHistoryInfo.dealSeqEnCd,
                            WebViewType.SLIDE,
                            null,
                            HttpMethod.GET,
                            false,
                            true
                        )
                    )
                }
            }
            else -> {
                layoutTicketBinding.ticketHistoryCloakButtonArea.root.visibility = View.GONE
                layoutTicketBinding.textTicketHistoryLink.visibility = View.GONE
            }
        }
        // This listener is set for every status, but for CLOAK the button is GONE, so it can only
        // fire for other statuses. It opens the ticket detail page with the record's dealSeqEnCd
        // as the param query value.
        layoutTicketBinding.ticketHistoryLinkButton.setOnClickListener {
            TransitionHelper.transition(
                it,
                HistoryPagerFragmentDirections.actionHistoryPagerFragmentToWebViewFragment(
                    TransitionHelper.createTicketDetailUrl() + "?param=" + ticketHistoryInfo.dealSeqEnCd,
                    WebViewType.SLIDE,
                    null,
                    HttpMethod.GET,
                    false,
                    true
                )
            )
        }
        // This button sits inside the cloak area, which is hidden for statuses other than CLOAK.
        layoutTicketBinding.ticketHistoryCloakButtonArea.ticketHistoryCloakButton.setOnClickListener {
            openBrowser(TransitionHelper.createCloakURL())
        }
        // The new card is added to the container cleared at the start of the bind, so each row
        // holds exactly one card.
        ticketHistoryList.addView(layoutTicketBinding.root, ll)
    }

    /**
     * This only swaps the reference and sends no notification. Call reloadAllData afterwards, or
     * RecyclerView keeps showing the old rows and count.
     */
    fun setDisplayTicketHistoryList(list: ArrayList<TicketHistoryInfo>) {
        displayTicketHistoryList = list
    }

    @SuppressLint("NotifyDataSetChanged")
    fun reloadAllData() {
        // This rebinds every visible row, and each row rebuilds its card from scratch.
        notifyDataSetChanged()
    }

    /**
     * Underlines the whole string. A null or empty text returns early and leaves the view's
     * current text untouched, which here is the freshly inflated layout's default.
     */
    private fun textWithUnderline(textview: TextView, text: String?) {
        if (TextUtils.isEmpty(text)) return
        val content = SpannableStringBuilder()
        val underlineSpan = UnderlineSpan()
        content.also {
            // The builder is new, so startIndex is always 0 and the span covers the full appended
            // text. INCLUSIVE_EXCLUSIVE extends it to text inserted at its start.
            val startIndex = content.length
            content.append(text)
            val endIndex = content.length
            content.setSpan(underlineSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            textview.text = content
        }
    }
}
