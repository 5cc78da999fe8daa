/*
 * Builds the sections of a release detail screen from server responses and drives its overlays: a
 * notes panel, a seat-count bottom sheet and a dimming background. The host first calls
 * createViews to inflate six section views. It then calls createSectionOrder to arrange them for
 * sectionOrderType and setPerfVisibleList to size the per-performance expanded state. After that,
 * createRlsContentView, createResaleView and setNotesView fill the sections. Fields set before
 * filling, such as eventCampaign and sectionOrderType, change colors, links and which sections
 * show. In the bottom sheet, every row shares one Ref.IntRef total, and the companion handlers
 * recompute each row's plus and minus buttons from the counts written in the rows' own text views.
 */
package jp.co.lanvavio.ticketpia.presentation.view

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.google.android.flexbox.FlexboxLayout
import com.squareup.moshi.Moshi
import jp.co.lanvavio.ticketpia.R
import jp.co.lanvavio.ticketpia.data.constant.Constants
import jp.co.lanvavio.ticketpia.data.constant.GAList
import jp.co.lanvavio.ticketpia.data.extension.setOnSingleClickListener
import jp.co.lanvavio.ticketpia.data.extension.textWithUnderline
import jp.co.lanvavio.ticketpia.data.extension.visibleIf
import jp.co.lanvavio.ticketpia.data.helper.DatabaseHelper
import jp.co.lanvavio.ticketpia.data.helper.FirebaseHelper
import jp.co.lanvavio.ticketpia.data.helper.LoginHelper
import jp.co.lanvavio.ticketpia.data.helper.TransitionHelper
import jp.co.lanvavio.ticketpia.databinding.FragmentRlsBinding
import jp.co.lanvavio.ticketpia.databinding.ItemPerformanceSeatTextBinding
import jp.co.lanvavio.ticketpia.databinding.ItemReleaseStatusLabelBinding
import jp.co.lanvavio.ticketpia.databinding.ItemRlsPerformanceSeatBinding
import jp.co.lanvavio.ticketpia.databinding.ItemSelectSeatBinding
import jp.co.lanvavio.ticketpia.databinding.LayoutRlsHeaderBinding
import jp.co.lanvavio.ticketpia.databinding.LayoutRlsPerformanceInformationBinding
import jp.co.lanvavio.ticketpia.domain.model.CompactStokingSeatKindInfo
import jp.co.lanvavio.ticketpia.domain.model.RlsEntryInfo
import jp.co.lanvavio.ticketpia.domain.model.RlsViewModel
import jp.co.lanvavio.ticketpia.domain.model.api.cloakResaleEntryGet.CloakResaleEntryGetResponseDto
import jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet.RlsInfoGetResponseDto
import jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet.performance.SaleSeatInfo
import jp.co.lanvavio.ticketpia.presentation.action.RlsAction
import jp.co.lanvavio.ticketpia.presentation.controller.LoginActivity
import jp.co.lanvavio.ticketpia.presentation.controller.RlsFragment
import jp.co.lanvavio.ticketpia.presentation.controller.RlsFragmentDirections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Works directly on views the fragment passes in: the dimming background, the bottom sheet and the
 * notes panel are shown and hidden here and nowhere else in this class. eventCd and rlsCd go into
 * the refund and seat-assign URLs. firebaseHelper is internal so the companion handlers can log
 * through the RlsView instance they receive.
 */
class RlsView(
    private val fragment: RlsFragment,
    private val context: Context,
    private val loginActivityLauncher: ActivityResultLauncher<LoginActivity.ActivityInput>,
    internal val eventCd: String,
    internal val rlsCd: String,
    private val blackBackground: View,
    private val bottomSheetView: View,
    private val notesView: View,
    internal val firebaseHelper: FirebaseHelper,
    internal val dataBaseHelper: DatabaseHelper,
) {

    /**
     * Copied from the notice's tenbaiLmtMsgDispFlg in setNotesView and read by showNotesView.
     * Until setNotesView has run it stays false, so showNotesView keeps the tenbai area hidden.
     */
    private var isTenbaiMessageShow = false
    /**
     * Set to true only while the header is built, and only when basicInfo.premiumFlg is true.
     * showNotesView reads it to choose PREMIUM_RLS instead of RLS as the transition source for
     * login. Nothing in this class sets it back to false.
     */
    private var premiumFlag = false
    /**
     * One entry per performance, holding GONE or VISIBLE, indexed in perfList order. Toggle taps
     * write to it and each rebuild reads it, so a rebuilt performance section keeps which
     * performances were expanded. setPerfVisibleList must size it first; reading an index past its
     * end throws IndexOutOfBoundsException.
     */
    private val perfVisibleList = ArrayList<Int>()
    /**
     * Only null versus non-null is read here. A non-null value shows the campaign link in the
     * header, the notes panel and the bottom sheet. Each of those reads it at build or open time,
     * so it has to be set beforehand.
     */
    var eventCampaign :String? = null
    /**
     * Controls three things: the section order in createSectionOrder, the greying of sale labels
     * and seat rows when it is not NORMAL, and hiding the additional section when it is NO_SALE.
     * It must be set before createSectionOrder and createRlsContentView are called.
     */
    var sectionOrderType = RlsFragment.SectionOrderType.NORMAL
    /**
     * Filled by createSectionOrder in display order and returned by it as the same list object.
     * The resale-jump click in the header reads the measured heights of these sections at tap
     * time.
     */
    private val rlsViewModels = mutableListOf<RlsViewModel>()

    /**
     * Fills five of the six sections from one info response; the resale section is filled
     * separately by createResaleView from the resale response. Each lookup uses first, which
     * throws NoSuchElementException if viewItems lacks that section type. The list from
     * createViews contains every type exactly once.
     */
    fun createRlsContentView(
        viewItems: ArrayList<RlsViewModel>,
        inflater: LayoutInflater,
        info: RlsInfoGetResponseDto,
        resaleEntry: CloakResaleEntryGetResponseDto?
    ) {
        // 概要
        viewItems.first { it.type === RlsFragment.SectionType.RELEASE_INFORMATION }
            .run { createReleaseInformationView(this.view, inflater, info, resaleEntry) }

        // 公演情報
        viewItems.first { it.type === RlsFragment.SectionType.PERFORMANCE_INFORMATION }
            .run { createPerformanceInformationView(this.view, inflater, info) }

        // 付加情報
        viewItems.first { it.type === RlsFragment.SectionType.ADDITIONAL }
            .run { createAdditionalView(this.view, inflater, info) }

        // インターネット販売枠なし
        viewItems.first { it.type === RlsFragment.SectionType.NO_INTERNET }
            .run { createNoInternetView(this.view, info) }

        // その他チケットの販売情報
        viewItems.first { it.type === RlsFragment.SectionType.OTHER }
            .run { createOtherTicketView(this.view, inflater, info) }
    }

    /**
     * Fills the header section: title, image, status labels, sale date, guide messages, and the
     * resale, notes and refund links. It then gives the section side margins and makes it visible.
     * It also sets premiumFlag, which showNotesView reads later.
     */
    private fun createReleaseInformationView(
        releaseInformation: ConstraintLayout,
        inflater: LayoutInflater,
        info: RlsInfoGetResponseDto,
        resaleEntry: CloakResaleEntryGetResponseDto?
    ) {
        // Binds to the already-inflated header rather than inflating a new one. The
        // resale-available icon is changed only when resaleEntry is non-null, and it shows only
        // for totalCount above zero. With a null entry the icon keeps the visibility from the
        // layout.
        val binding = LayoutRlsHeaderBinding.bind(releaseInformation)
        resaleEntry?.let {
            binding.resaleTicketsAvailable.visibleIf(it.totalCount > 0)
        }

        // マスター情報
        info.basic.let { basicInfo ->
            // タイトル
            releaseInformation.findViewById<TextView>(R.id.release_name).text = basicInfo.dispTtlNm
            // A null sub title hides its text view. An empty string is still shown as an empty,
            // visible line.
            basicInfo.dispSubTtlNm?.let {
                releaseInformation.findViewById<TextView>(R.id.release_sub_name).text =
                    basicInfo.dispSubTtlNm
            } ?: run {
                releaseInformation.findViewById<TextView>(R.id.release_sub_name).visibility = GONE
            }

            // イメージ
            val imageUrl = basicInfo.dispImageUrl
            val imageView = releaseInformation.findViewById<ImageView>(R.id.release_image)
            // The image is loaded through fragment.setImage only when the URL is non-null and not
            // empty. In both other cases the image view is removed with GONE.
            if (imageUrl != null) {
                if (imageUrl.isNotEmpty()) {
                    fragment.setImage(imageView, imageUrl)
                } else {
                    imageView.visibility = GONE
                }
            } else {
                imageView.visibility = GONE
            }

            // ステータス
            val statusLayout =
                releaseInformation.findViewById<FlexboxLayout>(R.id.release_status_area)

            // 先着抽選
            basicInfo.rlsKndTypNm?.let {
                // Labels are appended to the flexbox in a fixed order: the release kind name when
                // present, then the sale status, then the premium label when the flag is set.
                val label = ItemReleaseStatusLabelBinding.inflate(inflater)
                label.releaseStatusLabel.background =
                    ContextCompat.getDrawable(context, R.drawable.edge_line_label_black)
                label.releaseStatusLabel.text = it
                statusLayout.addView(label.root)
            }

            // 販売状況
            val saleStatusLabel = ItemReleaseStatusLabelBinding.inflate(inflater)
            // In NORMAL order the sale status label is drawn in red, with a red outline and
            // alert_red text. For any other order it gets a black outline and keeps the text color
            // from the layout.
            if (sectionOrderType == RlsFragment.SectionOrderType.NORMAL) {
                saleStatusLabel.releaseStatusLabel.background =
                    ContextCompat.getDrawable(context, R.drawable.edge_line_label_red)
                saleStatusLabel.releaseStatusLabel.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.alert_red
                    )
                )
            } else {
                saleStatusLabel.releaseStatusLabel.background =
                    ContextCompat.getDrawable(context, R.drawable.edge_line_label_black)
            }
            saleStatusLabel.releaseStatusLabel.text = basicInfo.saleStatusNm
            statusLayout.addView(saleStatusLabel.root)

            // プレミアム
            if (basicInfo.premiumFlg) {
                // Recorded here so that the later login path in showNotesView can tell this
                // release is premium.
                premiumFlag = basicInfo.premiumFlg
                val premiumLabel = ItemReleaseStatusLabelBinding.inflate(inflater)
                premiumLabel.releaseStatusLabel.background =
                    ContextCompat.getDrawable(context, R.drawable.edge_line_label_black)
                premiumLabel.releaseStatusLabel.text = context.getString(R.string.premium)
                statusLayout.addView(premiumLabel.root)
            }

            // 販売開始日時
            if (!fragment.noDispSaleDateStatus.contains(info.basic.saleStatus)) {
                basicInfo.saleDateTimeDisp?.let {
                    releaseInformation.findViewById<TextView>(R.id.sale_date).text =
                        basicInfo.saleDateTimeDisp
                } ?: run {
                    releaseInformation.findViewById<TextView>(R.id.sale_date_title).visibility =
                        GONE
                    releaseInformation.findViewById<TextView>(R.id.sale_date).visibility = GONE
                }
            } else {
                releaseInformation.findViewById<TextView>(R.id.sale_date_title).visibility = GONE
                releaseInformation.findViewById<TextView>(R.id.sale_date).visibility = GONE
            }

            // キャンペーンイベントへリンクアイコン
            if (eventCampaign != null) {
                // The campaign link area depends only on whether eventCampaign was set before this
                // method ran.
                releaseInformation.findViewById<ConstraintLayout>(R.id.goto_event_area).visibility =
                    VISIBLE
            } else {
                releaseInformation.findViewById<ConstraintLayout>(R.id.goto_event_area).visibility =
                    GONE
            }

            // 文言
            val otherGuideList = info.otherGuideList
            val topArea = releaseInformation.findViewById<LinearLayout>(R.id.top_message_area)
            val bottomArea = releaseInformation.findViewById<LinearLayout>(R.id.bottom_message_area)
            // Guide messages are routed by positionKbn to the top or bottom area; any other
            // position value is ignored. createTextView turns messages that start with the link
            // prefix into tappable links. A null otherGuideList adds nothing.
            otherGuideList?.forEach {
                when (it.positionKbn) {
                    Constants.OtherGuideType.TOP.value -> {
                        it.messageList.forEach { message ->
                            topArea.addView(createTextView(message))
                        }
                    }

                    Constants.OtherGuideType.BOTTOM.value -> {
                        it.messageList.forEach { message ->
                            bottomArea.addView(createTextView(message))
                        }
                    }
                }
            }

            // 再販のセクションまでの高さ算出
            val calculateResaleSectionTop = {
                var totalHeight = 0
                for (section in rlsViewModels) {
                    // The lambda adds up the heights of the sections placed before RESALE in
                    // rlsViewModels, then adds a fixed offset. It runs at tap time, so it uses
                    // heights measured after layout. Example in NORMAL order: header 600,
                    // performance 400 and additional 300 give 1300 + 80 = 1380. If RESALE is
                    // missing, every section is summed. If createSectionOrder never ran, the
                    // result is 80.
                    if (section.type == RlsFragment.SectionType.RESALE) {
                        break
                    }
                    totalHeight += section.view.height // 高さを取得
                }
                totalHeight + 80 // 固定オフセットを加算
            }
            // 再販の有無アイコン押した場合の挙動
            val resaleTicketsAvailable = binding.resaleTicketsAvailable
            // Tapping the resale icon logs a jump event and smooth-scrolls, over 400 ms, to the
            // top of recycleBody plus the computed section offset. For example, a recycleBody top
            // of 200 with an offset of 1380 scrolls to 1580.
            resaleTicketsAvailable.setOnSingleClickListener {
                firebaseHelper.logEvent(
                    GAList.CategoryValue.RLS,
                    GAList.ActionValue.RESALE,
                    GAList.LabelValue.JUMP.value
                )
                // If the fragment has no content view or no nested scroll view, the tap only logs
                // and does not scroll.
                fragment.getContentView()?.run {
                    if (this.customNestedScrollView != null) {
                        val scrollView = this.customNestedScrollView
                        val contentHeight =
                            fragment.getContentView()?.recycleBody?.top ?: 0
                        val resaleSectionTop =
                            contentHeight + calculateResaleSectionTop()
                        scrollView.smoothScrollTo(
                            0,
                            resaleSectionTop,
                            400
                        )
                    }
                }
            }

            // 販売直前に確認するリンク
            val noticeLayout = releaseInformation.findViewById<ConstraintLayout>(R.id.notes_link)
            // Opens the notes panel in read-only mode, so its button closes the panel. The
            // release's tenbai limit type is passed along for the tenbai message.
            noticeLayout.setOnSingleClickListener {
                showNotesView(false, info.getTenbaiLmtPtnTyp())
            }

            // 返金リンク
            val refundLayout = releaseInformation.findViewById<ConstraintLayout>(R.id.refund_link)
            // The refund link stays only when at least one performance has rfndFlg set to true. A
            // null perfList, or no flagged performance, hides it. The tap opens a refund URL built
            // from eventCd in the browser.
            if (info.perfList?.any { it.rfndFlg == true } == true) {
                refundLayout.setOnSingleClickListener {
                    firebaseHelper.logEvent(
                        GAList.CategoryValue.RLS,
                        GAList.ActionValue.REFUND
                    )
                    fragment.activity?.let { it1 ->
                        TransitionHelper.openBrowser(
                            it1,
                            TransitionHelper.createRefundUrl(eventCd)
                        )
                    }
                }
            } else {
                refundLayout.visibility = GONE
            }

            // レイアウト設定
            val layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            // Gives the header DP_10 side margins inside the parent LinearLayout. This replaces
            // any layout params the inflated view had.
            layoutParams.setMargins(
                context.resources.getDimensionPixelSize(R.dimen.DP_10),
                0,
                context.resources.getDimensionPixelSize(R.dimen.DP_10),
                0
            )
            releaseInformation.layoutParams = layoutParams

            // 表示
            releaseInformation.visibility = VISIBLE
        }
    }

    /**
     * Adds one expandable block per performance to performance_area. Each block has a status
     * label, date and venue, a detail text, seat-kind rows and a seat-assign link. It reads
     * perfVisibleList by index, so setPerfVisibleList must already have been called with at least
     * perfList's size.
     */
    fun createPerformanceInformationView(
        performanceInformation: ConstraintLayout,
        inflater: LayoutInflater,
        info: RlsInfoGetResponseDto
    ) {
        val layout = performanceInformation.findViewById<LinearLayout>(R.id.performance_area)

        // A null perfList leaves the section exactly as it was. An empty list adds nothing and
        // does not make the section visible.
        info.perfList?.let { performanceList ->
            performanceList.forEachIndexed { index, performance ->
                val binding = LayoutRlsPerformanceInformationBinding.inflate(inflater)
                val defaultInfo = binding.defaultInfo
                val closedInfo = binding.closedInfo

                // 公演ステータス
                val statusLabelBinding = ItemReleaseStatusLabelBinding.inflate(inflater)
                // Purchasable performances get a red outline with alert_red text. Others get a
                // black outline with the layout's text color.
                if (performance.canPurchaseFlg) {
                    statusLabelBinding.releaseStatusLabel.background =
                        ContextCompat.getDrawable(context, R.drawable.edge_line_label_red)
                    statusLabelBinding.releaseStatusLabel.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.alert_red
                        )
                    )
                } else {
                    statusLabelBinding.releaseStatusLabel.background =
                        ContextCompat.getDrawable(context, R.drawable.edge_line_label_black)
                }
                statusLabelBinding.releaseStatusLabel.text = performance.saleStatusNm
                binding.prefReleaseStatus.addView(statusLabelBinding.root)

                // 開閉ボタン
                defaultInfo.setOnClickListener {
                    // The toggle switches on closedInfo's current visibility. A value of INVISIBLE
                    // matches neither branch, so the tap does nothing. Both branches record the
                    // new state in perfVisibleList at this index, and only opening logs an
                    // analytics event.
                    when (closedInfo.visibility) {
                        VISIBLE -> {
                            // 閉じる
                            defaultInfo.findViewById<ImageView>(R.id.up_arrow).visibility = GONE
                            defaultInfo.findViewById<ImageView>(R.id.down_arrow).visibility = VISIBLE
                            closedInfo.visibility = GONE
                            perfVisibleList[index] = GONE
                        }

                        GONE -> {
                            // 開く
                            defaultInfo.findViewById<ImageView>(R.id.up_arrow).visibility = VISIBLE
                            defaultInfo.findViewById<ImageView>(R.id.down_arrow).visibility = GONE
                            closedInfo.visibility = VISIBLE
                            perfVisibleList[index] = VISIBLE
                            firebaseHelper.logEvent(
                                GAList.CategoryValue.RLS,
                                GAList.ActionValue.PERFORMANCE
                            )
                        }
                    }
                }

                // 公演日時
                var perfDate = performance.perfDtDisp
                // The date string is built as "<perfDtDisp> <perfEdTime> <perf_start>" followed by
                // " (<perfStTime> <perf_open>)". Each time part is appended only when it is
                // non-null. With both times null, only perfDtDisp is shown.
                performance.perfEdTime?.let {
                    val option = context.getString(R.string.perf_start)
                    perfDate += " $it $option"
                }
                performance.perfStTime?.let {
                    val option = context.getString(R.string.perf_open)
                    perfDate += " ($it $option)"
                }
                defaultInfo.findViewById<TextView>(R.id.pref_date).text = perfDate

                // 会場情報
                var venue = performance.venueNm ?: ""
                // The venue text is venue_prefix followed by the venue name, plus a space and the
                // zone name when one exists. A null venue name leaves the prefix, followed by "
                // <zone>" if a zone exists.
                performance.venueZoneNm?.let {
                    venue += " $it"
                }
                defaultInfo.findViewById<TextView>(R.id.venue_name).text =
                    context.getString(R.string.venue_prefix) + venue

                // 公演タイトル
                val mainTitle = closedInfo.findViewById<TextView>(R.id.main_title)
                // A null main title hides the title view instead of showing an empty line.
                performance.perfMainTitleNm?.let {
                    mainTitle.text = performance.perfMainTitleNm
                } ?: run {
                    mainTitle.visibility = GONE
                }

                // 公演内容
                var performanceDetail = ""
                // The detail text is assembled in a fixed order. First comes the item name with a
                // trailing newline. Then, for each song, the artist name if present, the
                // song_title string and the song title, with no separator between songs. Opponent
                // and appearing-artist entries are appended directly after that. Finally the
                // event, performance and other comments follow, each on a new line.
                performance.perfItemNm?.let {
                    performanceDetail = "$it\n"
                }
                val songTitle = context.getString(R.string.song_title)
                performance.songInfoList?.let { songInfoList ->
                    songInfoList.forEach {
                        it.artistNm?.let { artistName ->
                            performanceDetail += artistName
                        }
                        performanceDetail += songTitle + it.songTitle
                    }
                }
                performance.oppInfoList?.let { oppInfoList ->
                    oppInfoList.forEach {
                        performanceDetail += it
                    }
                }
                performance.appeArtistList?.let { appeArtistList ->
                    appeArtistList.forEach {
                        performanceDetail += it
                    }
                }
                performance.eventCmt?.let {
                    performanceDetail += "\n${performance.eventCmt}"
                }
                performance.perfCmt?.let {
                    performanceDetail += "\n${performance.perfCmt}"
                }
                performance.perfOtherCmt?.let {
                    performanceDetail += "\n${performance.perfOtherCmt}"
                }
                // When a contact list exists, a heading line is added first. Each contact then
                // gets a "name:telNumber" line, plus its comment on the next line when one is
                // present. An empty list still adds the heading.
                performance.perfRefList?.let {
                    performanceDetail += "\n${context.getString(R.string.perf_contact_text)}"
                    performance.perfRefList.forEach {
                        performanceDetail += "\n${it.nm}:${it.telNumber}"
                        it.cmt?.let {
                            performanceDetail += "\n${it}"
                        }
                    }
                }
                closedInfo.findViewById<TextView>(R.id.performance_detail).text = performanceDetail

                //座席種別
                val seatArea = closedInfo.findViewById<LinearLayout>(R.id.performance_seat_area)
                // Each compacted seat kind becomes one row. The whole row is built and added
                // inside saleSeatList's let, so a seat kind with a null saleSeatList is skipped
                // entirely.
                performance.getCompactStkStkndList().forEach { compactStokingSeatKindInfo ->
                    val seatBinding = ItemRlsPerformanceSeatBinding.inflate(inflater)
                    compactStokingSeatKindInfo.zoneNm?.let {
                        seatBinding.zoneName.text = compactStokingSeatKindInfo.zoneNm
                    } ?: run {
                        seatBinding.zoneName.visibility = GONE
                    }

                    compactStokingSeatKindInfo.saleSeatList?.let { saleSeatDetailList ->
                        saleSeatDetailList.forEach {
                            // One text row per sale seat, showing name, price and an optional
                            // comment. A null comment hides its view. The greying code below finds
                            // these rows again through seatTextList.children.
                            val seatTextBinding = ItemPerformanceSeatTextBinding.inflate(inflater)
                            seatTextBinding.seatName.text = it.saleSeatNm
                            seatTextBinding.seatPrice.text = it.price
                            it.cmt?.let {
                                seatTextBinding.seatComment.text = it
                            } ?: run {
                                seatTextBinding.seatComment.visibility = GONE
                            }

                            seatBinding.seatTextList.addView(seatTextBinding.root)
                        }

                        // 在庫ステータス
                        val saleStatusLabelBinding = ItemReleaseStatusLabelBinding.inflate(inflater)
                        // A seat kind with a status type gets a status label in seatReleaseStatus.
                        // It starts as a gray outline with the status name, and the purchasability
                        // checks and the section order then recolor it.
                        if (compactStokingSeatKindInfo.saleStatusType != null) {
                            val saleStatusNm = compactStokingSeatKindInfo.saleStatusNm ?: return

                            saleStatusLabelBinding.releaseStatusLabel.text = saleStatusNm
                            saleStatusLabelBinding.releaseStatusLabel.background =
                                ContextCompat.getDrawable(
                                    context,
                                    R.drawable.edge_line_label_gray
                                )

                            // When the performance cannot be purchased, the select button is
                            // hidden whatever the stock status. The stock-based coloring below is
                            // also skipped.
                            if (!performance.canPurchaseFlg) {
                                seatBinding.button.visibility = GONE
                            } else {
                                // Recolors by stock status. No handling and out of stock grey the
                                // label and all texts and hide the button. In stock turns the
                                // label into a red outline. Little stock fills the label red. Any
                                // other value keeps the gray outline with the select button
                                // visible.
                                when (compactStokingSeatKindInfo.saleStatusType) {
                                    RlsFragment.SeatSaleStatusType.NO_HANDLING.value,
                                    RlsFragment.SeatSaleStatusType.OUT_OF_STOCK.value -> {
                                        val color = ContextCompat.getColor(
                                            context,
                                            R.color.gray
                                        )
                                        saleStatusLabelBinding.releaseStatusLabel.background =
                                            ContextCompat.getDrawable(
                                                context,
                                                R.drawable.edge_line_label_gray
                                            )
                                        seatBinding.button.visibility = GONE
                                        saleStatusLabelBinding.releaseStatusLabel.setTextColor(
                                            color
                                        )
                                        seatBinding.zoneName.setTextColor(color)
                                        seatBinding.seatTextList.children.forEach { seatTextBinding ->
                                            seatTextBinding.findViewById<TextView>(R.id.seat_name)
                                                .setTextColor(color)
                                            seatTextBinding.findViewById<TextView>(R.id.seat_price)
                                                .setTextColor(
                                                    color
                                                )
                                            seatTextBinding.findViewById<TextView>(R.id.seat_comment)
                                                .setTextColor(
                                                    color
                                                )
                                        }
                                    }

                                    RlsFragment.SeatSaleStatusType.IN_STOCK.value -> {
                                        saleStatusLabelBinding.releaseStatusLabel.background =
                                            ContextCompat.getDrawable(
                                                context,
                                                R.drawable.edge_line_label_red
                                            )
                                        saleStatusLabelBinding.releaseStatusLabel.setTextColor(
                                            ContextCompat.getColor(
                                                context,
                                                R.color.alert_red
                                            )
                                        )
                                    }

                                    // Little stock uses a solid alert_red background instead of an
                                    // outline drawable, with primary_font_text text.
                                    RlsFragment.SeatSaleStatusType.LITTLE_STOCK.value -> {
                                        saleStatusLabelBinding.releaseStatusLabel.setBackgroundColor(
                                            ContextCompat.getColor(
                                                context,
                                                R.color.alert_red
                                            )
                                        )
                                        saleStatusLabelBinding.releaseStatusLabel.setTextColor(
                                            ContextCompat.getColor(
                                                context,
                                                R.color.primary_font_text
                                            )
                                        )
                                    }
                                }
                            }

                            // Outside NORMAL order, the label and all texts are forced to gray and
                            // the button is hidden. This runs after the stock-status branch, so it
                            // overrides any red styling set there.
                            if (sectionOrderType != RlsFragment.SectionOrderType.NORMAL) {
                                val color = ContextCompat.getColor(
                                    context,
                                    R.color.gray
                                )
                                saleStatusLabelBinding.releaseStatusLabel.background =
                                    ContextCompat.getDrawable(
                                        context,
                                        R.drawable.edge_line_label_gray
                                    )
                                seatBinding.button.visibility = GONE
                                saleStatusLabelBinding.releaseStatusLabel.setTextColor(color)
                                seatBinding.zoneName.setTextColor(color)
                                seatBinding.seatTextList.children.forEach { textLayout ->
                                    textLayout.findViewById<TextView>(R.id.seat_name)
                                        .setTextColor(color)
                                    textLayout.findViewById<TextView>(R.id.seat_price)
                                        .setTextColor(
                                            color
                                        )
                                    textLayout.findViewById<TextView>(R.id.seat_comment)
                                        .setTextColor(
                                            color
                                        )
                                }
                            }
                            seatBinding.seatReleaseStatus.addView(saleStatusLabelBinding.root)
                        } else {
                            // Without a status type there is no label, and the first seat text row
                            // gets a DP_10 top margin instead. first() throws
                            // NoSuchElementException when saleSeatList is non-null but empty.
                            val firstTextView = seatBinding.seatTextList.children.first()
                            val layoutParams =
                                firstTextView.layoutParams as ViewGroup.MarginLayoutParams
                            layoutParams.setMargins(
                                layoutParams.leftMargin,
                                context.resources.getDimensionPixelSize(R.dimen.DP_10),
                                layoutParams.rightMargin,
                                layoutParams.bottomMargin
                            )
                            seatBinding.seatTextList.children.first().layoutParams = layoutParams

                            seatBinding.seatReleaseStatus.visibility = GONE
                        }

                        // 購入ができない場合の座席種別エリア
                        if (!performance.canPurchaseFlg) {
                            val color = ContextCompat.getColor(
                                context,
                                R.color.gray
                            )
                            seatBinding.button.visibility = GONE
                            seatBinding.zoneName.setTextColor(color)
                            seatBinding.seatTextList.children.forEach { textLayout ->
                                textLayout.findViewById<TextView>(R.id.seat_name)
                                    .setTextColor(color)
                                textLayout.findViewById<TextView>(R.id.seat_price)
                                    .setTextColor(
                                        color
                                    )
                                textLayout.findViewById<TextView>(R.id.seat_comment)
                                    .setTextColor(
                                        color
                                    )
                            }
                        }

                        // 席種別選択ボタン
                        seatBinding.selectSeatButton.setOnSingleClickListener {
                            // Opens the seat-count bottom sheet for this seat kind only. The sheet
                            // rebuilds its rows from the kind's saleSeatList each time it opens.
                            showBottomSheet(compactStokingSeatKindInfo, inflater)
                        }

                        seatArea.addView(seatBinding.root)
                    }
                }

                // 座席指定フラグ
                info.basic.dispAssignKbn?.let {
                    // This block acts on section-level views, not the per-performance binding. It
                    // runs once per performance, and every pass gives the same result because it
                    // depends only on info.basic. The link shows when dispAssignKbn is in
                    // fragment.dispSeatAssign; a null or unlisted value hides the button. With an
                    // empty perfList this never runs.
                    if (fragment.dispSeatAssign.contains(it)) {
                        val seatAssignTextView =
                            performanceInformation.findViewById<TextView>(R.id.textView)
                        seatAssignTextView.textWithUnderline(context.getText(R.string.seat_assign).toString())
                        val seatAssignButton =
                            performanceInformation.findViewById<View>(R.id.seat_assign_button)
                        seatAssignButton.setOnSingleClickListener {
                            // 座席指定用から遷移
                            fragment.activity?.let { it1 ->
                                firebaseHelper.logEvent(
                                    GAList.CategoryValue.RLS,
                                    GAList.ActionValue.ASSIGN
                                )
                                TransitionHelper.openBrowser(
                                    it1,
                                    TransitionHelper.createSeatAssignUrl(eventCd, rlsCd)
                                )
                            }
                        }
                    } else {
                        performanceInformation.findViewById<ConstraintLayout>(R.id.seat_assign_button).visibility =
                            GONE
                    }
                } ?: run {
                    performanceInformation.findViewById<ConstraintLayout>(R.id.seat_assign_button).visibility =
                        GONE
                }

                // レイアウト設定
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                // Each performance block gets DP_5 top and bottom margins and full width inside
                // performance_area.
                layoutParams.setMargins(
                    0,
                    context.resources.getDimensionPixelSize(R.dimen.DP_5),
                    0,
                    context.resources.getDimensionPixelSize(R.dimen.DP_5)
                )
                binding.root.layoutParams = layoutParams

                // The up arrow is hidden by default. It is shown again, and the down arrow hidden,
                // only when the saved state for this index is VISIBLE. This restores the expanded
                // look after a rebuild.
                defaultInfo.findViewById<ImageView>(R.id.up_arrow).visibility = GONE

                if (perfVisibleList[index] == VISIBLE) {
                    // 開く
                    defaultInfo.findViewById<ImageView>(R.id.up_arrow).visibility = VISIBLE
                    defaultInfo.findViewById<ImageView>(R.id.down_arrow).visibility = GONE
                }
                // closedInfo takes the saved visibility, so it matches the arrows set just above.
                closedInfo.visibility = perfVisibleList[index]

                layout.addView(binding.root)
            }
            // 表示
            if (performanceList.isNotEmpty()) {
                performanceInformation.visibility = VISIBLE
            }
        }
    }

    /**
     * Resets the expanded state to collapsed (GONE) for listSize performances and drops any
     * earlier states. It must be called with perfList's size before
     * createPerformanceInformationView. A smaller size makes that method throw when it reads a
     * missing index.
     */
    fun setPerfVisibleList(listSize: Int) {
        perfVisibleList.clear()
        repeat(listSize) {
            perfVisibleList.add(GONE)
        }
    }


    /**
     * Fills payment, delivery and charge information from info.additional, with help links. It
     * then gives the section margins and makes it visible. In NO_SALE order the section is hidden
     * and nothing is filled.
     */
    private fun createAdditionalView(
        additional: ConstraintLayout,
        inflater: LayoutInflater,
        info: RlsInfoGetResponseDto
    ) {
        // NO_SALE hides the section before any content is added, so its lists stay empty.
        if (this.sectionOrderType == RlsFragment.SectionOrderType.NO_SALE) {
            additional.visibility = GONE
            return
        }

        // A null additional block leaves the section's visibility and content unchanged.
        info.additional?.let { addDetail ->
            // 支払い方法
            addDetail.stlmntMtdList?.let {
                // Payment methods are added as 12sp text views; link-prefixed entries become
                // tappable. A null list hides the container.
                addDetail.stlmntMtdList.forEach {
                    additional.findViewById<LinearLayout>(R.id.stlmnt_mtd)
                        .addView(createTextView(it))
                }
            } ?: run {
                additional.findViewById<LinearLayout>(R.id.stlmnt_mtd).visibility = GONE
            }
            // 支払い補足文言
            addDetail.stlmntMtdCmtList?.let {
                // Payment notes use 11sp, which makes them smaller than the method lines above. A
                // null list hides their container.
                addDetail.stlmntMtdCmtList.forEach {
                    additional.findViewById<LinearLayout>(R.id.stlmnt_mtd_cmt)
                        .addView(createTextView(it, 11f))
                }
            } ?: run {
                additional.findViewById<LinearLayout>(R.id.stlmnt_mtd_cmt).visibility = GONE
            }
            // 詳しくはこちら
            additional.findViewById<View>(R.id.stlmnt_mtd_help)
                .setOnSingleClickListener {
                    // The help link is wired whether or not any payment methods were shown. It
                    // opens stlmntMtdHelpUrl only while the fragment is attached to an activity.
                    fragment.activity?.let { it1 ->
                        TransitionHelper.openBrowser(
                            it1,
                            addDetail.stlmntMtdHelpUrl
                        )
                    }
                }

            // 受取方法
            addDetail.dlvryMtdTypList?.let {
                // All delivery rows share one layout params object with a DP_10 bottom margin.
                // Each row shows its display name, an optional charge name, and its comment lines
                // joined by newlines. Null parts hide their views.
                val layoutParams = LinearLayout.LayoutParams(
                    MATCH_PARENT,
                    WRAP_CONTENT
                )
                layoutParams.setMargins(
                    0,
                    0,
                    0,
                    context.resources.getDimensionPixelSize(R.dimen.DP_10),
                )
                addDetail.dlvryMtdTypList.forEach {
                    val layout =
                        inflater.inflate(R.layout.layout_dlvry_mtd, null) ?: return
                    layout.layoutParams = layoutParams

                    layout.findViewById<TextView>(R.id.disp_name).text = it.dispNm
                    it.chargeNm?.let { chargeNm ->
                        layout.findViewById<TextView>(R.id.charge_name).text = chargeNm
                    } ?: run {
                        layout.findViewById<TextView>(R.id.charge_name).visibility = GONE
                    }
                    it.cmt?.let { cmt ->
                        layout.findViewById<TextView>(R.id.comment).text =
                            cmt.joinToString(separator = "\n")
                    } ?: run {
                        layout.findViewById<TextView>(R.id.comment).visibility = GONE
                    }

                    additional.findViewById<LinearLayout>(R.id.dlvry_mtd).addView(layout)
                }
            } ?: run {
                additional.findViewById<LinearLayout>(R.id.dlvry_mtd).visibility = GONE
            }
            // 受取方法補足文言
            additional.findViewById<TextView>(R.id.dlvry_mtd_cmt).let { textView ->
                addDetail.dlvryMtdCmtList?.let {
                    // Delivery notes are joined into one text view with newlines. A null list
                    // hides that view.
                    textView.text = addDetail.dlvryMtdCmtList.joinToString(separator = "\n")
                } ?: run {
                    textView.visibility = GONE
                }
            }
            // 詳しくはこちら
            additional.findViewById<View>(R.id.dlvry_mtd_help)
                .setOnSingleClickListener {
                    fragment.activity?.let { it1 ->
                        TransitionHelper.openBrowser(
                            it1,
                            addDetail.dlvryMtdHelpUrl
                        )
                    }
                }

            // 各種手数料
            addDetail.miscChargeList?.let {
                // Each miscellaneous charge becomes its own 12sp text view. A null list hides the
                // container.
                addDetail.miscChargeList.forEach {
                    additional.findViewById<LinearLayout>(R.id.charge).addView(createTextView(it))
                }
            } ?: run {
                additional.findViewById<LinearLayout>(R.id.charge).visibility = GONE
            }
            // 詳しくはこちら
            additional.findViewById<View>(R.id.charge_help)
                .setOnSingleClickListener {
                    fragment.activity?.let { it1 ->
                        TransitionHelper.openBrowser(
                            it1,
                            addDetail.chargeHelpUrl
                        )
                    }
                }

            // レイアウト設定
            val layoutParams = LinearLayout.LayoutParams(
                MATCH_PARENT,
                WRAP_CONTENT
            )
            // Gives DP_10 side margins and a DP_30 top margin before showing the section.
            layoutParams.setMargins(
                context.resources.getDimensionPixelSize(R.dimen.DP_10),
                context.resources.getDimensionPixelSize(R.dimen.DP_30),
                context.resources.getDimensionPixelSize(R.dimen.DP_10),
                0
            )
            additional.layoutParams = layoutParams

            // 表示
            additional.visibility = VISIBLE
        }
    }

    /**
     * Fills the resale section from the resale response: the count, up to one row per entry, and a
     * "more" link into the web view. The section becomes visible only once the fragment reports
     * that all fetches have ended.
     */
    fun createResaleView(
        viewItems: ArrayList<RlsViewModel>,
        inflater: LayoutInflater,
        info: CloakResaleEntryGetResponseDto
    ) {
        viewItems.first { it.type === RlsFragment.SectionType.RESALE }
            .let {
                val view = it.view

                // The body is hidden first. When the category prohibits listing, the method
                // returns with the body hidden and the section's visibility unchanged.
                view.findViewById<ConstraintLayout>(R.id.body).visibility = GONE

                // リセールカテゴリには出品不可フラグが立っている場合は表示しない
                if (info.ctgryProhibitFlag) {
                    return
                }

                view.findViewById<ConstraintLayout>(R.id.body).visibility = VISIBLE

                // 再販セクション表示
                val layoutParams = LinearLayout.LayoutParams(
                    MATCH_PARENT,
                    WRAP_CONTENT
                )
                layoutParams.setMargins(
                    0,
                    context.resources.getDimensionPixelSize(R.dimen.DP_40),
                    0,
                    0
                )
                view.layoutParams = layoutParams

                // 再販エリアの表示
                if (info.totalCount == 0) {
                    // 再販なし
                    view.findViewById<ConstraintLayout>(R.id.resale_amount_area).visibility = GONE
                    // With a total count of zero, only the no-resale message remains. Otherwise
                    // the no-resale message is hidden and the count and list are filled.
                    view.findViewById<ConstraintLayout>(R.id.resale_area).visibility = GONE
                } else {
                    // 再販あり
                    view.findViewById<ConstraintLayout>(R.id.no_resale).visibility = GONE

                    // 再販枚数設定
                    view.findViewById<TextView>(R.id.resale_amount).text = info.totalCount.toString()

                    val resaleList = view.findViewById<LinearLayout>(R.id.resale_list)
                    // Separators are 1 pixel high and full width, with a DP_15 gap above. Entry
                    // rows after the first also get a DP_15 top margin.
                    val separatorLayoutParams = LinearLayout.LayoutParams(
                        MATCH_PARENT,
                        1
                    )
                    separatorLayoutParams.setMargins(
                        0,
                        context.resources.getDimensionPixelSize(R.dimen.DP_15),
                        0,
                        0
                    )
                    val resaleLayoutParams = LinearLayout.LayoutParams(
                        MATCH_PARENT,
                        WRAP_CONTENT
                    )
                    resaleLayoutParams.setMargins(
                        0,
                        context.resources.getDimensionPixelSize(R.dimen.DP_15),
                        0,
                        0
                    )

                    // 再販情報の表示
                    info.resaleEntryInfoList.forEachIndexed { index, entryInfo ->
                        val layout =
                            inflater.inflate(R.layout.item_resale, null)
                        // The first entry has no separator and no explicit layout params. Every
                        // later entry is preceded by a separator and gets resaleLayoutParams.
                        if (index != 0) {
                            val separator =
                                inflater.inflate(R.layout.item_resale_separator, null)
                            separator.layoutParams = separatorLayoutParams
                            layout.layoutParams = resaleLayoutParams

                            resaleList.addView(separator)
                        }

                        layout.findViewById<TextView>(R.id.perf_date).text = entryInfo.perfDa
                        layout.findViewById<TextView>(R.id.venue_name).text =
                            context.getString(R.string.venue_prefix) + entryInfo.venueNm

                        var resaleInfo = ""
                        // Builds one line per seat ticket, joined by newlines. Each line reads
                        // "name(comment) × count", or "name × count" when the comment is null.
                        // Example: two items give "SeatA(note) × 2\nSeatB × 1". An empty seat list
                        // leaves the text empty.
                        entryInfo.seatTktInfList.forEach { seatTicketInfo ->
                            if (resaleInfo.isEmpty()) {
                                resaleInfo = if (seatTicketInfo.slStkndCmnt != null) {
                                    "${seatTicketInfo.stkndNm}(${seatTicketInfo.slStkndCmnt}) × ${seatTicketInfo.totalNumsl}"
                                } else {
                                    "${seatTicketInfo.stkndNm} × ${seatTicketInfo.totalNumsl}"
                                }
                            } else {
                                resaleInfo = if (seatTicketInfo.slStkndCmnt != null) {
                                    "$resaleInfo\n${seatTicketInfo.stkndNm}(${seatTicketInfo.slStkndCmnt}) × ${seatTicketInfo.totalNumsl}"
                                } else {
                                    "$resaleInfo\n${seatTicketInfo.stkndNm} × ${seatTicketInfo.totalNumsl}"
                                }
                            }
                        }

                        layout.findViewById<TextView>(R.id.ticket_info).text = resaleInfo

                        resaleList.addView(layout)
                    }

                    // もっとみる
                    view.findViewById<View>(R.id.more_resale)
                        .setOnSingleClickListener {
                            // Logs a "more" event, then navigates to the web view with the resale
                            // purchase list URL using a GET request. The remaining arguments are
                            // passed as fixed values.
                            firebaseHelper.logEvent(
                                GAList.CategoryValue.RLS,
                                GAList.ActionValue.RESALE,
                                GAList.LabelValue.MORE.value
                            )

                            TransitionHelper.transition(
                                it,
                                RlsFragmentDirections.actionRlsFragmentToWebViewFragmentSlide(
                                    info.resalePurchaseListUrl,
                                    Constants.WebViewType.SLIDE,
                                    null,
                                    Constants.HttpMethod.GET,
                                    true,
                                    true,
                                    false,
                                    false,
                                    Constants.ViewName.WEB_VIEW_EVENT,
                                    false
                                )
                            )
                        }
                }

                // 全てのフェッチが終わったら描画を通す
                if (fragment.isRlsContentFetchEndFlg){
                    // When the fragment's fetch-end flag is false, this method leaves the
                    // section's visibility unchanged.
                    view.visibility = VISIBLE
                }
            }
    }

    /**
     * Fills the no-internet-sale section with a notes link, the pia code, shop purchase lines and
     * phone purchase lines. It shows the section only when at least one of those channels has
     * content. A null additional block leaves everything unchanged.
     */
    private fun createNoInternetView(
        noInternet: ConstraintLayout,
        info: RlsInfoGetResponseDto
    ) {
        info.additional?.let { addDetail ->
            // 注意事項リンク
            val noticeLayout = noInternet.findViewById<View>(R.id.notes_link)
            noticeLayout.setOnSingleClickListener {
                showNotesView(false, info.getTenbaiLmtPtnTyp())
            }
            // A null pia code hides its whole area.
            addDetail.piaCd?.let {
                noInternet.findViewById<TextView>(R.id.pia_code).text = it
            } ?: run {
                noInternet.findViewById<ConstraintLayout>(R.id.pia_code_area).visibility = GONE
            }
            addDetail.shopPurchaseList?.let {
                val shopPurchase = noInternet.findViewById<LinearLayout>(R.id.shop_purchase)
                // An empty shop list hides the area, and the loop then adds nothing. A null list
                // also hides it.
                if (it.isEmpty()){
                    noInternet.findViewById<ConstraintLayout>(R.id.shop_purchase_area).visibility = GONE
                }
                it.forEach {
                    shopPurchase.addView(createTextView(it))
                }
            } ?: run {
                noInternet.findViewById<ConstraintLayout>(R.id.shop_purchase_area).visibility = GONE
            }
            // The shop help link is wired only when a help URL exists; otherwise the help text is
            // hidden.
            addDetail.shopPurchaseHelpUrl?.let { helpUrl ->
                noInternet.findViewById<View>(R.id.shop_purchase_help)
                    .setOnSingleClickListener {
                        fragment.activity?.let { it1 ->
                            TransitionHelper.openBrowser(
                                it1,
                                helpUrl
                            )
                        }
                    }
            } ?: run {
                noInternet.findViewById<TextView>(R.id.shop_purchase_help).visibility = GONE
            }
            addDetail.telPurchaseList?.let { telPurchaseList ->
                val telPurchase = noInternet.findViewById<LinearLayout>(R.id.tel_purchase)
                if (telPurchaseList.isEmpty()){
                    noInternet.findViewById<ConstraintLayout>(R.id.tel_purchase_area).visibility = GONE
                }

                // Each phone line reads "name (number)", followed by " <time> <release_from>" when
                // a release start time exists.
                telPurchaseList.forEach { telPurchaseInfo ->
                    var purchaseInfo =
                        "${telPurchaseInfo.telDispNm} (${telPurchaseInfo.telNumber})"

                    telPurchaseInfo.telRlsStDateTime?.let {
                        val additionOption = context.getString(R.string.release_from)
                        purchaseInfo += " $it $additionOption"
                    }

                    telPurchase.addView(createTextView(purchaseInfo))
                }
                // The phone comment is set or hidden only inside the branch for a non-null phone
                // list. With a null list the comment view keeps its layout state, but its parent
                // area is hidden anyway.
                info.additional.let {
                    it?.telPurchaseCmt?.let { telPurchaseCmt ->
                        noInternet.findViewById<TextView>(R.id.tel_purchase_comment).text =
                            telPurchaseCmt
                    } ?: run {
                        noInternet.findViewById<TextView>(R.id.tel_purchase_comment).visibility =
                            GONE
                    }
                }
            } ?: run {
                noInternet.findViewById<ConstraintLayout>(R.id.tel_purchase_area).visibility = GONE
            }

            // レイアウト設定
            val layoutParams = LinearLayout.LayoutParams(
                MATCH_PARENT,
                WRAP_CONTENT
            )
            layoutParams.setMargins(
                context.resources.getDimensionPixelSize(R.dimen.DP_10),
                context.resources.getDimensionPixelSize(R.dimen.DP_40),
                context.resources.getDimensionPixelSize(R.dimen.DP_10),
                0
            )
            noInternet.layoutParams = layoutParams

            // 販売チャネルが一つもない場合は非表示
            val shopPurchaseList = addDetail.shopPurchaseList ?: listOf()
            val telPurchaseList = addDetail.telPurchaseList ?: listOf()

            // The section becomes visible when there is a pia code or at least one shop or phone
            // entry. Help URLs and comments alone do not count.
            if (addDetail.piaCd != null || shopPurchaseList.isNotEmpty() || telPurchaseList.isNotEmpty()) {
                noInternet.visibility = VISIBLE
            }
        }
    }

    private fun createOtherTicketView(
        otherTicketView: ConstraintLayout,
        inflater: LayoutInflater,
        info: RlsInfoGetResponseDto
    ) {
        // Only one other ticket is shown. Tapping it opens that ticket's sale page in the web view.
        info.otherTicketSale?.let { otherTicket ->
            val layoutParams = LinearLayout.LayoutParams(
                MATCH_PARENT,
                WRAP_CONTENT
            )
            layoutParams.setMargins(
                0,
                context.resources.getDimensionPixelSize(R.dimen.DP_15),
                0,
                0
            )

            val ticket = inflater.inflate(R.layout.item_other_ticket, null)
            ticket.layoutParams = layoutParams
            ticket.findViewById<TextView>(R.id.title).text = otherTicket.mttlNm
            ticket.findViewById<TextView>(R.id.perf_date).text = otherTicket.perfDate
            val imageUrl = otherTicket.img
            // A non-null, non-empty image URL loads the image and hides the placeholder. Any other
            // value hides the image view and leaves the placeholder showing.
            if (imageUrl != null && imageUrl.isNotEmpty()) {
                val imageView = ticket.findViewById<ImageView>(R.id.image)
                fragment.setImage(imageView, imageUrl)
                ticket.findViewById<ImageView>(R.id.no_image).visibility = GONE
            } else {
                ticket.findViewById<ImageView>(R.id.image).visibility = GONE
            }

            // 他のチケットの販売ページへ遷移
            ticket.setOnSingleClickListener(OtherTicketClickAction(otherTicket))

            otherTicketView.findViewById<LinearLayout>(R.id.other_ticket).addView(ticket)

            // レイアウト設定
            val detailLayoutParams = LinearLayout.LayoutParams(
                MATCH_PARENT,
                WRAP_CONTENT
            )
            detailLayoutParams.setMargins(
                context.resources.getDimensionPixelSize(R.dimen.DP_10),
                context.resources.getDimensionPixelSize(R.dimen.DP_40),
                context.resources.getDimensionPixelSize(R.dimen.DP_10),
                0
            )
            otherTicketView.layoutParams = detailLayoutParams
            otherTicketView.visibility = VISIBLE
        }
    }

    /**
     * Fills the notes panel from info.notice. It first makes every area visible, then hides each
     * one according to its flag or missing content. The panel is rebuilt cleanly on each call
     * because each list container is cleared before entries are added. It also records the tenbai
     * flag that showNotesView reads.
     */
    fun setNotesView(info: RlsInfoGetResponseDto, inflater: LayoutInflater) {
        val noticeCode = info.notice
        val textLayoutParams = LinearLayout.LayoutParams(
            WRAP_CONTENT,
            WRAP_CONTENT
        )
        notesView.findViewById<ConstraintLayout>(R.id.goto_event_notes_area).apply {
            this.visibility = VISIBLE
        }
        notesView.findViewById<ConstraintLayout>(R.id.member_register).apply {
            this.visibility = VISIBLE
        }
        notesView.findViewById<ConstraintLayout>(R.id.tenbai_area).apply {
            this.visibility = VISIBLE
        }
        notesView.findViewById<ConstraintLayout>(R.id.apt_only_message).apply {
            this.visibility = VISIBLE
        }
        notesView.findViewById<ConstraintLayout>(R.id.about_notes).apply {
            this.visibility = VISIBLE
        }
        notesView.findViewById<ConstraintLayout>(R.id.purchase_notes).apply {
            this.visibility = VISIBLE
        }
        notesView.findViewById<ConstraintLayout>(R.id.perf_notes).apply {
            this.visibility = VISIBLE
        }
        notesView.findViewById<ConstraintLayout>(R.id.other_notes).apply {
            this.visibility = VISIBLE
        }
        notesView.findViewById<ConstraintLayout>(R.id.contact_message_area).apply {
            this.visibility = VISIBLE
        }
        notesView.findViewById<ConstraintLayout>(R.id.attention).apply {
            this.visibility = VISIBLE
        }
        notesView.findViewById<ConstraintLayout>(R.id.security_code).apply {
            this.visibility = VISIBLE
        }

        // The campaign notes area ends up depending only on eventCampaign. This overrides the
        // VISIBLE set at the top of the method.
        if (eventCampaign != null) {
            notesView.findViewById<ConstraintLayout>(R.id.goto_event_notes_area).visibility =
                VISIBLE
        } else {
            notesView.findViewById<ConstraintLayout>(R.id.goto_event_notes_area).visibility = GONE
        }
        // The campaign link opens a URL taken from a string resource. It does nothing when the
        // fragment is detached from its activity.
        notesView.findViewById<TextView>(R.id.goto_event_notes_label_url).setOnClickListener {
            val url = context.getString(R.string.goto_notes_view_message_url)
            fragment.activity?.let { TransitionHelper.openBrowser(it, url) }
        }

        if (!noticeCode.membRegMsgDispFlg) {
            notesView.findViewById<ConstraintLayout>(R.id.member_register).apply {
                this.visibility = GONE
            }
        }
        // Stored before the hide step so showNotesView can later decide whether to show the tenbai
        // area. The message text itself is chosen there.
        this.isTenbaiMessageShow = noticeCode.tenbaiLmtMsgDispFlg
        if (!noticeCode.tenbaiLmtMsgDispFlg) {
            notesView.findViewById<ConstraintLayout>(R.id.tenbai_area).apply {
                this.visibility = GONE
            }
        }
        if (!noticeCode.aptOnlyMsgDispFlg) {
            notesView.findViewById<ConstraintLayout>(R.id.apt_only_message).apply {
                this.visibility = GONE
            }
        } else {
            // With the flag on but aptOnlyMsg null, the area is still hidden. Entries are 14sp,
            // selectable text views.
            noticeCode.aptOnlyMsg?.let {
                notesView.findViewById<LinearLayout>(R.id.apt_only_message_list).removeAllViews()
                noticeCode.aptOnlyMsg.forEach {
                    val textView = createTextView(it, 14f)
                    textView.layoutParams = textLayoutParams
                    textView.setTextIsSelectable(true)
                    notesView.findViewById<LinearLayout>(R.id.apt_only_message_list)
                        .addView(textView)
                }
            } ?: run {
                notesView.findViewById<ConstraintLayout>(R.id.apt_only_message).apply {
                    this.visibility = GONE
                }
            }
        }
        if (!noticeCode.aboutNoticeDispFlg) {
            notesView.findViewById<ConstraintLayout>(R.id.about_notes).apply {
                this.visibility = GONE
            }
        }
        if (!noticeCode.purchaseNoticeDispFlg) {
            notesView.findViewById<ConstraintLayout>(R.id.purchase_notes).apply {
                this.visibility = GONE
            }
        } else {
            // Purchase notes follow the same rule: the flag must be on and the list non-null.
            // Otherwise the area is hidden.
            noticeCode.purchaseNotice?.let {
                notesView.findViewById<LinearLayout>(R.id.purchase_notes_list).removeAllViews()
                noticeCode.purchaseNotice.forEach {
                    val textView = createTextView(it, 14f)
                    textView.layoutParams = textLayoutParams
                    textView.setTextIsSelectable(true)
                    notesView.findViewById<LinearLayout>(R.id.purchase_notes_list).addView(textView)
                }
            } ?: run {
                notesView.findViewById<ConstraintLayout>(R.id.purchase_notes).apply {
                    this.visibility = GONE
                }
            }
        }
        if (!noticeCode.perfNoticeDispFlg) {
            notesView.findViewById<ConstraintLayout>(R.id.perf_notes).apply {
                this.visibility = GONE
            }
        } else {
            // Performance notes follow the same flag-and-list rule as the purchase notes.
            noticeCode.perfNotice?.let {
                notesView.findViewById<LinearLayout>(R.id.perf_notes_list).removeAllViews()
                noticeCode.perfNotice.forEach {
                    val textView = createTextView(it, 14f)
                    textView.layoutParams = textLayoutParams
                    textView.setTextIsSelectable(true)
                    notesView.findViewById<LinearLayout>(R.id.perf_notes_list).addView(textView)
                }
            } ?: run {
                notesView.findViewById<ConstraintLayout>(R.id.perf_notes).apply {
                    this.visibility = GONE
                }
            }
        }
        if (!noticeCode.otherNoticeDispFlg) {
            notesView.findViewById<ConstraintLayout>(R.id.other_notes).apply {
                this.visibility = GONE
            }
        } else {
            // Each other-note row shows a subtitle and a body. A body that starts with the link
            // prefix is colored primary and opens itself as a URL when tapped.
            noticeCode.otherNotice?.let {
                notesView.findViewById<LinearLayout>(R.id.other_notes_list).removeAllViews()

                it.forEach {
                    val layout =
                        inflater.inflate(R.layout.item_other_notes, null)

                    layout.findViewById<TextView>(R.id.sub_title).text = it.subttl
                    layout.findViewById<TextView>(R.id.body).text = it.body

                    val prefix = context.getString(R.string.link_prefix)
                    val body = it.body
                    if (body != null && body.startsWith(prefix)) {
                        val activity = fragment.activity ?: return
                        layout.findViewById<TextView>(R.id.body).setTextColor(
                            ContextCompat.getColor(
                                activity, R.color.primary
                            )
                        )
                        layout.findViewById<View>(R.id.body)
                            .setOnSingleClickListener {
                                TransitionHelper.openBrowser(activity, body)
                            }
                    }

                    notesView.findViewById<LinearLayout>(R.id.other_notes_list).addView(layout)
                }
            } ?: run {
                notesView.findViewById<ConstraintLayout>(R.id.other_notes).apply {
                    this.visibility = GONE
                }
            }
        }
        if (!noticeCode.contactMsgDispFlg) {
            notesView.findViewById<ConstraintLayout>(R.id.contact_message_area).apply {
                this.visibility = GONE
            }
        }
        // Attention lines depend only on whether the list is non-null; there is no display flag
        // for them. A null list hides the area.
        noticeCode.underAttention?.let { underAttention ->
            notesView.findViewById<LinearLayout>(R.id.attention_list).removeAllViews()
            underAttention.forEach {
                val textView = createTextView(it, 14f)
                textView.layoutParams = textLayoutParams
                textView.setTextIsSelectable(true)
                notesView.findViewById<LinearLayout>(R.id.attention_list)
                    .addView(textView)
            }
        } ?: run {
            notesView.findViewById<ConstraintLayout>(R.id.attention).apply {
                this.visibility = GONE
            }
        }
        // The security code notice has no list of its own. Its flag alone decides whether it is
        // visible.
        if (!noticeCode.securityCodeNoticeDispFlg) {
            notesView.findViewById<ConstraintLayout>(R.id.security_code).apply {
                this.visibility = GONE
            }
        }
    }

    /**
     * Opens the seat-count bottom sheet for one seat kind. It dims the background, rebuilds one
     * row per sale seat, and wires the purchase button, then slides the sheet in and logs the
     * open.
     */
    fun showBottomSheet(
        info: CompactStokingSeatKindInfo,
        inflater: LayoutInflater
    ) {
        blackBackground.visibility = VISIBLE

        val animation = AnimationUtils.loadAnimation(context, R.anim.slide_from_bottom)

        val selectSeatList = bottomSheetView.findViewById<LinearLayout>(R.id.select_seat_list)

        bottomSheetView.findViewById<TextView>(R.id.select_notes)
            .apply {
                // The note reads select_notes_prefix, then the ticket limit numsTktLmt, then
                // select_notes_suffix. For example, a limit of 4 places "4" between the two
                // strings.
                this.text =
                    this@RlsView.context.getString(R.string.select_notes_prefix) + "${info.numsTktLmt}" + this@RlsView.context.getString(
                        R.string.select_notes_suffix
                    )
            }

        if (eventCampaign != null) {
            bottomSheetView.findViewById<TextView>(R.id.goto_event_select_notes_label).visibility =
                VISIBLE
        } else {
            bottomSheetView.findViewById<TextView>(R.id.goto_event_select_notes_label).visibility =
                GONE
        }

        // Rows from an earlier opening are removed, so all counts restart from the freshly
        // inflated rows.
        selectSeatList.removeAllViews()

        // 選択済みチケット枚数
        val amount = Ref.IntRef()
        // amount, created just above, starts at 0 and is shared by every row's handlers and by the
        // purchase action: it is the total selected across all rows. All rows also share this one
        // layout params object with DP_5 vertical margins.
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.setMargins(
            0,
            context.resources.getDimensionPixelSize(R.dimen.DP_5),
            0,
            context.resources.getDimensionPixelSize(R.dimen.DP_5)
        )
        info.saleSeatList?.let { list ->
            list.forEach { seatInfo ->
                val binding = ItemSelectSeatBinding.inflate(inflater)
                // Stores the sale seat code on the row view under sale_seat_tag.
                binding.root.setTag(R.id.sale_seat_tag, seatInfo.saleSeatCd)
                binding.seatTitle.text = seatInfo.saleSeatNm
                binding.seatPrice.text = seatInfo.price
                // The unit count is written as text, and the companion handlers parse it back from
                // each row when they recompute button visibility.
                binding.unitAmount.text = seatInfo.unitNumSht.toString()
                seatInfo.cmt?.let {
                    binding.seatComment.text = seatInfo.cmt
                } ?: run {
                    binding.seatComment.visibility = GONE
                }
                val ticketAmount = binding.ticketAmount
                val tmpAmount = Ref.IntRef()
                // The row's own counter is seeded from the inflated ticket_amount text. toInt
                // throws NumberFormatException if that text is not an integer.
                tmpAmount.element = binding.ticketAmount.text.toString().toInt()

                // Done once per row, this resets the purchase button to the off look. That matches
                // the total of zero at open time.
                bottomSheetView.findViewById<Button>(R.id.purchase_button).apply {
                    background =
                        ContextCompat.getDrawable(this@RlsView.context, R.drawable.off_button)
                    setTextColor(
                        ContextCompat.getColor(
                            this@RlsView.context,
                            R.color.primary_font_text
                        )
                    )
                }

                // マイナスボタン
                binding.minusButton.setOnClickListener(
                    SeatCountClickListener(tmpAmount, seatInfo, amount, ticketAmount, this, selectSeatList, info)
                )
                // The minus button starts hidden. The companion handlers make it visible once this
                // row's count goes up.
                binding.minusButton.visibility = INVISIBLE  // 初期状態は非表示

                // プラスボタン(クリック時の処理)
                binding.plusButton.setOnClickListener(
                    SeatCountBindingClickListener(
                        tmpAmount, this, binding, amount, seatInfo, ticketAmount, selectSeatList, info
                    )
                )

                binding.root.layoutParams = layoutParams

                selectSeatList.addView(binding.root)
            }
        }

        // 座席選択フッター
        val selectFooter =
            bottomSheetView.findViewById<ConstraintLayout>(R.id.select_seat_footer)

        // The listener captures this opening's amount and row list. A later showBottomSheet call
        // replaces it.
        val purchaseButton = selectFooter.findViewById<View>(R.id.purchase_button)
        // The purchase button only looks disabled. confirmTicketSelection does nothing while no
        // ticket is selected. The fragment must implement CoroutineScope or this cast throws.
        purchaseButton.setOnSingleClickListener {
            (fragment as CoroutineScope).launch {
                confirmTicketSelection(amount, info, selectSeatList)
            }
        }

        // The sheet becomes visible and gets the slide-from-bottom animation, and then the open is
        // logged.
        bottomSheetView.visibility = VISIBLE
        bottomSheetView.animation = animation

        firebaseHelper.logEvent(
            GAList.CategoryValue.RLS,
            GAList.ActionValue.NUMBER,
            GAList.LabelValue.CHOICE.value
        )
    }

    /**
     * Only hides and logs when the sheet is not already GONE, so repeated calls do not log twice.
     * The background dim is removed together with the sheet.
     */
    fun hideBottomSheet() {
        if (bottomSheetView.visibility != GONE) {
            val animation = AnimationUtils.loadAnimation(context, R.anim.slide_to_bottom)
            bottomSheetView.visibility = GONE
            bottomSheetView.animation = animation
            blackBackground.visibility = GONE

            firebaseHelper.logEvent(
                GAList.CategoryValue.RLS,
                GAList.ActionValue.NUMBER,
                GAList.LabelValue.DELETE.value
            )
        }
    }

    /**
     * Shows the notes panel either as a consent step before purchase (purchaseFlag true) or as a
     * read-only panel with a close button. The tenbai area is shown only when setNotesView enabled
     * it and a limit type is given.
     */
    fun showNotesView(
        purchaseFlag: Boolean,
        tenbaiLmtPtnTyp: String? = null,
        rlsEntryInfo: RlsEntryInfo? = null
    ) {
        // アニメーション設定
        val animation = AnimationUtils.loadAnimation(context, R.anim.fade_in)

        // Each opening starts scrolled to the top of the notes.
        notesView.findViewById<ScrollView>(R.id.scroll_area).fullScroll(View.FOCUS_UP)

        val button = notesView.findViewById<Button>(R.id.button)
        if (isTenbaiMessageShow) {
            tenbaiLmtPtnTyp?.let {
                notesView.findViewById<ConstraintLayout>(R.id.tenbai_area).apply {
                    this.visibility = VISIBLE
                }
                // An unrecognized tenbai type sets null text, so the area is shown but empty.
                notesView.findViewById<TextView>(R.id.tenbai_message).text =
                    when (it) {
                        Constants.TembaiType.A.value -> context.getString(R.string.tenbai_message_A)
                        Constants.TembaiType.B.value -> context.getString(R.string.tenbai_message_B)
                        Constants.TembaiType.C.value -> context.getString(R.string.tenbai_message_C)
                        Constants.TembaiType.D.value -> context.getString(R.string.tenbai_message_D)
                        else -> null
                    }
            } ?: run {
                notesView.findViewById<ConstraintLayout>(R.id.tenbai_area).apply {
                    this.visibility = GONE
                }
            }
        } else {
            notesView.findViewById<ConstraintLayout>(R.id.tenbai_area).apply {
                this.visibility = GONE
            }
        }

        if (purchaseFlag) {
            button.apply {
                text =
                    this@RlsView.context.getString(R.string.consent_button)
            }
            button.setOnSingleClickListener {
                // If logged in, the panel is hidden and rlsEntryInfo is serialized to JSON with
                // Moshi, then posted to the purchase URL in a popup web view. A null entry posts
                // an empty string.
                if (LoginHelper.checkLogin()) {
                    hideNotesView()
                    // ログインされている
                    val moshi = Moshi.Builder().build()
                    val jsonAdapter = moshi.adapter(RlsEntryInfo::class.java)
                    val postParam = rlsEntryInfo?.let { jsonAdapter.toJson(it) }
                    TransitionHelper.transition(
                        it,
                        RlsFragmentDirections.actionRlsFragmentToWebViewFragmentPopup(
                            TransitionHelper.createRlsPurchaseUrl(),
                            params = postParam ?: "",
                            method = Constants.HttpMethod.POST,
                            isFCFS = true
                        )
                    )
                } else {
                    // ログインされていない
                    RlsAction.tmpRlsEntryInfo = rlsEntryInfo
                    // If not logged in, the entry is kept in RlsAction.tmpRlsEntryInfo and the
                    // login activity is launched. The transition source is PREMIUM_RLS when
                    // premiumFlag is set, and RLS otherwise.
                    var transitionSourceInformation =
                        Constants.TransitionSourceInformation.RLS

                    if (premiumFlag) {
                        transitionSourceInformation =
                            Constants.TransitionSourceInformation.PREMIUM_RLS
                    }
                    loginActivityLauncher.launch(
                        LoginActivity.ActivityInput(
                            transitionSourceInformation = transitionSourceInformation
                        )
                    )
                }
            }
        } else {
            // In read-only mode, opening the panel logs a notice event. The button then acts as a
            // close button.
            firebaseHelper.logEvent(
                GAList.CategoryValue.RLS,
                GAList.ActionValue.NOTICE
            )
            button.apply {
                this.text =
                    this@RlsView.context.getString(R.string.close_button)
            }
            button.setOnSingleClickListener {
                // The button stops taking clicks before the panel fades out.
                it.isClickable = false
                hideNotesView()
            }
        }

        blackBackground.visibility = VISIBLE

        notesView.animation = animation
        notesView.visibility = VISIBLE
    }

    /**
     * Always hides the panel and the dimming background with a fade-out, whatever their current
     * state. It logs nothing.
     */
    fun hideNotesView() {
        val animation = AnimationUtils.loadAnimation(context, R.anim.fade_out)

        notesView.animation = animation
        notesView.visibility = GONE
        blackBackground.visibility = GONE
    }

    /**
     * Makes a text view at the given size in sp, 12 by default. A message that starts with
     * link_prefix is colored primary and opens the whole message as a URL when tapped. That link
     * styling happens only while the fragment has an activity.
     */
    private fun createTextView(message: String, textSize: Float = 12f): TextView {
        val textView = TextView(context)
        textView.text = message
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)

        val prefix = context.getString(R.string.link_prefix)
        if (message.startsWith(prefix)) {
            fragment.activity?.let { it1 ->
                textView.setTextColor(ContextCompat.getColor(it1, R.color.primary))
                textView.setOnSingleClickListener {
                    TransitionHelper.openBrowser(it1, message)
                }
            }
        }

        return textView
    }

    /**
     * Inflates the six section layouts without a parent, casting each root to ConstraintLayout,
     * and pairs each with its section type. The cast throws ClassCastException if a layout root is
     * a different type. The list order here is not the display order; createSectionOrder sets
     * that.
     */
    fun createViews(inflater: LayoutInflater): ArrayList<RlsViewModel> {
        val items = ArrayList<RlsViewModel>()

        // 概要
        inflater.inflate(R.layout.layout_rls_header, null)
            .let {
                val rlsViewModel =
                    RlsViewModel(it as ConstraintLayout, RlsFragment.SectionType.RELEASE_INFORMATION)
                items.add(rlsViewModel)
            }

        // 公演情報
        inflater.inflate(R.layout.layout_rls_pref_section, null)
            .let {
                val rlsViewModel =
                    RlsViewModel(
                        it as ConstraintLayout,
                        RlsFragment.SectionType.PERFORMANCE_INFORMATION
                    )
                items.add(rlsViewModel)
            }

        // 付加情報
        inflater.inflate(R.layout.layout_additional, null)
            .let {
                val rlsViewModel =
                    RlsViewModel(it as ConstraintLayout, RlsFragment.SectionType.ADDITIONAL)
                items.add(rlsViewModel)
            }

        // 再販
        inflater.inflate(R.layout.layout_resale, null)
            .let {
                val rlsViewModel =
                    RlsViewModel(it as ConstraintLayout, RlsFragment.SectionType.RESALE)
                items.add(rlsViewModel)
            }

        // ネット販売枠なし
        inflater.inflate(R.layout.layout_no_internet, null)
            .let {
                val rlsViewModel =
                    RlsViewModel(it as ConstraintLayout, RlsFragment.SectionType.NO_INTERNET)
                items.add(rlsViewModel)
            }

        // その他チケットの販売状況
        inflater.inflate(R.layout.layout_other_ticket, null)
            .let {
                items.add(RlsViewModel(it as ConstraintLayout, RlsFragment.SectionType.OTHER))
            }

        return items
    }

    /**
     * Rebuilds rlsViewModels in the display order for sectionOrderType and returns that same list.
     * NORMAL: header, performance, additional, resale, no-internet, other. NO_SALE: header,
     * no-internet, other, performance, additional, resale. ONLY_OTHER_SALE: header, other,
     * performance, additional, resale, no-internet.
     */
    fun createSectionOrder(
        viewItems: ArrayList<RlsViewModel>
    ): MutableList<RlsViewModel> {
        rlsViewModels.clear()
        when (this.sectionOrderType) {
            RlsFragment.SectionOrderType.NORMAL -> {
                // 概要
                viewItems.first { it.type === RlsFragment.SectionType.RELEASE_INFORMATION }
                    .let {
                        rlsViewModels.add(it)
                    }

                // 公演情報
                viewItems.first { it.type === RlsFragment.SectionType.PERFORMANCE_INFORMATION }
                    .let {
                        rlsViewModels.add(it)
                    }

                // 付加情報
                viewItems.first { it.type === RlsFragment.SectionType.ADDITIONAL }
                    .let {
                        rlsViewModels.add(it)
                    }

                // 再販
                viewItems.first { it.type === RlsFragment.SectionType.RESALE }
                    .let {
                        rlsViewModels.add(it)
                    }

                // ネット販売枠なし
                viewItems.first { it.type === RlsFragment.SectionType.NO_INTERNET }
                    .let {
                        rlsViewModels.add(it)
                    }

                // その他
                viewItems.first { it.type === RlsFragment.SectionType.OTHER }
                    .let {
                        rlsViewModels.add(it)
                    }
            }

            // Here the no-internet and other-ticket sections come straight after the header. The
            // resale section is last, so the resale-jump offset sums five sections.
            RlsFragment.SectionOrderType.NO_SALE -> {
                // 概要
                viewItems.first { it.type === RlsFragment.SectionType.RELEASE_INFORMATION }
                    .let {
                        rlsViewModels.add(it)
                    }

                // ネット販売枠なし
                viewItems.first { it.type === RlsFragment.SectionType.NO_INTERNET }
                    .let {
                        rlsViewModels.add(it)
                    }

                // その他
                viewItems.first { it.type === RlsFragment.SectionType.OTHER }
                    .let {
                        rlsViewModels.add(it)
                    }

                // 公演情報
                viewItems.first { it.type === RlsFragment.SectionType.PERFORMANCE_INFORMATION }
                    .let {
                        rlsViewModels.add(it)
                    }

                // 付加情報
                viewItems.first { it.type === RlsFragment.SectionType.ADDITIONAL }
                    .let {
                        rlsViewModels.add(it)
                    }

                // 再販
                viewItems.first { it.type === RlsFragment.SectionType.RESALE }
                    .let {
                        rlsViewModels.add(it)
                    }
            }

            // Other-ticket sales come right after the header, and no-internet comes last.
            RlsFragment.SectionOrderType.ONLY_OTHER_SALE -> {
                // 概要
                viewItems.first { it.type === RlsFragment.SectionType.RELEASE_INFORMATION }
                    .let {
                        rlsViewModels.add(it)
                    }

                // その他
                viewItems.first { it.type === RlsFragment.SectionType.OTHER }
                    .let {
                        rlsViewModels.add(it)
                    }

                // 公演情報
                viewItems.first { it.type === RlsFragment.SectionType.PERFORMANCE_INFORMATION }
                    .let {
                        rlsViewModels.add(it)
                    }

                // 付加情報
                viewItems.first { it.type === RlsFragment.SectionType.ADDITIONAL }
                    .let {
                        rlsViewModels.add(it)
                    }

                // 再販
                viewItems.first { it.type === RlsFragment.SectionType.RESALE }
                    .let {
                        rlsViewModels.add(it)
                    }

                // ネット販売枠なし
                viewItems.first { it.type === RlsFragment.SectionType.NO_INTERNET }
                    .let {
                        rlsViewModels.add(it)
                    }
            }
        }

        return rlsViewModels
    }



    /**
     * Seat-count handlers for the bottom sheet rows. They work on the shared Ref.IntRef counters
     * and read every row's unit and count back from its text views.
     */
    companion object {
        /**
         * マイナスボタン：発売席と選択全体の枚数を減らし、各行のボタン表示を更新する
         */
        internal fun onSeatCountClick(
            selectedAmount: Ref.IntRef,
            saleSeat: SaleSeatInfo,
            totalAmount: Ref.IntRef,
            amountText: TextView,
            rlsView: RlsView,
            ticketList: LinearLayout,
            seatKind: CompactStokingSeatKindInfo,
            view: View
        ) {
            // Example: with a unit of 2, a row count of 4 and a total of 6, the counts become 2
            // and 4. No lower bound is checked here; the hidden minus button is what stops the
            // count going below zero.
            selectedAmount.element -= saleSeat.unitNumSht       // チケット枚数を減算
            totalAmount.element -= saleSeat.unitNumSht          // 選択チケット枚数を減算
            amountText.text = selectedAmount.element.toString()

            // When the total reaches zero, the purchase button goes back to the off look.
            if (totalAmount.element == 0) {
                // 0枚の場合は購入ボタンを非活性
                rlsView.bottomSheetView.findViewById<Button>(R.id.purchase_button).apply {
                    background =
                        ContextCompat.getDrawable(rlsView.context, R.drawable.off_button)
                    setTextColor(
                        ContextCompat.getColor(
                            rlsView.context,
                            R.color.primary_font_text
                        )
                    )
                }
            }

            // 選択可枚数と選択可能座席の更新
            ticketList.children.forEach {
                val minusButton = it.findViewById<ConstraintLayout>(R.id.minus_button)
                val plusButton = it.findViewById<ConstraintLayout>(R.id.plus_button)

                // Each row is re-read from its text views. The minus button shows when the count
                // minus one unit is at least 0. With a unit of 2, a count of 2 shows it and a
                // count of 0 hides it.
                val eachButtonAmount =
                    it.findViewById<TextView>(R.id.unit_amount).text.toString().toInt()
                val eachAmount =
                    it.findViewById<TextView>(R.id.ticket_amount).text.toString().toInt()

                // マイナスボタン
                minusButton.visibility = if (eachAmount - eachButtonAmount < 0) {
                    INVISIBLE
                } else {
                    VISIBLE
                }

                // プラスボタン
                plusButton.visibility =
                    if (eachAmount + eachButtonAmount > seatKind.numsTktLmt || totalAmount.element + eachButtonAmount > seatKind.numsTktLmt) {
                        INVISIBLE
                    } else {
                        VISIBLE
                    }
            }

            rlsView.firebaseHelper.logEvent(
                GAList.CategoryValue.RLS,
                GAList.ActionValue.NUMBER,
                GAList.LabelValue.REDUCE.value
            )
        }

        /**
         * プラスボタン：発売席と選択全体の枚数を増やし、各行のボタン表示を更新する
         */
        internal fun onSeatCountClickWithBinding(
            selectedAmount: Ref.IntRef,
            rlsView: RlsView,
            binding: ItemSelectSeatBinding,
            totalAmount: Ref.IntRef,
            saleSeat: SaleSeatInfo,
            amountText: TextView,
            ticketList: LinearLayout,
            seatKind: CompactStokingSeatKindInfo,
            view: View
        ) {
            // The purchase button turns on only on the step from a total of zero. This check runs
            // before the increment below.
            if (totalAmount.element == 0) {
                // 購入ボタンの活性化
                rlsView.bottomSheetView.findViewById<Button>(R.id.purchase_button).apply {
                    background =
                        ContextCompat.getDrawable(rlsView.context, R.drawable.secondary_button)
                    setTextColor(
                        ContextCompat.getColor(
                            rlsView.context,
                            R.color.primary_font_text
                        )
                    )
                }
            }

            // マイナスボタンの活性化
            binding.minusButton.visibility = VISIBLE

            // Only this row's minus button was made visible above. Other rows' minus buttons are
            // not changed by an increase.
            selectedAmount.element += saleSeat.unitNumSht       // チケット枚数を加算
            totalAmount.element += saleSeat.unitNumSht          // 選択チケット枚数を加算
            amountText.text = selectedAmount.element.toString()

            // 選択可枚数と選択可能座席の更新
            ticketList.children.forEach {
                // Example with a limit of 4, seat A with unit 1 and seat B with unit 2. One tap on
                // B makes the total 2, and A (0 + 1, 2 + 1) and B (2 + 2, 2 + 2) both stay
                // visible. A second tap makes the total 4, and both plus buttons hide, since 4 + 1
                // and 4 + 2 exceed 4.
                val plusButton = it.findViewById<ConstraintLayout>(R.id.plus_button)
                val eachButtonAmount =
                    it.findViewById<TextView>(R.id.unit_amount).text.toString().toInt()
                val eachAmount =
                    it.findViewById<TextView>(R.id.ticket_amount).text.toString().toInt()

                // プラスボタンの活性化判定
                plusButton.visibility =
                    if (eachAmount + eachButtonAmount > seatKind.numsTktLmt || totalAmount.element + eachButtonAmount > seatKind.numsTktLmt) {
                        INVISIBLE
                    } else {
                        VISIBLE
                    }
            }

            // Every increase is logged as its own analytics event.
            rlsView.firebaseHelper.logEvent(
                GAList.CategoryValue.RLS,
                GAList.ActionValue.NUMBER,
                GAList.LabelValue.INCREASE.value
            )
        }
    }
}
