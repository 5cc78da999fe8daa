/*
 * Builds the lottery release detail screen from API responses and runs its seat selection and
 * entry flow. createViews inflates one view per section, and createSectionOrder orders those views
 * for sectionOrderType into lotRlsViewModels. sectionOrderType, eventCampaign and
 * setPerfVisibleList must be in place before the create methods fill the sections. A seat kind's
 * select button calls showBottomSheet, which stores the chosen performance and seat kind in fields
 * that createSelectSeatItems, performedSelectSeat and the count helpers read. processFinish adds a
 * submitted selection to the fragment's selectedPerformanceAdapter, and showNotesView opens the
 * overlay that setNotesView prepared.
 */
package jp.co.lanvavio.ticketpia.presentation.view

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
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
import com.google.android.flexbox.FlexboxLayout
import com.squareup.moshi.Moshi
import jp.co.lanvavio.ticketpia.R
import jp.co.lanvavio.ticketpia.data.constant.Constants
import jp.co.lanvavio.ticketpia.data.constant.GAList
import jp.co.lanvavio.ticketpia.data.extension.setOnSingleClickListener
import jp.co.lanvavio.ticketpia.data.extension.visibleIf
import jp.co.lanvavio.ticketpia.data.helper.DatabaseHelper
import jp.co.lanvavio.ticketpia.data.helper.FirebaseHelper
import jp.co.lanvavio.ticketpia.data.helper.LoginHelper
import jp.co.lanvavio.ticketpia.data.helper.TransitionHelper
import jp.co.lanvavio.ticketpia.databinding.ItemLotRlsPerformanceSeatBinding
import jp.co.lanvavio.ticketpia.databinding.ItemPerformanceSeatTextBinding
import jp.co.lanvavio.ticketpia.databinding.ItemReleaseStatusLabelBinding
import jp.co.lanvavio.ticketpia.databinding.LayoutLotRlsHeaderBinding
import jp.co.lanvavio.ticketpia.databinding.LayoutLotRlsPerformanceInformationBinding
import jp.co.lanvavio.ticketpia.databinding.LayoutLotRlsSelectSeatBinding
import jp.co.lanvavio.ticketpia.domain.model.CompactStokingSeatKindInfo
import jp.co.lanvavio.ticketpia.domain.model.DisplayLotRlsEntryInfo
import jp.co.lanvavio.ticketpia.domain.model.DisplaySelectedSaleSeatInfo
import jp.co.lanvavio.ticketpia.domain.model.LotRlsEntryInfo
import jp.co.lanvavio.ticketpia.domain.model.LotRlsSelectSeatDataModel
import jp.co.lanvavio.ticketpia.domain.model.LotRlsViewModel
import jp.co.lanvavio.ticketpia.domain.model.api.cloakResaleEntryGet.CloakResaleEntryGetResponseDto
import jp.co.lanvavio.ticketpia.domain.model.api.eventLinkInfoGet.EventLinkInfoGetResponseDto
import jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet.RlsInfoGetResponseDto
import jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet.basic.RlsBasicInfo
import jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet.performance.PerformanceInfo
import jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet.performance.SaleSeatInfo
import jp.co.lanvavio.ticketpia.presentation.action.LotRlsAction
import jp.co.lanvavio.ticketpia.presentation.adapter.LotRlsSelectSeatAdapter
import jp.co.lanvavio.ticketpia.presentation.controller.LoginActivity
import jp.co.lanvavio.ticketpia.presentation.controller.LotRlsFragment
import jp.co.lanvavio.ticketpia.presentation.controller.LotRlsFragmentDirections
import kotlinx.coroutines.launch

/**
 * 抽選公演詳細（LotRLS）画面の各Sectionと座席選択・申込の表示
 */
class LotRlsView(
    val fragment: LotRlsFragment,
    val context: Context,
    private val loginActivityLauncher: ActivityResultLauncher<LoginActivity.ActivityInput>,
    val lotRlsCd: String,
    private val blackBackground: View,
    private val bottomSheetView: View,
    private val notesView: View,
    private val selectedPerformanceView: View,
    private val selectedPerformanceButton: View,
    val firebaseHelper: FirebaseHelper,
    val databaseHelper: DatabaseHelper,
) {

    /**
     * 申込方法・枚数ボタンの表示条件。hopeCount / prpsCount は選択済みの希望・提案の件数
     */
    class SubmitButtonCondition(
        private val hopeCount: Int,
        private val hopeNumulmt: Int,
        private val prpsCount: Int,
        private val prpslNumulmt: Int,
        private val entryProposalFlag: Boolean
    ) {
        /** 希望・提案の件数が上限に達している */
        val isUpperLimit: Boolean =
            if (entryProposalFlag) prpsCount >= prpslNumulmt else hopeCount >= hopeNumulmt

        /** 次の希望を追加できない（提案選択中、または希望の上限） */
        fun isHopeHidden(): Boolean = entryProposalFlag || hopeCount + 1 >= hopeNumulmt

        /** 提案を追加できない */
        fun isProposalHidden(): Boolean =
            prpslNumulmt == 0 || (entryProposalFlag && prpsCount + 1 >= prpslNumulmt)
    }

    /**
     * 座席種別の選択表示を切り替えるコールバック
     */
    class SeatCallbacks(
        val hopeCallback: (Int) -> Unit,
        val prpsCallback: (Int) -> Unit,
        val deleteItemCallback: () -> Unit,
        val deleteAreaCallback: () -> Unit,
        val changeLabelCallback: () -> Unit
    )

    /**
     * Stays false until setNotesView copies the notice flag into it. If the notes are opened
     * before setNotesView has run, showNotesView hides the tenbai area.
     */
    private var isTenbaiMessageShow = false
    /**
     * Only ever set to true, and only by the header of a premium release. showNotesView uses it to
     * choose the premium transition source when login is needed.
     */
    private var premiumFlag = false
    /**
     * 公演ごとの開閉状態（GONE / VISIBLE）
     */
    private val perfVisibleList = ArrayList<Int>()
    /**
     * A non-null value shows the campaign area in the header and the campaign block in the notes.
     * Both read it while they are being built, so it has to be set before createLotRlsContentView
     * and setNotesView run.
     */
    var eventCampaign: String? = null
    /**
     * Read while the sections are built. It sets the colour of the sale status label, removes the
     * seat select buttons unless it is NORMAL, hides the additional section for NO_SALE, and
     * chooses the order in createSectionOrder.
     */
    var sectionOrderType = LotRlsFragment.SectionOrderType.NORMAL
    /**
     * Holds the sections in display order as last built by createSectionOrder, which returns this
     * same list. The resale jump sums the heights of the entries placed before RESALE.
     */
    private val lotRlsViewModels = mutableListOf<LotRlsViewModel>()

    /**
     * 選択枚数。キーは (公演index, 席種index)、値は発売席ごとの枚数
     */
    private val selectedSeatNumbers = HashMap<Pair<Int, Int>, IntArray>()
    /**
     * Holds the seats of the open sheet whose count is above zero, kept in step by
     * applyDisplaySelectedSaleSeatInfo. It is emptied whenever a sheet opens and copied when an
     * entry is submitted.
     */
    private val displaySelectedSaleSeatInfoList = mutableListOf<DisplaySelectedSaleSeatInfo>()

    // 表示中の座席選択
    private var selectPerfIndex = 0
    /**
     * Together with selectPerfIndex, this forms the key of the open sheet.
     * applyDisplaySelectedSaleSeatInfo ignores updates for any other key.
     */
    private var selectSeatKindIndex = 0
    /**
     * These three fields stay null until the first showBottomSheet call. While any of them is
     * null, createSelectSeatItems returns an empty list.
     */
    private var selectSeatKind: CompactStokingSeatKindInfo? = null
    private var selectPerfInfo: PerformanceInfo? = null
    private var selectBasic: RlsBasicInfo? = null
    /**
     * The callbacks of the seat row whose sheet is open. An EntrySubmit click does nothing while
     * this is null.
     */
    private var seatCallbacks: SeatCallbacks? = null
    /**
     * Other means no method has been chosen. It is set again each time the sheet opens, it keeps
     * the submit button disabled, and it leads to the Next button rather than the Finish button.
     */
    private var selectedOrderMethod = LotRlsSelectSeatDataModel.OrderMethodItemType.Other
    /**
     * 表示中の座席選択が提案か（前の申込方法で提案を選んだ場合）
     */
    private var entryProposalFlag = false

    // 選択済みの希望・提案のラベル（表示順に番号を振り直す）
    private val hopeSelectedViews = mutableListOf<TextView>()
    /**
     * The same two list instances are passed to the callbacks of every seat row. As a result, rows
     * of all performances share one hope list and one proposal list.
     */
    private val prpsSelectedViews = mutableListOf<TextView>()

    /**
     * One adapter serves every sheet. showBottomSheet and performedSelectSeat replace its list
     * rather than creating a new adapter.
     */
    private val selectSeatAdapter = LotRlsSelectSeatAdapter(SeatSelectionHandler(this))

    /**
     * 選択済み公演がある
     */
    val isSelected: Boolean
        get() = fragment.selectedPerformanceAdapter.itemCount > 0

    /**
     * The sheet layout is bound here once, together with the adapter; showBottomSheet binds it
     * again only to set the header title. The purchase button of the selected-performance panel
     * runs showSelectedPerformanceNotes inside fragment.launch, the same step processFinish takes
     * when the limit is reached or the state is Finish.
     */
    init {
        LayoutLotRlsSelectSeatBinding.bind(bottomSheetView).setAdapter(selectSeatAdapter)
        selectedPerformanceView.findViewById<View>(R.id.purchase_button).setOnSingleClickListener {
            fragment.launch { showSelectedPerformanceNotes() }
        }
    }

    /**
     * 各Sectionを生成する。sectionOrderType と eventCampaign は先に設定しておく
     */
    fun createLotRlsContentView(
        viewItems: ArrayList<LotRlsViewModel>,
        inflater: LayoutInflater,
        info: RlsInfoGetResponseDto,
        resaleEntry: CloakResaleEntryGetResponseDto?
    ) {
        // 概要
        viewItems.first { it.type === LotRlsFragment.SectionType.RELEASE_INFORMATION }
            .run { createReleaseInformationView(this.view, inflater, info, resaleEntry) }

        // 公演情報
        viewItems.first { it.type === LotRlsFragment.SectionType.PERFORMANCE_INFORMATION }
            .run { createPerformanceInformationView(this.view, inflater, info) }

        // 付加情報
        viewItems.first { it.type === LotRlsFragment.SectionType.ADDITIONAL }
            .run { createAdditionalView(this.view, inflater, info) }

        // インターネット販売枠なし
        viewItems.first { it.type === LotRlsFragment.SectionType.NO_INTERNET }
            .run { createNoInternetView(this.view, info) }
    }

    /**
     * Fills the header section: title and subtitle, image, a row of status labels, acceptance and
     * result dates, guide messages, the resale jump, the notes link and the campaign area's
     * visibility. Optional values that are null hide their views.
     */
    private fun createReleaseInformationView(
        releaseInformation: ConstraintLayout,
        inflater: LayoutInflater,
        info: RlsInfoGetResponseDto,
        resaleEntry: CloakResaleEntryGetResponseDto?
    ) {
        val binding = LayoutLotRlsHeaderBinding.bind(releaseInformation)
        // When resaleEntry is null, the resale icon keeps its layout visibility. Otherwise the
        // icon shows only when at least one resale ticket exists.
        resaleEntry?.let {
            binding.resaleTicketsAvailable.visibleIf(it.totalCount > 0)
        }

        info.basic.let { basicInfo ->
            // タイトル
            binding.releaseName.text = basicInfo.dispTtlNm
            basicInfo.dispSubTtlNm?.let {
                binding.releaseSubName.text = it
            } ?: run {
                binding.releaseSubName.visibility = GONE
            }

            // イメージ
            val imageUrl = basicInfo.dispImageUrl
            // A null or empty URL hides the image view instead of loading an image.
            if (!imageUrl.isNullOrEmpty()) {
                fragment.setImage(binding.releaseImage, imageUrl)
            } else {
                binding.releaseImage.visibility = GONE
            }

            // ステータス
            val statusLayout: FlexboxLayout = binding.releaseStatusArea
            // Labels enter the flexbox in the order kind, sale status, premium. The kind label is
            // added only when rlsKndTypNm is present, while the sale status label is added every
            // time.
            basicInfo.rlsKndTypNm?.let {
                val label = ItemReleaseStatusLabelBinding.inflate(inflater)
                label.releaseStatusLabel.background =
                    ContextCompat.getDrawable(context, R.drawable.edge_line_label_black)
                label.releaseStatusLabel.text = it
                statusLayout.addView(label.root)
            }
            val saleStatusLabel = ItemReleaseStatusLabelBinding.inflate(inflater)
            // A NORMAL order gives the sale status the red frame and the alert_red text colour.
            // Any other order uses the black frame and the default text colour.
            if (sectionOrderType == LotRlsFragment.SectionOrderType.NORMAL) {
                saleStatusLabel.releaseStatusLabel.background =
                    ContextCompat.getDrawable(context, R.drawable.edge_line_label_red)
                saleStatusLabel.releaseStatusLabel.setTextColor(
                    ContextCompat.getColor(context, R.color.alert_red)
                )
            } else {
                saleStatusLabel.releaseStatusLabel.background =
                    ContextCompat.getDrawable(context, R.drawable.edge_line_label_black)
            }
            saleStatusLabel.releaseStatusLabel.text = basicInfo.saleStatusNm
            statusLayout.addView(saleStatusLabel.root)

            // プレミアム
            if (basicInfo.premiumFlg) {
                premiumFlag = basicInfo.premiumFlg
                val premiumLabel = ItemReleaseStatusLabelBinding.inflate(inflater)
                premiumLabel.releaseStatusLabel.background =
                    ContextCompat.getDrawable(context, R.drawable.edge_line_label_black)
                premiumLabel.releaseStatusLabel.text = context.getString(R.string.premium)
                statusLayout.addView(premiumLabel.root)
            }

            // 受付期間
            basicInfo.acptDateTimeDisp?.let {
                binding.acceptanceDate.text = it
            } ?: run {
                // A missing acceptance period hides both its title and its value. The result date
                // below follows the same rule.
                binding.acceptanceDateTitle.visibility = GONE
                binding.acceptanceDate.visibility = GONE
            }

            // 抽選結果発表
            basicInfo.rsltDateTimeDisp?.let {
                binding.resultDate.text = it
            } ?: run {
                binding.resultDateTitle.visibility = GONE
                binding.resultDate.visibility = GONE
            }

            // キャンペーンイベントへリンクアイコン
            binding.gotoEventArea.visibleIf(eventCampaign != null)

            // 文言
            info.otherGuideList?.forEach {
                // Guides whose positionKbn is neither TOP nor BOTTOM are skipped. Within each
                // area, messages keep their list order.
                when (it.positionKbn) {
                    Constants.OtherGuideType.TOP.value -> {
                        it.messageList.forEach { message ->
                            binding.topMessageArea.addView(createTextView(message))
                        }
                    }

                    Constants.OtherGuideType.BOTTOM.value -> {
                        it.messageList.forEach { message ->
                            binding.bottomMessageArea.addView(createTextView(message))
                        }
                    }
                }
            }

            // 再販の有無アイコン押した場合はリセールSectionまでスクロールする
            binding.resaleTicketsAvailable.setOnSingleClickListener {
                firebaseHelper.logEvent(
                    GAList.CategoryValue.LOT_RLS,
                    GAList.ActionValue.RESALE,
                    GAList.LabelValue.JUMP.value
                )
                // Heights are read when the icon is tapped, after layout has run. The loop sums
                // the sections placed before RESALE in lotRlsViewModels: heights 500, 800 and 300
                // give 1600, so the scroll target is recycleBody.top + 1600 + 80. If RESALE is
                // absent, the heights of all sections are summed.
                var totalHeight = 0
                for (section in lotRlsViewModels) {
                    if (section.type == LotRlsFragment.SectionType.RESALE) {
                        break
                    }
                    totalHeight += section.view.height
                }
                // If the content view is null, the tap does nothing beyond logging.
                fragment.getContentView()?.run {
                    customNestedScrollView.smoothScrollTo(0, recycleBody.top + totalHeight + 80, 400)
                }
            }

            // 販売直前に確認するリンク
            binding.notesLink.setOnSingleClickListener {
                // Opens the notes in close mode and passes this release's tenbai pattern, so
                // showNotesView can choose the message.
                showNotesView(false, info.getTenbaiLmtPtnTyp())
            }

            // レイアウト設定
            val layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            // 10dp margins on the left and right, none above or below.
            layoutParams.setMargins(
                context.resources.getDimensionPixelSize(R.dimen.DP_10),
                0,
                context.resources.getDimensionPixelSize(R.dimen.DP_10),
                0
            )
            releaseInformation.layoutParams = layoutParams

            // Set last, so the header appears only once it is complete.
            releaseInformation.visibility = VISIBLE
        }
    }

    /**
     * Adds one row per performance to performance_area. Each row gets its status label, an
     * open/close toggle, the date, venue, titles and detail text, and one entry per seat kind.
     * Each seat kind's select button opens the seat sheet with that row's callbacks. The open
     * state of each row is then restored from perfVisibleList.
     */
    private fun createPerformanceInformationView(
        performanceInformation: ConstraintLayout,
        inflater: LayoutInflater,
        info: RlsInfoGetResponseDto
    ) {
        val layout = performanceInformation.findViewById<LinearLayout>(R.id.performance_area)
        // grayColor marks seat kinds that cannot be chosen and is passed to the select actions.
        // fontText is passed to the deselect actions.
        val grayColor = ContextCompat.getColor(context, R.color.gray)
        val fontText = ContextCompat.getColor(context, R.color.black)

        // A null or empty perfList adds no rows and leaves the section at its layout visibility.
        info.perfList?.let { performanceList ->
            performanceList.forEachIndexed { perfIndex, performance ->
                val binding = LayoutLotRlsPerformanceInformationBinding.inflate(inflater)
                val defaultInfo = binding.defaultInfo
                val closedInfo = binding.closedInfo

                // 公演ステータス
                if (performance.canPurchaseFlg) {
                    // Purchasable performances get their label from StatusAcceptingAction, the
                    // same action given to the row's callbacks as changeLabelCallback. Other
                    // performances show saleStatusNm in a black frame.
                    StatusAcceptingAction(binding.statusLabel, this)()
                } else {
                    binding.statusLabel.text = performance.saleStatusNm
                    binding.statusLabel.background =
                        ContextCompat.getDrawable(context, R.drawable.edge_line_label_black)
                }

                // 開閉ボタン
                defaultInfo.setOnClickListener {
                    // Only VISIBLE and GONE are handled. A tap flips the arrows and the details
                    // and records the new state at perfIndex, so perfVisibleList must already hold
                    // an entry for this index. Only opening a row is logged.
                    when (closedInfo.visibility) {
                        VISIBLE -> {
                            binding.upArrow.visibility = GONE
                            binding.downArrow.visibility = VISIBLE
                            closedInfo.visibility = GONE
                            perfVisibleList[perfIndex] = GONE
                        }

                        GONE -> {
                            binding.upArrow.visibility = VISIBLE
                            binding.downArrow.visibility = GONE
                            closedInfo.visibility = VISIBLE
                            perfVisibleList[perfIndex] = VISIBLE
                            firebaseHelper.logEvent(
                                GAList.CategoryValue.LOT_RLS,
                                GAList.ActionValue.PERFORMANCE
                            )
                        }
                    }
                }

                // 公演日時
                var perfDate = performance.perfDtDisp
                // Times are added only when present. perfDtDisp D, perfEdTime T1 and perfStTime T2
                // give D T1 S (T2 O), where S and O are the perf_start and perf_open strings.
                performance.perfEdTime?.let {
                    perfDate += " $it ${context.getString(R.string.perf_start)}"
                }
                performance.perfStTime?.let {
                    perfDate += " ($it ${context.getString(R.string.perf_open)})"
                }
                binding.prefDate.text = perfDate

                // 会場情報
                var venue = performance.venueNm ?: ""
                performance.venueZoneNm?.let {
                    venue += " $it"
                }
                binding.venueName.text = context.getString(R.string.venue_prefix) + venue

                // 公演タイトル
                performance.perfEventTitleNm?.let {
                    binding.eventTitle.text = it
                } ?: run {
                    binding.eventTitle.visibility = GONE
                }
                performance.perfMainTitleNm?.let {
                    binding.mainTitle.text = it
                } ?: run {
                    binding.mainTitle.visibility = GONE
                }

                // 公演内容
                val performanceDetail = listOfNotNull(
                    performance.perfItemNm,
                    performance.eventCmt,
                    performance.perfCmt,
                    performance.perfOtherCmt
                ) + (performance.appeArtistList ?: listOf())
                binding.performanceDetail.text = performanceDetail.joinToString("\n")

                // 座席種別
                val seatArea = binding.performanceSeatArea
                // seatKindIndex and perfIndex together form the key under which
                // selectedSeatNumbers stores this seat kind's counts.
                performance.getCompactStkStkndList().forEachIndexed { seatKindIndex, seatKind ->
                    val seatBinding = ItemLotRlsPerformanceSeatBinding.inflate(inflater)
                    seatKind.zoneNm?.let {
                        seatBinding.zoneName.text = it
                    } ?: run {
                        seatBinding.zoneName.visibility = GONE
                    }
                    // Each sale seat adds a row with name, price and comment. A null saleSeatList
                    // adds no rows.
                    seatKind.saleSeatList?.forEach {
                        val seatTextBinding = ItemPerformanceSeatTextBinding.inflate(inflater)
                        seatTextBinding.seatName.text = it.saleSeatNm
                        seatTextBinding.seatPrice.text = it.price
                        it.cmt?.let { cmt ->
                            seatTextBinding.seatComment.text = cmt
                        } ?: run {
                            seatTextBinding.seatComment.visibility = GONE
                        }
                        seatBinding.seatTextList.addView(seatTextBinding.root)
                    }
                    // When a seat kind has its own sale status, it appears in a gray-framed label.
                    seatKind.saleStatusNm?.let {
                        val label = ItemReleaseStatusLabelBinding.inflate(inflater)
                        label.releaseStatusLabel.text = it
                        label.releaseStatusLabel.background =
                            ContextCompat.getDrawable(context, R.drawable.edge_line_label_gray)
                        seatBinding.seatReleaseStatus.addView(label.root)
                    }
                    seatBinding.selectedSeatButton.visibility = GONE
                    seatBinding.seatNotAllowed.visibility = GONE
                    // 購入不可・販売なしは選択ボタンを出さない
                    if (!performance.canPurchaseFlg ||
                        sectionOrderType != LotRlsFragment.SectionOrderType.NORMAL
                    ) {
                        // For a performance that cannot be bought, or for any order other than
                        // NORMAL, the select button is removed and the zone name turns gray, so no
                        // sheet can be opened for that seat kind.
                        seatBinding.selectSeatButton.visibility = GONE
                        seatBinding.zoneName.setTextColor(grayColor)
                    }

                    val seat = seatBinding.root
                    // Each seat kind gets its own callbacks, bound to its own button and row and
                    // to the performance's status label. These callbacks pass through
                    // showBottomSheet into seatCallbacks and on to entry processing.
                    val callbacks = SeatCallbacks(
                        SeatSelectedAction(
                            seatBinding.selectSeatButton, seat, binding.statusLabel, this, grayColor,
                            hopeSelectedViews
                        ),
                        SeatAreaSelectedAction(
                            seatArea, seat, binding.statusLabel, this, grayColor, prpsSelectedViews
                        ),
                        SeatDeselectedAction(
                            seatBinding.selectSeatButton, seat, fontText, hopeSelectedViews, this
                        ),
                        SeatAreaDeselectedAction(seatArea, seat, prpsSelectedViews, fontText, this),
                        StatusAcceptingAction(binding.statusLabel, this)
                    )
                    // 席種別選択ボタン
                    seatBinding.selectSeatButton.setOnSingleClickListener {
                        showBottomSheet(perfIndex, seatKindIndex, performance, seatKind, info.basic, callbacks)
                    }
                    seatArea.addView(seat)
                }

                val layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                layoutParams.setMargins(
                    0,
                    context.resources.getDimensionPixelSize(R.dimen.DP_5),
                    0,
                    context.resources.getDimensionPixelSize(R.dimen.DP_5)
                )
                // 5dp above and below each performance row.
                binding.root.layoutParams = layoutParams

                // 開閉状態を復元する
                val visible = perfVisibleList.getOrElse(perfIndex) { GONE }
                binding.upArrow.visibility = if (visible == VISIBLE) VISIBLE else GONE
                binding.downArrow.visibility = if (visible == VISIBLE) GONE else VISIBLE
                closedInfo.visibility = visible

                layout.addView(binding.root)
            }
            if (performanceList.isNotEmpty()) {
                performanceInformation.visibility = VISIBLE
            }
        }
    }

    /**
     * 公演の開閉状態を全て閉じた状態にする
     */
    fun setPerfVisibleList(listSize: Int) {
        // Clears the list and refills it with listSize GONE entries, which closes every
        // performance. It must be called with at least the number of performances before any row
        // is tapped, because the toggle writes by index.
        perfVisibleList.clear()
        repeat(listSize) {
            perfVisibleList.add(GONE)
        }
    }

    /**
     * Fills the payment, delivery and charge blocks from info.additional, each with a help link
     * that opens its URL in the browser. Margins are set and the section is made VISIBLE only at
     * the end.
     */
    private fun createAdditionalView(
        additional: ConstraintLayout,
        inflater: LayoutInflater,
        info: RlsInfoGetResponseDto
    ) {
        // Sections without sales never show the additional section.
        if (this.sectionOrderType == LotRlsFragment.SectionOrderType.NO_SALE) {
            additional.visibility = GONE
            return
        }

        // A null additional leaves the section at its layout visibility. A null list hides its
        // block, while an empty list leaves the block visible but empty.
        info.additional?.let { addDetail ->
            // 支払い方法
            addDetail.stlmntMtdList?.let {
                addDetail.stlmntMtdList.forEach {
                    additional.findViewById<LinearLayout>(R.id.stlmnt_mtd)
                        .addView(createTextView(it))
                }
            } ?: run {
                // A null payment list hides its block. The help link below is wired in either
                // case.
                additional.findViewById<LinearLayout>(R.id.stlmnt_mtd).visibility = GONE
            }
            // 支払い補足文言
            addDetail.stlmntMtdCmtList?.let {
                // Payment notes use 11sp instead of the default 12sp.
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
                    // The activity is read when the link is tapped; if the fragment has no
                    // activity then, the tap does nothing.
                    fragment.activity?.let { it1 ->
                        TransitionHelper.openBrowser(
                            it1,
                            addDetail.stlmntMtdHelpUrl
                        )
                    }
                }

            // 受取方法
            addDetail.dlvryMtdTypList?.let {
                // One params instance is shared by all delivery rows, each with a 10dp bottom
                // margin.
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
                // Each delivery method inflates layout_dlvry_mtd without a parent and takes the
                // shared params before it is added.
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
                    // cmt is a list that is joined with newlines into one text. A null list hides
                    // the comment view.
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
                    // All delivery notes share one text view, one note per line.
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
            // 10dp margins on the sides and 30dp on top.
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
     * Fills the resale section from the resale response. A prohibited category shows no body. Zero
     * resale tickets hide the amount and list areas. Otherwise the count and one item per entry
     * are listed, together with a link to the full list.
     */
    fun createResaleView(
        viewItems: ArrayList<LotRlsViewModel>,
        inflater: LayoutInflater,
        info: CloakResaleEntryGetResponseDto
    ) {
        // first throws NoSuchElementException when viewItems holds no RESALE section.
        viewItems.first { it.type === LotRlsFragment.SectionType.RESALE }
            .let {
                val view = it.view

                // The body is hidden first so that a prohibited category leaves it hidden. The
                // return then skips the rest, including the final visibility switch.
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
                // 40dp above the section, no side margins.
                view.layoutParams = layoutParams

                // 再販エリアの表示
                if (info.totalCount == 0) {
                    // 再販なし
                    view.findViewById<ConstraintLayout>(R.id.resale_amount_area).visibility = GONE
                    view.findViewById<ConstraintLayout>(R.id.resale_area).visibility = GONE
                } else {
                    // 再販あり
                    view.findViewById<ConstraintLayout>(R.id.no_resale).visibility = GONE

                    // 再販枚数設定
                    view.findViewById<TextView>(R.id.resale_amount).text = info.totalCount.toString()

                    // Entries are added in list order, after any rows the list already holds.
                    val resaleList = view.findViewById<LinearLayout>(R.id.resale_list)
                    // Separators are 1 pixel tall. Only entries after the first get a separator
                    // and a 15dp top margin, so there is no gap above the first entry.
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
                        // The first entry gets no layout params of its own, so resaleList supplies
                        // its default params when the entry is added. Every later entry is
                        // preceded by a separator.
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

                        // One line per seat type, e.g. "A(note) × 2\nB × 1". The comment in
                        // parentheses appears only when slStkndCmnt is set.
                        var resaleInfo = ""
                        // The first seat type starts the text and each later one follows a
                        // newline. An empty seatTktInfList leaves ticket_info blank.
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
                            firebaseHelper.logEvent(
                                GAList.CategoryValue.LOT_RLS,
                                GAList.ActionValue.RESALE,
                                GAList.LabelValue.MORE.value
                            )

                            // Opens resalePurchaseListUrl with a GET request, through the
                            // navigation action to the sliding web view.
                            TransitionHelper.transition(
                                it,
                                LotRlsFragmentDirections.actionLotRlsFragmentToWebViewFragmentSlide(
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
                if (fragment.rlsContentFetchEndFlg){
                    // While the flag is false, this call leaves the section's visibility
                    // unchanged.
                    view.visibility = VISIBLE
                }
            }
    }

    /**
     * Fills the section for sales outside the internet: the notes link, the code, the shop lines,
     * and the phone lines with their help link and comment. Its visibility is decided at the end,
     * after the margins are set.
     */
    private fun createNoInternetView(
        noInternet: ConstraintLayout,
        info: RlsInfoGetResponseDto
    ) {
        // A null additional leaves this section untouched.
        info.additional?.let { addDetail ->
            // 注意事項リンク
            val noticeLayout = noInternet.findViewById<View>(R.id.notes_link)
            noticeLayout.setOnSingleClickListener {
                // Opens the same close-mode notes as the header's notes link.
                showNotesView(false, info.getTenbaiLmtPtnTyp())
            }
            // A null code hides the whole code area, not only the text.
            addDetail.piaCd?.let {
                noInternet.findViewById<TextView>(R.id.pia_code).text = it
            } ?: run {
                noInternet.findViewById<ConstraintLayout>(R.id.pia_code_area).visibility = GONE
            }
            addDetail.shopPurchaseList?.let {
                val shopPurchase = noInternet.findViewById<LinearLayout>(R.id.shop_purchase)
                // An empty shop list hides its area. The loop below then adds nothing.
                if (it.isEmpty()){
                    noInternet.findViewById<ConstraintLayout>(R.id.shop_purchase_area).visibility = GONE
                }
                it.forEach {
                    shopPurchase.addView(createTextView(it))
                }
            } ?: run {
                noInternet.findViewById<ConstraintLayout>(R.id.shop_purchase_area).visibility = GONE
            }
            // A null help URL hides the help view. Otherwise a tap opens the URL through the
            // activity read at that moment.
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

                // Each line reads name (number), followed by the start time and the release_from
                // label when a start time is given.
                telPurchaseList.forEach { telPurchaseInfo ->
                    var purchaseInfo =
                        "${telPurchaseInfo.telDispNm} (${telPurchaseInfo.telNumber})"

                    telPurchaseInfo.telRlsStDateTime?.let {
                        val additionOption = context.getString(R.string.release_from)
                        // Example: name N, number X and start time T give N (X) T R, where R is
                        // the release_from string.
                        purchaseInfo += " $it $additionOption"
                    }

                    telPurchase.addView(createTextView(purchaseInfo))
                }
                // Reached only when the phone list is non-null. info.additional is read again, and
                // a null telPurchaseCmt hides the comment view.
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
            // 10dp side margins and a 40dp top margin.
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

            // The section appears only when at least one channel exists: a code, a shop or a phone
            // line.
            if (addDetail.piaCd != null || shopPurchaseList.isNotEmpty() || telPurchaseList.isNotEmpty()) {
                noInternet.visibility = VISIBLE
            }
        }
    }


    /**
     * 他のチケット（イベントリンク）Section
     */
    fun createOtherTicketView(
        viewItems: ArrayList<LotRlsViewModel>,
        inflater: LayoutInflater,
        info: EventLinkInfoGetResponseDto
    ) {
        // リンクがない場合は表示しない
        if (info.eventLinkInfoList.isEmpty()) return
        // Reached only when at least one link exists. first throws NoSuchElementException when no
        // OTHER section exists.
        val otherTicketView =
            viewItems.first { it.type === LotRlsFragment.SectionType.OTHER }.view
        // One params object with a 15dp top margin is shared by every ticket row.
        val layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        layoutParams.setMargins(0, context.resources.getDimensionPixelSize(R.dimen.DP_15), 0, 0)

        info.eventLinkInfoList.forEach { eventLinkInfo ->
            val ticket = inflater.inflate(R.layout.item_other_ticket, null)
            ticket.layoutParams = layoutParams
            ticket.findViewById<TextView>(R.id.title).text = eventLinkInfo.mttlNm
            ticket.findViewById<TextView>(R.id.perf_date).text = eventLinkInfo.perfDate
            val imageUrl = eventLinkInfo.img
            // With an image URL, the image loads and the no_image placeholder is hidden. Without
            // one, the image view is hidden and the placeholder stays.
            if (!imageUrl.isNullOrEmpty()) {
                fragment.setImage(ticket.findViewById(R.id.image), imageUrl)
                ticket.findViewById<ImageView>(R.id.no_image).visibility = GONE
            } else {
                ticket.findViewById<ImageView>(R.id.image).visibility = GONE
            }
            // 他のチケットの販売ページへ遷移
            ticket.setOnSingleClickListener(OtherTicketClick(eventLinkInfo))
            // Rows are added after any rows already in other_ticket.
            otherTicketView.findViewById<LinearLayout>(R.id.other_ticket).addView(ticket)
        }

        val detailLayoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        detailLayoutParams.setMargins(
            context.resources.getDimensionPixelSize(R.dimen.DP_10),
            context.resources.getDimensionPixelSize(R.dimen.DP_40),
            context.resources.getDimensionPixelSize(R.dimen.DP_10),
            0
        )
        otherTicketView.layoutParams = detailLayoutParams
        // The section is shown only after at least one link was added, since an empty list returns
        // early.
        otherTicketView.visibility = VISIBLE
    }

    /**
     * Fills the shared notes overlay from info.notice. Each block is shown or hidden by its
     * display flag, the message lists are rebuilt through setNoticeList, and the tenbai flag is
     * cached. It sets content only; showNotesView opens the overlay.
     */
    fun setNotesView(info: RlsInfoGetResponseDto, inflater: LayoutInflater) {
        val noticeCode = info.notice
        // Shared by every message row that setNoticeList adds.
        val textLayoutParams = LinearLayout.LayoutParams(
            WRAP_CONTENT,
            WRAP_CONTENT
        )
        // notesView is reused across calls, so every block is first made visible again and then
        // hidden below according to this response's flags. Without this reset, a block hidden for
        // an earlier release would stay hidden.
        listOf(
            R.id.goto_event_notes_area, R.id.member_register, R.id.tenbai_area, R.id.apt_only_message,
            R.id.about_notes, R.id.purchase_notes, R.id.perf_notes, R.id.other_notes,
            R.id.contact_message_area, R.id.attention, R.id.security_code
        ).forEach { notesView.findViewById<ConstraintLayout>(it).visibility = VISIBLE }

        if (eventCampaign != null) {
            notesView.findViewById<ConstraintLayout>(R.id.goto_event_notes_area).visibility =
                VISIBLE
        } else {
            notesView.findViewById<ConstraintLayout>(R.id.goto_event_notes_area).visibility = GONE
        }
        // The URL comes from the goto_notes_view_message_url string. The activity is read when the
        // link is tapped.
        notesView.findViewById<TextView>(R.id.goto_event_notes_label_url).setOnClickListener {
            val url = context.getString(R.string.goto_notes_view_message_url)
            fragment.activity?.let { TransitionHelper.openBrowser(it, url) }
        }

        if (!noticeCode.membRegMsgDispFlg) {
            notesView.findViewById<ConstraintLayout>(R.id.member_register).apply {
                this.visibility = GONE
            }
        }
        // Cached for showNotesView, which decides the tenbai area's visibility each time the notes
        // open. The hide below only covers the case where the flag is off.
        this.isTenbaiMessageShow = noticeCode.tenbaiLmtMsgDispFlg
        if (!noticeCode.tenbaiLmtMsgDispFlg) {
            notesView.findViewById<ConstraintLayout>(R.id.tenbai_area).apply {
                this.visibility = GONE
            }
        }
        setNoticeList(
            noticeCode.aptOnlyMsgDispFlg, noticeCode.aptOnlyMsg,
            R.id.apt_only_message, R.id.apt_only_message_list, textLayoutParams
        )
        if (!noticeCode.aboutNoticeDispFlg) {
            notesView.findViewById<ConstraintLayout>(R.id.about_notes).apply {
                this.visibility = GONE
            }
        }
        setNoticeList(
            noticeCode.purchaseNoticeDispFlg, noticeCode.purchaseNotice, R.id.purchase_notes, R.id.purchase_notes_list, textLayoutParams
        )
        setNoticeList(
            noticeCode.perfNoticeDispFlg, noticeCode.perfNotice, R.id.perf_notes, R.id.perf_notes_list, textLayoutParams
        )
        // Other notes are hidden when the flag is off or when otherNotice is null. Otherwise
        // other_notes_list is rebuilt with one subtitle and body row per item.
        if (!noticeCode.otherNoticeDispFlg) {
            notesView.findViewById<ConstraintLayout>(R.id.other_notes).apply {
                this.visibility = GONE
            }
        } else {
            noticeCode.otherNotice?.let {
                // Emptied first, so filling the same overlay again with new data does not
                // duplicate rows.
                notesView.findViewById<LinearLayout>(R.id.other_notes_list).removeAllViews()

                it.forEach {
                    val layout =
                        inflater.inflate(R.layout.item_other_notes, null)

                    layout.findViewById<TextView>(R.id.sub_title).text = it.subttl
                    layout.findViewById<TextView>(R.id.body).text = it.body

                    val prefix = context.getString(R.string.link_prefix)
                    val body = it.body
                    // A body starting with the link_prefix string is treated as a URL. The whole
                    // body is opened in the browser and shown in the primary color.
                    if (body != null && body.startsWith(prefix)) {
                        // Without an activity this returns from the whole of setNotesView. The
                        // blocks after this point (contact, attention, security code) then keep
                        // the VISIBLE state set by the reset above.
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
        // Attention has no display flag. It is hidden only when its list is null, and an empty
        // list leaves an empty visible block.
        setNoticeList(true, noticeCode.underAttention, R.id.attention, R.id.attention_list, textLayoutParams)
        if (!noticeCode.securityCodeNoticeDispFlg) {
            notesView.findViewById<ConstraintLayout>(R.id.security_code).apply {
                this.visibility = GONE
            }
        }
    }


    /**
     * 注意事項の一覧を並べ直す。表示フラグが立っていないか一覧がない場合は枠ごと隠す
     * （一覧は重複しないよう空にしてから並べる）
     */
    private fun setNoticeList(
        dispFlg: Boolean,
        notices: List<String>?,
        areaId: Int,
        listId: Int,
        textLayoutParams: LinearLayout.LayoutParams
    ) {
        // This method only hides. The VISIBLE state of a shown block comes from the reset at the
        // start of setNotesView.
        if (!dispFlg || notices == null) {
            notesView.findViewById<ConstraintLayout>(areaId).visibility = GONE
            return
        }
        val list = notesView.findViewById<LinearLayout>(listId)
        list.removeAllViews()
        notices.forEach {
            // Rows use 14sp and selectable text, so the notices can be copied.
            val textView = createTextView(it, 14f)
            textView.layoutParams = textLayoutParams
            textView.setTextIsSelectable(true)
            list.addView(textView)
        }
    }

    /**
     * 座席選択のBottomSheetを表示する
     */
    private fun showBottomSheet(
        perfIndex: Int,
        seatKindIndex: Int,
        perfInfo: PerformanceInfo,
        info: CompactStokingSeatKindInfo,
        basic: RlsBasicInfo,
        callbacks: SeatCallbacks
    ) {
        // The choice is kept in fields because later sheet events arrive through the adapter
        // without these arguments. createSelectSeatItems, performedSelectSeat and
        // applyDisplaySelectedSaleSeatInfo read these fields.
        selectPerfIndex = perfIndex
        selectSeatKindIndex = seatKindIndex
        selectPerfInfo = perfInfo
        selectSeatKind = info
        selectBasic = basic
        seatCallbacks = callbacks
        // Each opening starts with no order method chosen, so the submit button starts disabled.
        selectedOrderMethod = LotRlsSelectSeatDataModel.OrderMethodItemType.Other
        // 前の申込方法で提案を選んだ場合は提案として選択する
        entryProposalFlag = fragment.currentPurchaseState == LotRlsFragment.PurchaseState.Proposal
        // 選択枚数は開くたびに0から
        selectedSeatNumbers[perfIndex to seatKindIndex] = IntArray(info.saleSeatList?.size ?: 0)
        // Together with the zeroed counts above, this makes the sheet start with nothing selected.
        displaySelectedSaleSeatInfoList.clear()

        // Nulls are skipped: zone Z and date D give Z D, and with no zone only D is shown.
        LayoutLotRlsSelectSeatBinding.bind(bottomSheetView).setHeaderTitle(
            listOfNotNull(info.zoneNm, perfInfo.perfDtDisp).joinToString(" ")
        )
        // The adapter gets a fresh list built from the fields that were just set.
        selectSeatAdapter.submitList(createSelectSeatItems())

        // The black background and the sheet appear together. The slide-in animation is attached
        // as the sheet becomes visible.
        blackBackground.visibility = VISIBLE
        bottomSheetView.visibility = VISIBLE
        bottomSheetView.animation = AnimationUtils.loadAnimation(context, R.anim.slide_from_bottom)

        firebaseHelper.logEvent(
            GAList.CategoryValue.LOT_RLS,
            GAList.ActionValue.NUMBER,
            GAList.LabelValue.CHOICE.value
        )
    }

    /**
     * 座席選択の項目（枚数・申込方法・申込ボタン）を作る
     */
    private fun createSelectSeatItems(): MutableList<LotRlsSelectSeatDataModel> {
        // The list is rebuilt from scratch on every call, using the stored selection and the
        // selected-performance adapter's counts.
        val itemList = mutableListOf<LotRlsSelectSeatDataModel>()
        val info = selectSeatKind ?: return itemList
        val perfInfo = selectPerfInfo ?: return itemList
        val basic = selectBasic ?: return itemList
        val hopeCount = fragment.selectedPerformanceAdapter.hopeCount
        val prpsCount = fragment.selectedPerformanceAdapter.prpsCount
        // A missing limit counts as 0. prpslNumulmt 0 hides proposals, and hopeNumulmt 0 hides
        // hope for any count of zero or more.
        val hopeNumulmt = basic.hopeNumulmt ?: 0
        val prpslNumulmt = basic.prpslNumulmt ?: 0
        // Example: hopeNumulmt 3 with no proposal in progress. With hopeCount 1, 1 + 1 < 3, so
        // hope stays available; with hopeCount 2 it is hidden. In proposal mode, hope is always
        // hidden.
        val condition =
            SubmitButtonCondition(hopeCount, hopeNumulmt, prpsCount, prpslNumulmt, entryProposalFlag)

        // Each builder adds to itemList, so the call order is the order of items in the sheet:
        // ticket rows first, then the order methods, the proviso, and the submit item last.
        AddTicketSection(itemList, this)()
        AddTicketNote(itemList, this, info)()
        AddTicketsAction(
            info, this, selectPerfIndex, selectSeatKindIndex, condition, false, itemList, basic
        )()
        AddOrderSection(itemList, this)()
        AddOrderNote(condition, hopeNumulmt, this, prpslNumulmt, itemList)()
        if (!condition.isHopeHidden()) {
            AddOrderMethodHope(itemList, selectPerfIndex, selectSeatKindIndex, basic, this, hopeCount)()
        }
        // With prpslNumulmt 2 in proposal mode, prpsCount 0 keeps the proposal (0 + 1 < 2) and
        // passes 0, while prpsCount 1 hides it. Outside proposal mode the proposal shows whenever
        // the limit is not 0, and prpsCount 0 passes -1.
        if (!condition.isProposalHidden()) {
            // 提案の番号は次に追加される提案の番号
            AddOrderMethodProposal(
                itemList, selectPerfIndex, selectSeatKindIndex, basic, this,
                if (entryProposalFlag) prpsCount else prpsCount - 1
            )()
        }
        // Purchase is offered in every case.
        AddOrderMethodPurchase(itemList, selectPerfIndex, selectSeatKindIndex, basic, this)()
        // 選択中の申込方法を強調する
        itemList.replaceAll {
            // Runs after all order methods are added, so only items whose type equals
            // selectedOrderMethod get isHighlighted true. Every other order method is set to
            // false.
            if (it is LotRlsSelectSeatDataModel.OrderMethod) {
                it.copy(isHighlighted = it.type == selectedOrderMethod)
            } else {
                it
            }
        }
        AddOrderProviso(itemList, this)()
        val isEnabled = isSubmitEnabled()
        // Purchase ends with the Finish submit item. Any other method, including none, ends with
        // Next.
        if (selectedOrderMethod == LotRlsSelectSeatDataModel.OrderMethodItemType.Purchase) {
            AddEntrySubmitFinish(
                itemList, selectPerfIndex, selectSeatKindIndex, this, basic, info, perfInfo, isEnabled
            )()
        } else {
            AddEntrySubmitNext(
                itemList, selectPerfIndex, selectSeatKindIndex, this, basic, info, perfInfo, isEnabled
            )()
        }
        return itemList
    }

    /**
     * 枚数と申込方法が選ばれていれば申込ボタンを活性にする
     */
    private fun isSubmitEnabled(): Boolean =
        SubmitButtonHasSelection(totalSelectedSeatNumbersFor(selectPerfIndex, selectSeatKindIndex))() &&
            selectedOrderMethod != LotRlsSelectSeatDataModel.OrderMethodItemType.Other

    /**
     * 座席選択の項目が押された時の処理
     */
    fun performedSelectSeat(
        items: List<LotRlsSelectSeatDataModel>,
        item: LotRlsSelectSeatDataModel,
        type: LotRlsSelectSeatAdapter.TicketButtonType?
    ) {
        // A ticket tap edits a copy of the current items. An order method rebuilds the whole list.
        // A submit item starts entry processing through fragment.launch. Other items are ignored.
        when (item) {
            is LotRlsSelectSeatDataModel.Ticket -> {
                // A mutable copy lets the two lambdas replace items before the list is submitted.
                val list = items.toMutableList()
                TicketButtonClickHandler(
                    type,
                    this,
                    { selectedCount, totalCount ->
                        PlusMinusSetPlus(list, list.indexOf(item), item, selectedCount, totalCount)()
                        // After the tapped ticket is updated, every other ticket row gets
                        // PlusMinusSetMinus with the same total.
                        list.filterIsInstance<LotRlsSelectSeatDataModel.Ticket>()
                            .filter { it.id != item.id }
                            .forEach { PlusMinusSetMinus(list, it, totalCount)() }
                    },
                    { _, _, _ ->
                        list.replaceAll {
                            // The submit item's enabled state is computed again from the stored
                            // counts and method after the change.
                            if (it is LotRlsSelectSeatDataModel.EntrySubmit) {
                                it.copy(isEnabled = isSubmitEnabled())
                            } else {
                                it
                            }
                        }
                    }
                )(item)
                selectSeatAdapter.submitList(list)
            }

            is LotRlsSelectSeatDataModel.OrderMethod -> {
                // Unlike showBottomSheet, this does not reset selectedSeatNumbers, so the counts
                // chosen so far stay stored while the list is rebuilt.
                selectedOrderMethod = item.type
                selectSeatAdapter.submitList(createSelectSeatItems())
            }

            is LotRlsSelectSeatDataModel.EntrySubmit -> {
                val callbacks = seatCallbacks ?: return
                // The copy keeps the submitted seats fixed even if the next sheet clears the live
                // list.
                val list = displaySelectedSaleSeatInfoList.toList()
                // Submit ends the selection through EntrySubmitFinish and EntrySubmitProcessOne.
                // Any other type first records Proposal or Hope as the fragment's purchase state,
                // then runs EntrySubmitProcessTwo. The next showBottomSheet reads that state into
                // entryProposalFlag.
                if (item.type == LotRlsSelectSeatDataModel.EntryType.Submit) {
                    EntrySubmitFinish(this)()
                    fragment.launch(block = EntrySubmitProcessOne(this, list, item, callbacks))
                } else {
                    fragment.currentPurchaseState =
                        if (selectedOrderMethod == LotRlsSelectSeatDataModel.OrderMethodItemType.Proposal) {
                            LotRlsFragment.PurchaseState.Proposal
                        } else {
                            LotRlsFragment.PurchaseState.Hope
                        }
                    fragment.launch(block = EntrySubmitProcessTwo(this, list, item, callbacks))
                }
            }

            else -> {}
        }
    }

    /**
     * 選択した席種を選択済み公演に追加する。申込を終える場合は注意事項へ進む
     */
    suspend fun processFinish(
        list: List<DisplaySelectedSaleSeatInfo>,
        prpsCount: Int,
        prpslNumulmt: Int,
        hopeCount: Int,
        hopeNumulmt: Int,
        info: CompactStokingSeatKindInfo,
        perfInfo: PerformanceInfo,
        hopeCallback: (Int) -> Unit,
        prpsCallback: (Int) -> Unit,
        deleteItemCallback: () -> Unit,
        deleteAreaCallback: () -> Unit,
        changeLabelCallback: () -> Unit
    ) {
        // The callback receives the count after this addition: with hopeCount 1 outside proposal
        // mode, hopeCallback gets 2.
        if (entryProposalFlag) prpsCallback(prpsCount + 1) else hopeCallback(hopeCount + 1)
        // Proposal entries carry deleteAreaCallback as their delete action, and hope entries carry
        // deleteItemCallback.
        fragment.selectedPerformanceAdapter.add(
            DisplayLotRlsEntryInfo(
                perfInfo,
                info,
                entryProposalFlag,
                list,
                if (entryProposalFlag) deleteAreaCallback else deleteItemCallback,
                changeLabelCallback
            )
        )
        // The sheet closes and the selected-performance button is shown before the limit check, so
        // the button is visible even when the notes open at once.
        hideBottomSheet()
        selectedPerformanceButton.visibility = VISIBLE
        // The badge shows the adapter's item count after the add.
        fragment.view?.findViewById<TextView>(R.id.selected_performance_amount)?.text =
            fragment.selectedPerformanceAdapter.itemCount.toString()

        // 上限に達した場合も申込へ進む
        val isUpperLimit = if (entryProposalFlag) {
            // Example: outside proposal mode, with hopeNumulmt 2 and hopeCount 1, the limit counts
            // as reached only when prpslNumulmt is 0. When a proposal is allowed, the notes are
            // not opened here. In proposal mode, prpsCount 1 with prpslNumulmt 2 reaches the
            // limit.
            prpsCount + 1 >= prpslNumulmt
        } else {
            hopeCount + 1 >= hopeNumulmt && prpslNumulmt == 0
        }
        // A Finish purchase state or a reached limit opens the selected-performance notes at once.
        if (fragment.currentPurchaseState == LotRlsFragment.PurchaseState.Finish || isUpperLimit) {
            showSelectedPerformanceNotes()
        }
    }

    /**
     * 発売席の選択枚数
     */
    fun selectedSeatNumbersFor(perfIndex: Int, seatKindIndex: Int, seatIndex: Int): Int =
        selectedSeatNumbers[perfIndex to seatKindIndex]?.getOrNull(seatIndex) ?: 0

    /**
     * 席種の選択枚数の合計
     */
    fun totalSelectedSeatNumbersFor(perfIndex: Int, seatKindIndex: Int): Int =
        selectedSeatNumbers[perfIndex to seatKindIndex]?.sum() ?: 0

    /**
     * 発売席の選択枚数に delta の値を加える
     */
    fun applySelectedSeatNumbers(delta: () -> Int, perfIndex: Int, seatKindIndex: Int, seatIndex: Int) {
        // When no sheet was opened for this key, nothing happens and delta is not called.
        selectedSeatNumbers[perfIndex to seatKindIndex]?.let {
            it[seatIndex] += delta()
        }
    }

    /**
     * 選択済み発売席の表示情報を更新する。0枚の発売席は除く
     */
    fun applyDisplaySelectedSaleSeatInfo(
        perfIndex: Int,
        seatKindIndex: Int,
        saleSeatInfo: SaleSeatInfo,
        selectedSeatNumbers: Int
    ) {
        // Updates for a performance or seat kind other than the open sheet are dropped.
        if (perfIndex != selectPerfIndex || seatKindIndex != selectSeatKindIndex) return
        val index = displaySelectedSaleSeatInfoList.indexOfFirst { it.saleSeatInfo == saleSeatInfo }
        val seatInfo = DisplaySelectedSaleSeatInfo(saleSeatInfo, selectedSeatNumbers)
        // Entries are matched by == on SaleSeatInfo. Example: setting seat A to 2 adds A, setting
        // it to 3 replaces that entry, and setting it to 0 removes it. A count of 0 for a seat not
        // in the list changes nothing.
        when {
            selectedSeatNumbers <= 0 -> if (index >= 0) displaySelectedSaleSeatInfoList.removeAt(index)
            index >= 0 -> displaySelectedSaleSeatInfoList[index] = seatInfo
            else -> displaySelectedSaleSeatInfoList.add(seatInfo)
        }
    }

    fun hideBottomSheet() {
        // Acts only while the sheet is showing, so repeated calls neither replay the animation nor
        // log again.
        if (bottomSheetView.visibility != GONE) {
            bottomSheetView.visibility = GONE
            bottomSheetView.animation = AnimationUtils.loadAnimation(context, R.anim.slide_to_bottom)
            blackBackground.visibility = GONE

            firebaseHelper.logEvent(
                GAList.CategoryValue.LOT_RLS,
                GAList.ActionValue.NUMBER,
                GAList.LabelValue.DELETE.value
            )
        }
    }

    /**
     * 選択済み公演の一覧を表示する
     */
    fun showSelectedPerformance() {
        selectedPerformanceView.animation = AnimationUtils.loadAnimation(context, R.anim.fade_in)
        selectedPerformanceView.visibility = VISIBLE
    }

    fun hideSelectedPerformance() {
        selectedPerformanceView.animation = AnimationUtils.loadAnimation(context, R.anim.fade_out)
        selectedPerformanceView.visibility = GONE
    }

    /**
     * Opens the notes overlay. With purchaseFlag, the button agrees and continues the entry;
     * otherwise it only closes the overlay. The tenbai block and its message are decided again on
     * every call.
     */
    fun showNotesView(
        purchaseFlag: Boolean,
        tenbaiLmtPtnTyp: String? = null,
        lotRlsEntryInfo: LotRlsEntryInfo? = null
    ) {
        // Each opening starts at the top of the scroll area.
        notesView.findViewById<ScrollView>(R.id.scroll_area).fullScroll(View.FOCUS_UP)

        val button = notesView.findViewById<Button>(R.id.button)
        val tenbaiArea = notesView.findViewById<ConstraintLayout>(R.id.tenbai_area)
        // The tenbai block shows only when setNotesView enabled it and a pattern was passed. A
        // pattern other than A to D sets no message text.
        if (isTenbaiMessageShow && tenbaiLmtPtnTyp != null) {
            tenbaiArea.visibility = VISIBLE
            notesView.findViewById<TextView>(R.id.tenbai_message).text =
                when (tenbaiLmtPtnTyp) {
                    Constants.TembaiType.A.value -> context.getString(R.string.tenbai_message_A)
                    Constants.TembaiType.B.value -> context.getString(R.string.tenbai_message_B)
                    Constants.TembaiType.C.value -> context.getString(R.string.tenbai_message_C)
                    Constants.TembaiType.D.value -> context.getString(R.string.tenbai_message_D)
                    else -> null
                }
        } else {
            tenbaiArea.visibility = GONE
        }

        // 申込時は同意ボタン。ログイン済みなら申込内容を抽選申込ページへPOSTする
        if (purchaseFlag) {
            // In purchase mode the button reads consent_button, and every tap checks the login
            // state again.
            button.text = context.getString(R.string.consent_button)
            button.setOnSingleClickListener {
                // When logged in, the entry is converted to JSON with a new Moshi instance and
                // posted to the lottery purchase URL in the popup web view. A null entry posts
                // empty params.
                if (LoginHelper.checkLogin()) {
                    hideNotesView()
                    val postParam = lotRlsEntryInfo?.let {
                        Moshi.Builder().build().adapter(LotRlsEntryInfo::class.java).toJson(it)
                    }
                    TransitionHelper.transition(
                        it,
                        LotRlsFragmentDirections.actionLotRlsFragmentToWebViewFragmentPopup(
                            TransitionHelper.createLotRlsPurchaseUrl(),
                            params = postParam ?: "",
                            method = Constants.HttpMethod.POST,
                            viewName = Constants.ViewName.LOT_RLS
                        )
                    )
                } else {
                    // ログイン後に申込を続ける
                    LotRlsAction.tmpLotRlsEntryInfo = lotRlsEntryInfo
                    loginActivityLauncher.launch(
                        LoginActivity.ActivityInput(
                            transitionSourceInformation = if (premiumFlag) {
                                Constants.TransitionSourceInformation.PREMIUM_LOT_RLS
                            } else {
                                Constants.TransitionSourceInformation.LOT_RLS
                            }
                        )
                    )
                }
            }
        } else {
            // In close mode, the notice view is logged each time the overlay opens.
            firebaseHelper.logEvent(GAList.CategoryValue.LOT_RLS, GAList.ActionValue.NOTICE)
            button.text = context.getString(R.string.close_button)
            button.setOnSingleClickListener {
                it.isClickable = false
                hideNotesView()
            }
        }

        blackBackground.visibility = VISIBLE
        notesView.animation = AnimationUtils.loadAnimation(context, R.anim.fade_in)
        notesView.visibility = VISIBLE
    }

    fun hideNotesView() {
        val animation = AnimationUtils.loadAnimation(context, R.anim.fade_out)

        notesView.animation = animation
        notesView.visibility = GONE
        blackBackground.visibility = GONE
    }

    private fun createTextView(message: String, textSize: Float = 12f): TextView {
        val textView = TextView(context)
        textView.text = message
        // Sizes are set in sp, so they follow the user's font scale.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)

        val prefix = context.getString(R.string.link_prefix)
        // A message starting with link_prefix becomes a link whose URL is the whole message.
        // Without an attached activity it stays plain text. The default size is 12sp.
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
     * Sectionごとに1つずつViewを生成する（作成順）
     */
    fun createViews(inflater: LayoutInflater): ArrayList<LotRlsViewModel> {
        // The six sections are inflated without a parent and returned in this creation order.
        // Other methods find them by type with first, so every type must be present here.
        return arrayListOf(
            // 概要
            LotRlsViewModel(
                inflater.inflate(R.layout.layout_lot_rls_header, null) as ConstraintLayout,
                LotRlsFragment.SectionType.RELEASE_INFORMATION
            ),
            // 公演情報
            LotRlsViewModel(
                inflater.inflate(R.layout.layout_lot_rls_pref_section, null) as ConstraintLayout,
                LotRlsFragment.SectionType.PERFORMANCE_INFORMATION
            ),
            // 付加情報
            LotRlsViewModel(
                inflater.inflate(R.layout.layout_additional, null) as ConstraintLayout,
                LotRlsFragment.SectionType.ADDITIONAL
            ),
            // 再販
            LotRlsViewModel(
                inflater.inflate(R.layout.layout_resale, null) as ConstraintLayout,
                LotRlsFragment.SectionType.RESALE
            ),
            // ネット販売枠なし
            LotRlsViewModel(
                inflater.inflate(R.layout.layout_no_internet, null) as ConstraintLayout,
                LotRlsFragment.SectionType.NO_INTERNET
            ),
            // 他のチケット
            LotRlsViewModel(
                inflater.inflate(R.layout.layout_other_ticket, null) as ConstraintLayout,
                LotRlsFragment.SectionType.OTHER
            )
        )
    }

    /**
     * sectionOrderType に従ってSectionの表示順を決める
     */
    fun createSectionOrder(viewItems: ArrayList<LotRlsViewModel>): MutableList<LotRlsViewModel> {
        // Because the when is used as an expression, it has to cover every SectionOrderType value.
        // Both orders list all six sections.
        val order = when (sectionOrderType) {
            LotRlsFragment.SectionOrderType.NORMAL -> listOf(
                LotRlsFragment.SectionType.RELEASE_INFORMATION,
                LotRlsFragment.SectionType.PERFORMANCE_INFORMATION,
                LotRlsFragment.SectionType.ADDITIONAL,
                LotRlsFragment.SectionType.RESALE,
                LotRlsFragment.SectionType.NO_INTERNET,
                LotRlsFragment.SectionType.OTHER
            )
            // 販売なしの場合は販売チャネルを先に表示する
            LotRlsFragment.SectionOrderType.NO_SALE -> listOf(
                LotRlsFragment.SectionType.RELEASE_INFORMATION,
                LotRlsFragment.SectionType.NO_INTERNET,
                LotRlsFragment.SectionType.OTHER,
                LotRlsFragment.SectionType.PERFORMANCE_INFORMATION,
                LotRlsFragment.SectionType.ADDITIONAL,
                LotRlsFragment.SectionType.RESALE
            )
        }
        // The same list is cleared, refilled and returned, so the caller and the resale jump share
        // one list. first throws if viewItems lacks a type.
        lotRlsViewModels.clear()
        order.forEach { type -> lotRlsViewModels.add(viewItems.first { it.type === type }) }
        return lotRlsViewModels
    }
}
