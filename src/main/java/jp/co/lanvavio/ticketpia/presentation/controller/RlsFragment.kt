/*
 * Shows the details screen for one release, named by the eventCd and rlsCd navigation arguments,
 * as a RecyclerView fed by RlsAdapter, while RlsView drives a bottom sheet, a notes overlay and
 * the dark background they share. onCreateView inflates the binding once, wires the overlay touch
 * handlers and calls createView, which fetches the release contents and, unless the response hides
 * resale, starts a second fetch for resale data. loadingFlg blocks swipe reloads until calledApi
 * has run callApiCount times across both fetches. refresh drops the cached binding and detaches
 * then reattaches the fragment, so the whole view is built again; viewLoad calls it.
 */
package jp.co.lanvavio.ticketpia.presentation.controller

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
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
import jp.co.lanvavio.ticketpia.databinding.FragmentRlsBinding
import jp.co.lanvavio.ticketpia.domain.model.RlsEntryInfo
import jp.co.lanvavio.ticketpia.domain.model.api.ResponseResult
import jp.co.lanvavio.ticketpia.domain.model.common.AppSettings
import jp.co.lanvavio.ticketpia.domain.model.common.SystemDialog
import jp.co.lanvavio.ticketpia.domain.model.common.SystemDialogData
import jp.co.lanvavio.ticketpia.domain.model.database.BrowsingHistory
import jp.co.lanvavio.ticketpia.presentation.action.RlsAction
import jp.co.lanvavio.ticketpia.presentation.adapter.RlsAdapter
import jp.co.lanvavio.ticketpia.presentation.callback.SwipeRefreshCallback
import jp.co.lanvavio.ticketpia.presentation.controller.common.CommonFragment
import jp.co.lanvavio.ticketpia.presentation.view.RlsView
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 公演詳細（RLS）画面
 */
class RlsFragment : CommonFragment<FragmentRlsBinding>() {

    /**
     * Public mutable list of two status code strings; being an ArrayList held in a val, its
     * contents can still be changed by any caller even though the reference cannot.
     */
    val noDispSaleDateStatus: ArrayList<String> = arrayListOf("17", "18")

    /**
     * Public mutable list of two seat-assignment code strings, with the same mutability as the
     * list above.
     */
    val dispSeatAssign: ArrayList<String> = arrayListOf("2", "3")

    // Adapter
    private lateinit var rlsAdapter: RlsAdapter

    // action
    val action = RlsAction(requestHelper)

    // View
    private lateinit var bottomSheetView: View
    /**
     * Dark backdrop behind both the bottom sheet and the notes view; touching it closes the bottom
     * sheet, and hideNotesView also hides it.
     */
    private lateinit var blackBackground: View
    private lateinit var notesView: View
    private lateinit var rlsView: RlsView

    // Arguments
    internal val args: RlsFragmentArgs by navArgs()

    /**
     * The binding's recycleBody, kept so the swipe callback and both fetch coroutines can reach it
     * after onCreateView returns.
     */
    private lateinit var contents: RecyclerView

    /**
     * 公演詳細の取得終了フラグ
     */
    var isRlsContentFetchEndFlg = false

    /**
     * True from the start of createView until calledApi has counted callApiCount calls; while
     * true, a swipe refresh does not start another load.
     */
    private var loadingFlg = false
    /**
     * Reset to 0 by createView; each finished fetch step adds one through calledApi.
     */
    private var calledApiCount = 0
    /**
     * Number of calledApi calls that ends one load: one for the contents fetch and one for the
     * resale step, whether that step fetched resale or was skipped.
     */
    private val callApiCount = 2
    private lateinit var indicator: ConstraintLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Passes this screen's view name to the base class before any view is created.
        initialize(Constants.ViewName.RLS)
    }

    /**
     * 画面のViewを生成する。生成済みの場合はそれを返す
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // プッシュ通知の「遷移する」から遷移してきた場合の処理
        AppSettings.get().pushMigrationAction?.run {
            // Logs the pending push action once under the push category, then clears it below so a
            // later view creation does not log it again.
            firebaseHelper.logEvent(
                GAList.CategoryValue.PUSH,
                this,
                GAList.LabelValue.RELEASE.value
            )
            AppSettings.get().pushMigrationAction = null
        }

        // A binding cached by the base class is reused as is, so listeners are not wired again and
        // createView does not run; refresh clears the cache to force a full rebuild.
        getContentView()?.apply {
            return root
        }

        return FragmentRlsBinding.inflate(inflater, container, false).apply {
            setContentView(this)

            back.setOnSingleClickListener {
                // 前画面に戻る
                TransitionHelper.popTransition(it)
            }

            contents = recycleBody

            refreshView.apply {
                // スワイプ時のコールバック
                setOnRefreshListener(SwipeRefreshCallback(this) {
                    // API処理中じゃないか
                    if (!loadingFlg) {
                        // 公演詳細の再読み込み
                        createView(contents, inflater)
                    }
                })
            }

            bottomSheetView = bottomSheet

            // Inside the binding's apply block the bare name means the binding's view, so the
            // fragment field must be qualified to take the assignment.
            this@RlsFragment.blackBackground = blackBackground

            this@RlsFragment.notesView = notesView

            indicator = loadingIndicator
            // Without a context the adapter and RlsView are never created and createView does not
            // run, leaving the lateinit fields unset.
            context?.let { context ->
                rlsView = RlsView(
                    this@RlsFragment,
                    context,
                    loginActivityLauncher,
                    args.eventCd,
                    args.rlsCd,
                    this@RlsFragment.blackBackground,
                    bottomSheetView,
                    this@RlsFragment.notesView,
                    firebaseHelper,
                    dataBaseHelper
                )
                rlsAdapter = RlsAdapter(
                    context,
                    this@RlsFragment,
                    rlsView,
                    args.eventCd,
                    args.rlsCd
                )
                contents.layoutManager = LinearLayoutManager(context)
                contents.adapter = rlsAdapter

                // BottomSheet内のタッチを下層に伝えない
                bottomSheetView.setOnTouchListener { view, event ->
                    view.performClick()
                    // Returning true consumes the touch, so taps inside the sheet do not reach the
                    // list beneath it.
                    true
                }

                bottomSheetView.findViewById<ImageView>(R.id.close).setOnSingleClickListener {
                    rlsView.hideBottomSheet()
                }

                // Touching the backdrop closes the bottom sheet and consumes the event.
                this@RlsFragment.blackBackground.setOnTouchListener { view, event ->
                    view.performClick()
                    rlsView.hideBottomSheet()
                    true
                }

                this@RlsFragment.notesView.setOnTouchListener { view, event ->
                    view.performClick()
                    true
                }

                // Clears any listener already on the close button before the single-click listener
                // is attached.
                this@RlsFragment.notesView.findViewById<ImageView>(R.id.close).setOnClickListener(null)
                this@RlsFragment.notesView.findViewById<ImageView>(R.id.close).setOnSingleClickListener {
                    rlsView.hideNotesView()
                }

                // 公演詳細の各Sectionを作成
                createView(contents, inflater)
            }
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 遷移方法を取得する
        restoreTransition(view)
    }

    /**
     * Handles the result of the login screen started by loginActivityLauncher.
     */
    override fun onLoginActivityResult(activityResult: LoginActivity.ActivityResult) {
        when (activityResult) {
            is LoginActivity.ActivityResult.Success -> {
                hideNotesView()

                // The entry info is held in a static slot on RlsAction; clearing it right away
                // lets one login success use it only once.
                val entryInfo = RlsAction.tmpRlsEntryInfo
                RlsAction.tmpRlsEntryInfo = null
                getContentView()?.let { binding ->
                    val entryInfoAdapter = Moshi.Builder().build().adapter(RlsEntryInfo::class.java)
                    // Serialises the entry info to JSON with Moshi; a null entry becomes an empty
                    // string, and the purchase page is then opened as a POST with that string as
                    // its parameters.
                    entryInfo?.let { entryInfoAdapter.toJson(it) }.orEmpty().let {
                        TransitionHelper.transition(
                            binding.root,
                            RlsFragmentDirections.actionRlsFragmentToWebViewFragmentPopup(
                                TransitionHelper.createRlsPurchaseUrl(),
                                params = it,
                                method = Constants.HttpMethod.POST,
                                isFCFS = true
                            )
                        )
                    }
                }
            }
            is LoginActivity.ActivityResult.TelAuth -> loginActivityLauncher.launch(LoginActivity.ActivityInput(activityResult.url))
            else -> {}
        }
    }

    /**
     * 各Sectionを生成する
     * 見つからない場合や何かエラーがあればエラーダイアログを出して元の画面に戻す
     */
    private fun createView(parentView: RecyclerView, inflater: LayoutInflater) {
        // Starts one load: shows the indicator, blocks swipe reloads, resets the call counter and
        // empties both the adapter and the list.
        showLoadingIndicator()
        loadingFlg = true
        calledApiCount = 0

        rlsAdapter.clearInfo()

        parentView.removeAllViews()

        // 公演詳細を取得する
        launch {
            // Runs the fetch in the coroutine's own context, so the dispatcher stays the same and
            // this only suspends until the contents arrive.
            val resultData = withContext(coroutineContext) {
                action.fetchRlsContents(
                    eventCd = args.eventCd,
                    rlsCd = args.rlsCd
                )
            }

            // Any result other than Success stops here; only a Failure gets a dialog and is
            // counted.
            if (resultData !is ResponseResult.Success) {
                if (resultData is ResponseResult.Failure) {
                    when (resultData.get().result) {
                        ErrorResultPattern.ERROR,ErrorResultPattern.LIBRARY_ERROR -> {
                            // A not-found response code shows the deleted-release dialog whose OK
                            // button pops back, and returns before the counter or the indicator is
                            // touched.
                            if (resultData.get().responseCodeType == Constants.ResponseCodeType.ERROR_RLS_NOT_FOUND) {
                                // 「公演情報が削除された」ダイアログ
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

                        ErrorResultPattern.MAINTENANCE -> {
                            // メンテナンス中ダイアログ
                            maintenance(resultData.get().url ?: return@launch) {
                                refresh()
                            }
                        }
                        // The resale step does not run on this path, so it is counted here.
                        else-> calledApi()
                    }
                    // For the error and maintenance branches this single call is the only count;
                    // the else branch adds a second one, which reaches callApiCount.
                    calledApi()
                    hideLoadingIndicator()
                }
                return@launch
            }

            // Release info goes into the adapter first; createResaleView may later add resale info
            // and reload again.
            contents.removeAllViews()

            rlsView.eventCampaign = resultData.get().basic.wakuwakuPtn
            rlsAdapter.setRlsInfo(resultData.get())
            rlsAdapter.reloadAllData()

            // Worked count: if resale is shown, createResaleView adds one and the call at the end
            // adds one, making 2; if it is hidden, the call just below stands in for the resale
            // step, again making 2.
            if (!resultData.get().basic.resaleNoDispFlg) {
                // 公演に対応するリセール情報を取得する
                createResaleView()
            } else {
                calledApi()
            }

            rlsView.setNotesView(resultData.get(), inflater)

            // 公演詳細の取得完了フラグを立てる
            isRlsContentFetchEndFlg = true

            // Each successful load records an entry for this event and release, with its display
            // image URL, in the local browsing history.
            val history = BrowsingHistory(
                eventCd = args.eventCd,
                rlsCd = args.rlsCd,
                urlString = resultData.data.basic.dispImageUrl
            )
            dataBaseHelper.addBrowsingHistory(history)

            // Takes an event bundle code from the other-ticket-sale URL, which may be null, and
            // passes it to the tracking call with both codes.
            val eventCode = probanceHelper.getEventBundleCode(resultData.get().otherTicketSale?.url)

            // プロバンストラッキング用
            probanceHelper.trackingRls(
                args.rlsCd,
                args.eventCd,
                eventCode
            )

            calledApi()
            hideLoadingIndicator()
        }
    }

    /**
     * リセール情報のViewを作成する
     */
    private fun createResaleView() {
        // Runs concurrently with the rest of createView, so its count may arrive before or after
        // the final count there; either order reaches 2.
        launch {
            val resultData = withContext(coroutineContext) {
                action.fetchResale(
                    eventCd = args.eventCd
                )
            }

            if (resultData is ResponseResult.Success) {
                // On success the list is cleared and the adapter reloaded with the resale info
                // added to the release info already set.
                contents.removeAllViews()
                rlsAdapter.setResaleInfo(resultData.get())
                rlsAdapter.reloadAllData()
                calledApi()
            } else if (resultData is ResponseResult.Failure) {
                when (resultData.get().result) {
                    ErrorResultPattern.MAINTENANCE -> {
                        // メンテナンス中ダイアログ
                        maintenance(resultData.get().url ?: return@launch) {
                            refresh()
                        }
                    }

                    else-> {}
                }
                calledApi()
            }
        }
    }

    /**
     * 戻り遷移が可能かを判定する。BottomSheetまたはNotesViewが表示中の場合はそれを閉じる
     */
    fun checkPopTransition(): Boolean {

        // Returns false when it closed an overlay instead of allowing the pop; the bottom sheet is
        // checked before the notes view, so one call closes at most one.
        return if (bottomSheetView.visibility == View.VISIBLE) {
            rlsView.hideBottomSheet()
            false
        } else if (notesView.visibility == View.VISIBLE) {
            hideNotesView()
            false
        } else {
            true
        }
    }

    /**
     * Only clears loadingFlg once the count reaches callApiCount; it never resets the count
     * itself.
     */
    private fun calledApi() {
        // API通信回数を管理する
        calledApiCount++
        if (calledApiCount >= callApiCount) {
            loadingFlg = false
        }
    }

    enum class SectionType {
        RELEASE_INFORMATION,     // チケット情報Section
        PERFORMANCE_INFORMATION, // 公演情報Section
        ADDITIONAL,              // 付加情報Section
        RESALE,                  // リセール情報Section
        NO_INTERNET,             // ネットワークエラー
        OTHER                    // その他
    }

    /**
     * Each order type holds a list of sale status codes; NORMAL holds none.
     */
    enum class SectionOrderType constructor(
        val values: ArrayList<String>
    ) {
        NORMAL(
            arrayListOf()
        ),
        NO_SALE(
            arrayListOf(
                "17"
            )
        ),
        ONLY_OTHER_SALE(
            arrayListOf(
                "5", "6", "9", "11", "16", "18", "19", "22"
            )
        )
    }

    /**
     * Maps each seat sale stock level name to its string code.
     */
    @Suppress("unused")
    enum class SeatSaleStatusType(val value: String) {
        NO_HANDLING("0"),
        OUT_OF_STOCK("1"),
        IN_STOCK("2"),
        LITTLE_STOCK("3")
    }

    /**
     * NotesViewを非表示にする
     */
    private fun hideNotesView() {
        // Sets the fade-out animation, then hides both the notes view and the shared backdrop.
        notesView.animation = AnimationUtils.loadAnimation(context, R.anim.fade_out)

        notesView.visibility = View.GONE
        blackBackground.visibility = View.GONE
    }

    /**
     * 公演情報が見つからない場合のダイアログを表示する
     */
    private fun showNotFoundDialog(okCallback: () -> Unit) {
        // Does nothing when the fragment has no context, and the dialog is shown only while the
        // activity is not finishing; in either case the OK callback never runs.
        val context = context ?: return
        val dialogData = SystemDialogData(
            title = getString(R.string.rls_not_found_title),
            message = getString(R.string.rls_not_found_text),
            okButtonText = getString(R.string.system_error_dialog_button_text),
            okCallback = okCallback
        )
        val activity = activity
        if (activity != null && !activity.isFinishing) {
            SystemDialog.show(context, dialogData)
        }
    }

    /**
     * ローディングインジケータを表示する。
     */
    fun showLoadingIndicator() {
        // Only a GONE indicator becomes visible; an INVISIBLE one is left as it is.
        if (indicator.visibility == View.GONE) {
            indicator.visibility = View.VISIBLE
        }
    }

    /**
     * ローディングインジケータを非表示にする。
     */
    fun hideLoadingIndicator() {
        // Only a VISIBLE indicator is hidden.
        if (indicator.visibility == View.VISIBLE) {
            indicator.visibility = View.GONE
        }
    }

    /**
     * 画面の再読み込み
     */
    internal fun refresh() {
        // staticなViewの再生成を行う
        setContentView(null)
        // Detaching destroys the fragment's view, and attaching creates it again; since the cached
        // binding is null, onCreateView inflates a new one and runs createView.
        @Suppress("DEPRECATION")
        parentFragmentManager
            .beginTransaction()
            .detach(this@RlsFragment)
            .commit()
        parentFragmentManager
            .beginTransaction()
            .attach(this@RlsFragment)
            .commit()
    }

    /**
     * Rebuilds the screen with refresh whenever the base class calls viewLoad.
     */
    override fun viewLoad() {
        super.viewLoad()

        // RLSに戻ってきたときは常に画面を更新する
        refresh()
    }
}
