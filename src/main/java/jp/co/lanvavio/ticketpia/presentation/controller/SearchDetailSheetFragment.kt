/*
 * Shows a full-height bottom sheet where the user edits a search keyword and a list of search
 * conditions, then returns the built request through a callback. configure has to run before the
 * dialog is created, because onCreateDialog builds every view from the stored keyword and
 * conditions. Focus on the text field drives the layout: while it has focus, the condition list is
 * hidden and suggestions are fetched on each text change. When it loses focus, the keyboard
 * closes, the keyword is stored and the search button is checked again against the adapter's
 * startCompareToEnd.
 */
package jp.co.lanvavio.ticketpia.presentation.controller

import android.annotation.TargetApi
import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import jp.co.lanvavio.ticketpia.R
import jp.co.lanvavio.ticketpia.data.constant.GAList
import jp.co.lanvavio.ticketpia.data.extension.setOnSingleClickListener
import jp.co.lanvavio.ticketpia.data.helper.FirebaseHelper
import jp.co.lanvavio.ticketpia.data.helper.RequestHelper
import jp.co.lanvavio.ticketpia.databinding.FragmentSearchDetailSheetBinding
import jp.co.lanvavio.ticketpia.domain.model.SearchConditionSectionItemModel
import jp.co.lanvavio.ticketpia.domain.model.api.rlsSearch.RlsSearchRequestDto
import jp.co.lanvavio.ticketpia.presentation.action.SearchAction
import jp.co.lanvavio.ticketpia.presentation.adapter.SearchDetailSheetAdapter
import jp.co.lanvavio.ticketpia.presentation.adapter.SearchSuggestAdapter
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Coroutines launched through this scope run on the main dispatcher as children of job.
 */
class SearchDetailSheetFragment: BottomSheetDialogFragment(),CoroutineScope {

    // 属性 --------------------------------------------------
    private lateinit var parent: FragmentSearchDetailSheetBinding
    private lateinit var searchDetailSheetAdapter: SearchDetailSheetAdapter
    private lateinit var searchSuggestAdapter: SearchSuggestAdapter
    /**
     * searchAction keeps the latest suggestions in suggestList, which is read after each
     * suggestAction call finishes.
     */
    private var searchAction = SearchAction(RequestHelper())

    private val job = Job()
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    /**
     * Holds the text first put into the field, and is kept in step with it on focus loss, on a
     * suggestion tap and on both clear buttons.
     */
    private var keyWord = ""
    private var savedCondition: List<SearchConditionSectionItemModel>? = null
    /**
     * Stays null until configure runs, and then the search button only dismisses the sheet.
     */
    private var didTapSearch: ((RlsSearchRequestDto, List<SearchConditionSectionItemModel>) -> Unit)? = null

    override fun getTheme() = R.style.BottomSheetDialog

    // ライフサイクル -----------------------------------------
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The binding must exist before setContents, which wires every view through parent.
        parent = FragmentSearchDetailSheetBinding.inflate(layoutInflater)

        activity?.let {
            // The screen name is recorded only while the fragment is attached to an activity.
            FirebaseHelper.getInstance(it).setScreenName(GAList.ScreenName.SEARCH_DETAIL)
        }

        // セットアップ
        setContents()
        // The views are set up before the base dialog exists, then the binding root becomes its
        // content.
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setContentView(parent.root)

        // On show, the sheet container is stretched to match its parent and peekHeight is set to
        // the full screen height, for example 2400 px, so the sheet opens at full height rather
        // than partly collapsed.
        dialog.setOnShowListener { di ->
            val bottomSheetDialog = di as? BottomSheetDialog ?: return@setOnShowListener
            val container = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet) ?: return@setOnShowListener
            container.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            val screenHeight = Resources.getSystem().displayMetrics.heightPixels
            BottomSheetBehavior.from(container).peekHeight = screenHeight
        }

        return dialog
    }


    /**
     * プロパティの設定
     * @param keyWord 初期表示キーワード
     * @param condition 初期表示検索条件
     * @param didTapSearch 検索タップ時のclosure
     */
    fun configure(
        keyWord: String,
        condition: List<SearchConditionSectionItemModel>?,
        didTapSearch: (RlsSearchRequestDto, List<SearchConditionSectionItemModel>) -> Unit
    )
    {
        // These values are only stored here; they reach the views in setContents, so calling
        // configure after the dialog is built does not update them.
        this.keyWord = keyWord
        this.savedCondition = condition
        this.didTapSearch = didTapSearch
    }

    // 内部処理 -----------------------------------------------
    /**
     * 検索条件エリアのセットアップ
     */
    private fun setContents() {
        // Without a context nothing is wired and neither adapter is created.
        val context = context ?: return
        // クローズトリガーの処理
        parent.close.setOnSingleClickListener { dismiss() }

        parent.sheetClearButton.setOnSingleClickListener{
            // The lambda reads searchDetailSheetAdapter only on a click, by which time setContents
            // has already assigned it further down.
            searchDetailSheetAdapter.configure(null)
            parent.sheetEditText.text.clear()
            keyWord = ""
        }

        // サジェスト一覧のセットアップ
        parent.suggestViewCell.layoutManager = LinearLayoutManager(context)
        // A tapped suggestion fills the field, hides the list and moves focus to the root, so the
        // focus-loss handler closes the keyboard and stores the keyword.
        searchSuggestAdapter = SearchSuggestAdapter(
            context = context, tapText = { word ->
                // サジェスト内からの入力
                keyWord = word
                parent.sheetEditText.setText(word)

                parent.suggestView.visibility = View.GONE

                // 検索エリアキーボードクローズ
                parent.root.requestFocus()
            },
            sendFirebase = null
        )
        parent.suggestView.visibility = View.GONE
        parent.suggestViewCell.adapter = searchSuggestAdapter

        // 検索実行用のトリガー
        parent.sheetSearchButton.setOnSingleClickListener {
            // The field's current text is searched, also while it is still focused.
            var tmpCondition:List<SearchConditionSectionItemModel>?
            didTapSearch?.let {
                val condition = searchDetailSheetAdapter.generateConditionQuery(parent.sheetEditText.text.toString())
                // The saved conditions go back with the request, so the caller can pass them to
                // configure to reopen the sheet in the same state.
                tmpCondition = searchDetailSheetAdapter.saveCondition()
                it(condition, tmpCondition)
            }
            // The sheet closes whether or not a callback was set.
            dismiss()
        }

        // Runs before the condition adapter is created; the focus handler touches that adapter
        // only when focus actually changes.
        setSearchView(parent)

        parent.searchConditionArea.layoutManager = LinearLayoutManager(context)

        val point = getDisplaySize(context)

        // Row height is one fourteenth of the window height, using integer division, so 2400 px
        // gives 171. After each change the button is enabled only when startCompareToEnd is false.
        searchDetailSheetAdapter = SearchDetailSheetAdapter(context = context, defaultHeight = point.y / 14){
            val readyToSearch = !searchDetailSheetAdapter.startCompareToEnd()
            enableSearchButton(readyToSearch)
        }
        parent.searchConditionArea.adapter = searchDetailSheetAdapter

        // 検索条件の初期化
        searchDetailSheetAdapter.configure(savedCondition)
        searchDetailSheetAdapter.reloadAllData()
    }

    /**
     * From API 30 onward the size comes from the current window bounds, and on older versions it
     * comes from the default display.
     */
    @TargetApi(Build.VERSION_CODES.R)
    private fun getDisplaySize(context: Context): Point {
        val point = Point()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val display = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val currentBounds = display.currentWindowMetrics.bounds
            point.set(currentBounds.width(), currentBounds.height())
        } else {
            val display = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            @Suppress("DEPRECATION")
            display.defaultDisplay.getSize(point)
        }
        return point
    }

    /**
     * 関連ワード
     * @param parent
     */
    private fun setSearchView(parent: FragmentSearchDetailSheetBinding){
        // ========== Search View ==========
        parent.sheetEditText.hint = getString(R.string.search_place_holder)
        // The text is set before the watchers are added, so the initial keyword does not trigger a
        // suggestion request.
        parent.sheetEditText.setText(keyWord)
        parent.keywordClear.visibility = View.GONE
        parent.sheetEditText.setOnFocusChangeListener { view, hasFocus ->
            // フォーカスロスト時
            if(!hasFocus){
                val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                // The keyword is taken from the field whenever it loses focus, including focus
                // loss caused by a root touch or an IME action.
                keyWord = parent.sheetEditText.text?.toString() ?: ""
                val readyToSearch = !this.searchDetailSheetAdapter.startCompareToEnd()
                this.enableSearchButton(readyToSearch)
                parent.searchConditionArea.visibility = View.VISIBLE
                parent.suggestView.visibility = View.GONE
            }
            else {
                parent.searchConditionArea.visibility = View.INVISIBLE
                parent.suggestView.visibility = View.VISIBLE
                // On gaining focus, suggestions are fetched for the stored keyword straight away
                // instead of waiting for a text change.
                suggestAction(keyWord)
            }
        }
        // The first watcher shows the clear icon only while the field has text.
        parent.sheetEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // 文字入力時 クリアボタンの表示制御
                parent.keywordClear.visibility =  if (parent.sheetEditText.text.isNotEmpty()) View.VISIBLE else View.GONE
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // The second watcher requests suggestions on every change, and an empty text clears the
        // list without a request.
        parent.sheetEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val word = s?.toString()
                suggestAction(word)
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // キーボード Next / Done 検知
        parent.sheetEditText.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                parent.searchConditionArea.visibility = View.VISIBLE
                parent.root.requestFocus()
            }
            // Returning true consumes every editor action, not only Next and Done.
            true
        }
        // クリアボタン
        parent.keywordClear.setOnClickListener {
            // Clearing the text fires both watchers, which hide the clear icon and empty the
            // suggestion list.
            parent.sheetEditText.text.clear()
            keyWord = ""
        }
        // 画面タップでフォーカスを外す
        parent.root.setOnTouchListener { view, event ->
            // viewにonTouchListenerを登録しているため
            // performClickを明示的に呼び出す必要がある
            view.performClick()
            // A press anywhere on the root takes focus from the field, which runs the focus-loss
            // branch.
            if(event.actionMasked == MotionEvent.ACTION_DOWN){
                parent.root.requestFocus()
            }
            view?.onTouchEvent(event) ?: true
        }
    }

    /**
     * 検索ボタン有効化Action
     * @param isEnable
     */
    private fun enableSearchButton(isEnable: Boolean) {
        parent.sheetSearchButton.isEnabled = isEnable
        // A disabled button is drawn at half opacity.
        parent.sheetSearchButton.alpha = if(isEnable) 1.0f else 0.5f
    }
    /**
     * API叩いてサジェスト取得
     * @param word
     */
    private fun suggestAction(word: String?) {
        // An empty or null word empties the list and redraws it without a network call.
        if(word.isNullOrEmpty()) {
            searchSuggestAdapter.setDisplaySuggest(arrayListOf())
            searchSuggestAdapter.reloadAllData()
            return
        }

        // withContext uses this scope's own context, so the request runs on the main dispatcher.
        // The adapter then shows whatever suggestList holds once the request returns.
        launch {
            withContext(coroutineContext) {
                searchAction.suggestAction(word)
            }
            searchSuggestAdapter.setDisplaySuggest(searchAction.suggestList)
            searchSuggestAdapter.reloadAllData()
        }
    }
}
