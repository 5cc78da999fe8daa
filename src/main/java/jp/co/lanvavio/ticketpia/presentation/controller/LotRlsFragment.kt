/*
 * Shows one release page whose content comes from three reports: the release contents, other
 * tickets and resale. Each report calls calledApi(), and pull-to-refresh stays blocked until all
 * three have reported. onCreateView wires the bottom sheet, notes view and selected-performance
 * overlays to LotRlsView and then starts createView(), which resets the adapters and launches the
 * fetches. The resale fetch only starts after the contents fetch succeeds. Maintenance retries and
 * the base viewLoad() rebuild the page through refresh(), which detaches and re-attaches the
 * fragment so onCreateView runs on a cleared content view.
 */
package jp.co.lanvavio.ticketpia.presentation.controller

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.squareup.moshi.Moshi
import jp.co.lanvavio.ticketpia.R
import jp.co.lanvavio.ticketpia.data.constant.Constants
import jp.co.lanvavio.ticketpia.data.constant.ErrorResultPattern
import jp.co.lanvavio.ticketpia.data.constant.GAList
import jp.co.lanvavio.ticketpia.data.extension.setOnSingleClickListener
import jp.co.lanvavio.ticketpia.data.helper.TransitionHelper
import jp.co.lanvavio.ticketpia.databinding.FragmentLotRlsBinding
import jp.co.lanvavio.ticketpia.domain.model.LotRlsEntryInfo
import jp.co.lanvavio.ticketpia.domain.model.api.ResponseResult
import jp.co.lanvavio.ticketpia.domain.model.common.AppSettings
import jp.co.lanvavio.ticketpia.domain.model.common.SystemDialog
import jp.co.lanvavio.ticketpia.domain.model.common.SystemDialogData
import jp.co.lanvavio.ticketpia.domain.model.database.BrowsingHistory
import jp.co.lanvavio.ticketpia.presentation.action.LotRlsAction
import jp.co.lanvavio.ticketpia.presentation.adapter.LotRlsAdapter
import jp.co.lanvavio.ticketpia.presentation.adapter.SelectedPerformanceAdapter
import jp.co.lanvavio.ticketpia.presentation.callback.SwipeRefreshCallback
import jp.co.lanvavio.ticketpia.presentation.controller.common.CommonFragment
import jp.co.lanvavio.ticketpia.presentation.view.LotRlsView
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LotRlsFragment : CommonFragment<FragmentLotRlsBinding>() {

    /**
     * Pairs each order type with a list of codes. NORMAL carries an empty list and NO_SALE a fixed
     * one. getValues() returns that same list instance, so any change a caller makes is seen by
     * every later caller.
     */
    enum class SectionOrderType(private val values: ArrayList<String>) {
        NORMAL(arrayListOf()),
        NO_SALE(arrayListOf("1", "3", "4", "20", "21"))
        ;

        fun getValues(): ArrayList<String> {
            return values
        }
    }

    enum class SectionType {
        RELEASE_INFORMATION,
        PERFORMANCE_INFORMATION,
        ADDITIONAL,
        RESALE,
        NO_INTERNET,
        OTHER
    }

    enum class PurchaseState {
        NotSelected,
        Hope,
        Proposal,
        Finish
    }

    /**
     * Built with the requestHelper from CommonFragment. Its companion also holds
     * tmpLotRlsEntryInfo, which onLoginActivityResult reads after a login.
     */
    val action = LotRlsAction(requestHelper)
    private val args: LotRlsFragmentArgs by navArgs()
    /**
     * Number of calledApi() reports one createView() expects. Two come from the contents
     * coroutine: its own, plus either the resale fetch or the direct call made when resale is
     * hidden. The third comes from the other-ticket coroutine.
     */
    private val callApiCount = 3

    /**
     * Set back to 0 at the start of every createView(). Each calledApi() adds one.
     */
    private var calledApiCount = 0
    /**
     * Set to true once the release contents have loaded successfully. Nothing in this class sets
     * it back to false.
     */
    var rlsContentFetchEndFlg = false
    var otherTicketFetchEndFlg = false
    /**
     * True from the start of createView() until calledApiCount reaches callApiCount. While it is
     * true, swipe-to-refresh does not start another load.
     */
    private var loadingFlg = false
    /**
     * Copied from basic.noDispFlg on each successful contents load. It falls back to false when
     * the server value is null.
     */
    var noDispFlg = false

    private lateinit var lotRlsView: LotRlsView
    private lateinit var contents: RecyclerView
    private lateinit var bottomSheetView: View
    private lateinit var blackBackground: View
    private lateinit var notesView: View
    private lateinit var indicator: ConstraintLayout
    private lateinit var selectedPerformanceView: View
    private lateinit var selectedPerformanceButton: View
    private lateinit var lotRlsAdapter: LotRlsAdapter
    lateinit var selectedPerformanceAdapter: SelectedPerformanceAdapter

    /**
     * Starts as NotSelected. This class only exposes it and never changes it.
     */
    var currentPurchaseState = PurchaseState.NotSelected

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers this screen under the LOT_RLS view name before any view is created.
        initialize(Constants.ViewName.LOT_RLS)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs on every onCreateView, before the cached-view check. A value posted under this key
        // by another screen's saved-state handle rebuilds the page data.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<String>(
            "transactionCompleteCall"
        )?.observe(viewLifecycleOwner) {
            createView(contents, inflater)
        }

        // A pending push action is logged to analytics once and then cleared, so a later
        // onCreateView does not log it again.
        val url = AppSettings.get().pushMigrationAction
        if (url != null) {
            firebaseHelper.logEvent(
                GAList.CategoryValue.PUSH,
                url,
                GAList.LabelValue.RELEASE.value
            )
            AppSettings.get().pushMigrationAction = null
        }

        // When a binding is already cached, its root is returned as is. No listeners are rewired
        // and no fetch is started, so reloading needs refresh() to clear the cache first.
        getContentView()?.let { return it.root }
        val binding = FragmentLotRlsBinding
            .inflate(inflater, container, false)
            .also { setContentView(it) }
        // Without a context, the layout is returned bare: no listeners, no adapters and no fetch.
        val ctx = context ?: return binding.root
        binding.back.setOnSingleClickListener {
            // 戻る時
            TransitionHelper.popTransition(it)
        }
        contents = binding.recycleBody
        // A refresh gesture is ignored while the previous load is still counting reports.
        binding.refreshView.setOnRefreshListener(
            SwipeRefreshCallback(binding.refreshView) {
                if (!loadingFlg) {
                    createView(contents, inflater)
                }
            }
        )
        bottomSheetView = binding.bottomSheet
        blackBackground = binding.blackBackground
        notesView = binding.notesView
        indicator = binding.loadingIndicator
        selectedPerformanceView = binding.selectedPerformanceView
        selectedPerformanceButton = binding.selectedPerformanceButton
        lotRlsView = LotRlsView(
            this,
            ctx,
            loginActivityLauncher,
            args.lotRlsCd, blackBackground,
            bottomSheetView,
            notesView,
            selectedPerformanceView,
            selectedPerformanceButton,
            firebaseHelper,
            dataBaseHelper
        )
        // The list adapter and LotRlsView share this fragment and the release code taken from the
        // navigation args.
        lotRlsAdapter = LotRlsAdapter(ctx, this, args.lotRlsCd, lotRlsView)

        contents.layoutManager = LinearLayoutManager(ctx)
        contents.adapter = lotRlsAdapter

        // Returning true consumes every touch on the sheet, so taps do not fall through to the
        // list underneath.
        bottomSheetView.setOnTouchListener { v, _ ->
            v.performClick()
            true
        }

        bottomSheetView.findViewById<View>(R.id.close).setOnSingleClickListener {
            lotRlsView.hideBottomSheet()
        }

        // Tapping the dimmed background consumes the touch and closes the bottom sheet.
        blackBackground.setOnTouchListener { v, _ ->
            v.performClick()
            lotRlsView.hideBottomSheet()
            true
        }

        selectedPerformanceButton.setOnSingleClickListener {
            lotRlsView.showSelectedPerformance()
        }

        selectedPerformanceView.setOnTouchListener { v, _ ->
            v.performClick()
            true
        }

        // set button for back the release page
        selectedPerformanceView.findViewById<View>(R.id.back).setOnSingleClickListener {
            // When every selected performance has been removed, the floating button is hidden and
            // the proposal and hope buttons show again. The count label is refreshed either way
            // before the list closes. The adapter is assigned further down but is only read when
            // the back button is tapped.
            if (selectedPerformanceAdapter.getItemCount() == 0) {
                selectedPerformanceButton.visibility = View.GONE
                bottomSheetView
                    .findViewById<ConstraintLayout>(R.id.proposal_button)?.visibility = View.VISIBLE
                bottomSheetView
                    .findViewById<ConstraintLayout>(R.id.hope_button)?.visibility = View.VISIBLE
            }
            binding.selectedPerformanceAmount.text =
                selectedPerformanceAdapter.getItemCount().toString()
            lotRlsView.hideSelectedPerformance()
        }


        // The adapter's callback closes the selected-performance overlay, the same way the back
        // button does.
        selectedPerformanceAdapter = SelectedPerformanceAdapter(
            ctx, firebaseHelper
        ) {
            // hide the selected performance list
            lotRlsView.hideSelectedPerformance()
        }

        selectedPerformanceView
            .findViewById<RecyclerView>(R.id.selected_list).let { section ->
                section.layoutManager = LinearLayoutManager(ctx)
                section.adapter = selectedPerformanceAdapter
            }
        notesView.setOnTouchListener { v, _ ->
            v.performClick()
            true
        }
        notesView
            .findViewById<ImageView>(R.id.close)
            .setOnClickListener(null)
        notesView.findViewById<View>(R.id.close).setOnSingleClickListener {
            lotRlsView.hideNotesView()
        }
        // First load. Later loads come from swipe-to-refresh, the saved-state observer or
        // refresh().
        createView(contents, inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        restoreTransition(view)
    }

    /**
     * On a successful login, the pending entry info is taken and cleared so it is used only once.
     * It is serialized to JSON with Moshi and posted to the purchase URL in a web view popup; when
     * no info is pending, an empty string is posted. A TelAuth result starts the login screen
     * again with the URL it returned.
     */
    override fun onLoginActivityResult(activityResult: LoginActivity.ActivityResult) {
        if (activityResult is LoginActivity.ActivityResult.Success) {
            hideNotesView()
            val info = LotRlsAction.tmpLotRlsEntryInfo
            LotRlsAction.tmpLotRlsEntryInfo = null
            val binding = (getContentView() ?: return)
            TransitionHelper.transition(
                binding.root,
                LotRlsFragmentDirections.actionLotRlsFragmentToWebViewFragmentPopup(
                    TransitionHelper.createLotRlsPurchaseUrl(),
                    params = info?.let {
                        Moshi
                            .Builder()
                            .build()
                            .adapter(LotRlsEntryInfo::class.java).toJson(it)
                    } ?: "",
                    method = Constants.HttpMethod.POST,
                    viewName = Constants.ViewName.LOT_RLS
                )
            )
        } else if (activityResult is LoginActivity.ActivityResult.TelAuth) {
            loginActivityLauncher.launch(LoginActivity.ActivityInput(activityResult.url))
        }
    }

    /**
     * Clears the counter, the adapter data, the list views, the selected performances and the
     * selected button. It then starts the contents and other-ticket fetches as two separate
     * coroutines. Their results can arrive in either order, and each one stores its part in the
     * adapter and reloads the whole list.
     */
    private fun createView(parentView: RecyclerView, inflater: LayoutInflater) {
        showLoadingIndicator()
        loadingFlg = true

        calledApiCount = 0
        lotRlsAdapter.clearInfo()
        parentView.removeAllViews()
        selectedPerformanceAdapter.removeAll()
        selectedPerformanceButton.visibility = View.GONE

        launch {
            when (val baseData = withContext(coroutineContext) {
                action.fetchLotRlsContents(
                    args.lotRlsCd
                )
            }) {
                is ResponseResult.Success -> {
                    contents.removeAllViews()
                    // The campaign pattern is handed to LotRlsView before the adapter reload,
                    // which may build rows that read it.
                    lotRlsView.eventCampaign = baseData.get().basic.wakuwakuPtn
                    lotRlsAdapter.setLotRlsInfo(baseData.get())

                    lotRlsAdapter.reloadAllData()

                    rlsContentFetchEndFlg = true
                    noDispFlg = baseData.data.basic.noDispFlg ?: false

                    // お知らせ等
                    lotRlsView.setNotesView(baseData.get(), inflater)
                    // When resale is hidden, calledApi() is called directly so the count can still
                    // reach callApiCount.
                    if (!baseData.get().basic.resaleNoDispFlg) {
                        createResaleView()
                    } else {
                        calledApi()
                    }
                    // Each successful load records a browsing-history entry with the release code
                    // and its display image URL.
                    val browsingHistory = BrowsingHistory(
                        lotRlsCd = args.lotRlsCd,
                        urlString = baseData.data.basic.dispImageUrl
                    )
                    dataBaseHelper.addBrowsingHistory(browsingHistory)

                    // Tracking is sent here only when other-ticket info is already in the adapter.
                    // The other-ticket coroutine makes the reverse check with hasLotRlsInfo(), so
                    // whichever result arrives second sends it. URLs for which no event bundle
                    // code is found are left out of the list.
                    lotRlsAdapter.getOtherTicketInfo()?.let { otherTicketInfo ->
                        val eventBundleCodeList = arrayListOf<String>()
                        otherTicketInfo.eventLinkInfoList.stream().forEach {
                            val eventCode =
                                probanceHelper.getEventBundleCode(it.url)
                            if (eventCode != null) eventBundleCodeList.add(
                                eventCode
                            )
                        }
                        probanceHelper.trackingLotRls(
                            args.lotRlsCd,
                            eventBundleCodeList
                        )
                    }
                    // Reports the contents fetch itself; the resale share is reported separately.
                    calledApi()
                    // The indicator hides as soon as the contents are shown, even if the other
                    // fetches are still running.
                    hideLoadingIndicator()
                }
                is ResponseResult.Failure -> {
                    // Maintenance opens the maintenance screen with refresh() as its retry.
                    // Not-found shows its own dialog, leaves the screen and returns early. Other
                    // errors show the system error dialog and then also leave the screen.
                    when (baseData.get().result) {
                        ErrorResultPattern.MAINTENANCE -> {
                            val url = baseData.get().url ?: return@launch
                            maintenance(url) {
                                refresh()
                            }
                        }
                        ErrorResultPattern.ERROR, ErrorResultPattern.LIBRARY_ERROR -> {
                            if (baseData.get().responseCodeType ==
                                Constants.ResponseCodeType.ERROR_RLS_NOT_FOUND) {
                                showNotFoundDialog {
                                    TransitionHelper.popTransition(parentView)
                                }
                                return@launch
                            } else {
                                showSystemErrorDialog {
                                    TransitionHelper.popTransition(parentView)
                                }
                            }

                        }
                        else -> {}
                    }
                    // Resale is not fetched after a failure, so its share is reported here too.
                    calledApi()
                    calledApi()
                    hideLoadingIndicator()
                }
                else -> {}
            }
        }

        launch {
            when (val otherTicketData = withContext(coroutineContext) {
                action.fetchOtherTicket(
                    args.lotRlsCd
                )
            }) {
                is ResponseResult.Success -> {
                    // The other-ticket result arrives on its own, so it reloads the list without
                    // waiting for the contents.
                    contents.removeAllViews()
                    lotRlsAdapter.setOtherTicketInfo(otherTicketData.get())
                    lotRlsAdapter.reloadAllData()
                    calledApi()
                    if (lotRlsAdapter.hasLotRlsInfo()) {
                        val eventBundleCodeList = arrayListOf<String>()
                        otherTicketData.get().eventLinkInfoList.stream().forEach {
                            val eventCode =
                                probanceHelper.getEventBundleCode(it.url)
                            if (eventCode != null) eventBundleCodeList.add(
                                eventCode
                            )
                        }
                        probanceHelper.trackingLotRls(
                            args.lotRlsCd,
                            eventBundleCodeList
                        )
                    }
                }
                is ResponseResult.Failure -> {
                    // Only maintenance is handled; any other failure just reports its share and
                    // leaves the other-ticket section empty.
                    when (otherTicketData.get().result) {
                        ErrorResultPattern.MAINTENANCE -> {
                            val url = otherTicketData.get().url ?: return@launch
                            maintenance(url) {
                                refresh()
                            }
                        }
                        else -> {}
                    }
                    calledApi()
                }
                else -> {}
            }
        }
    }

    /**
     * Started only from a successful contents load when resale is not hidden. Its single
     * calledApi() completes the contents branch's share of the count.
     */
    private fun createResaleView() {
        launch {
            when (val resaleData = withContext(coroutineContext) {
                action.fetchResale(
                    args.lotRlsCd
                )
            }) {
                is ResponseResult.Success -> {
                    contents.removeAllViews()
                    lotRlsAdapter.setResaleInfo(resaleData.get())
                    lotRlsAdapter.reloadAllData()
                    calledApi()
                }
                is ResponseResult.Failure -> {
                    when (resaleData.get().result) {
                        ErrorResultPattern.MAINTENANCE -> {
                            val url = resaleData.get().url ?: return@launch
                            maintenance(url) {
                                refresh()
                            }
                        }
                        else -> {}
                    }
                    calledApi()
                }
                else -> {}
            }
        }
    }

    /**
     * Closes one open overlay per back press, checked in the order bottom sheet, notes, selected
     * performances, and returns false so the screen stays. For example, with both the bottom sheet
     * and the notes open, the first press closes only the sheet. It returns true only when none of
     * the three is visible.
     */
    fun checkPopTransition(): Boolean {
        return when {
            bottomSheetView.visibility == View.VISIBLE -> {
                lotRlsView.hideBottomSheet()
                false
            }
            notesView.visibility == View.VISIBLE -> {
                hideNotesView()
                false
            }
            selectedPerformanceView.visibility == View.VISIBLE -> {
                lotRlsView.hideSelectedPerformance()
                false
            }
            else -> {
                true
            }
        }
    }

    /**
     * With three reports, the count goes 0, 1, 2, 3, and loading ends on the third. Using >= also
     * covers reports that arrive after that.
     */
    private fun calledApi() {
        calledApiCount++
        if (calledApiCount >= callApiCount) {
            loadingFlg = false
        }
    }

    /**
     * Fades the notes out and also hides the dimmed background that was shown with them.
     */
    private fun hideNotesView() {
        val animation = AnimationUtils.loadAnimation(
            context,
            R.anim.fade_out
        )
        notesView.animation = animation
        notesView.visibility = View.GONE
        blackBackground.visibility = View.GONE
    }

    private fun showNotFoundDialog(okCallback: () -> Unit) {
        // The dialog is skipped when the fragment has no activity or its activity is finishing.
        activity?.let {
            if (!it.isFinishing) {
                SystemDialog.show(
                    requireContext(),
                    SystemDialogData(
                        getString(R.string.rls_not_found_title),
                        getString(R.string.rls_not_found_text),
                        getString(R.string.system_error_dialog_button_text),
                        okCallback
                    )
                )
            }
        }
    }

    fun showLoadingIndicator() {
        // Only changes visibility when it differs, so repeated calls do nothing.
        if (indicator.visibility == View.GONE) indicator.visibility = View.VISIBLE
    }

    fun hideLoadingIndicator() {
        if (indicator.visibility == View.VISIBLE) indicator.visibility = View.GONE
    }

    /**
     * Clearing the content view makes the next onCreateView inflate a fresh view. Detaching and
     * re-attaching the fragment recreates that view and runs createView() again.
     */
    private fun refresh() {
        setContentView(null)
        parentFragmentManager.beginTransaction().detach(this).commit()
        parentFragmentManager.beginTransaction().attach(this).commit()
    }

    /**
     * After the base handling, rebuilds the whole page through refresh().
     */
    override fun viewLoad() {
        super.viewLoad()
        refresh()
    }
}
