package jp.co.lanvavio.ticketpia.presentation.adapter

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import jp.co.lanvavio.ticketpia.R
import jp.co.lanvavio.ticketpia.data.constant.Constants
import jp.co.lanvavio.ticketpia.data.extension.setOnSingleClickListener
import jp.co.lanvavio.ticketpia.data.helper.TransitionHelper
import jp.co.lanvavio.ticketpia.domain.model.api.todoListGet.TodoInfo
import jp.co.lanvavio.ticketpia.presentation.controller.TodoListFragmentDirections

/**
 * TodoListFragment用アダプタ
 */
class TodoListAdapter(
    val context: Context,
    val openBrowser: (String) -> Unit,
    val sendFirebase: () -> Unit
) : RecyclerView.Adapter<TodoListAdapter.TodoListViewHolder>() {
    /**
     * Created once from the constructor context and reused to inflate both the row layouts and
     * every nested entry and performance layout.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /** 表示用リスト */
    private var displayTodoList: ArrayList<TodoInfo> = arrayListOf()

    /**
     * Caches only the outer container, so every other view in the row is looked up with
     * findViewById on each bind.
     */
    inner class TodoListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /** Todoリストアイテム */
        val todoListItem: ConstraintLayout = itemView.findViewById(R.id.todo_list_contents)
    }

    /**
     * 表示用リストとの紐付け
     *
     * [list] 表示用リスト
     */
    fun setDisplayTodoList(list: ArrayList<TodoInfo>) {
        // Keeps the caller's list reference and does not notify the RecyclerView, so the new data
        // appears only after reloadAllData is called.
        displayTodoList = list
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TodoListViewHolder {
        // Passing the parent with attachToRoot false lets the inflated root get layout params from
        // the RecyclerView without being attached twice.
        val view = inflater.inflate(R.layout.layout_todo_list, parent, false)
        return TodoListViewHolder(view)
    }

    override fun getItemCount(): Int {
        // Row count follows the current list size, so an empty list shows no rows.
        return displayTodoList.count()
    }

    /**
     * Everything that varies is set explicitly on each bind, because holders are recycled and
     * would otherwise keep views and visibility from an earlier item.
     */
    override fun onBindViewHolder(holder: TodoListViewHolder, position: Int) {
        val todoInfo = displayTodoList[position]
        // This one params object is shared by every entry added to this row: full width, 20dp side
        // margins and a 15dp bottom margin.
        val layoutParams = LinearLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.setMargins(
            context.resources.getDimensionPixelSize(R.dimen.DP_20),
            0,
            context.resources.getDimensionPixelSize(R.dimen.DP_20),
            context.resources.getDimensionPixelSize(R.dimen.DP_15)
        )

        // The description is hidden first and then shown only at position 0, so a recycled holder
        // that last showed the first item does not keep it visible.
        holder.todoListItem.findViewById<ConstraintLayout>(R.id.description_area).visibility =
            View.GONE
        // 最初のアイテムにのみ説明文の表示
        if (position == 0) {
            holder.todoListItem.findViewById<ConstraintLayout>(R.id.description_area).visibility =
                View.VISIBLE
        }
        // 有効期限年月日
        holder.todoListItem.findViewById<TextView>(R.id.date_label).text = todoInfo.expiryDtDisp
        // Todoリスト
        val todoList = holder.todoListItem.findViewById<LinearLayout>(R.id.todo_list)
        // The nested list is emptied before rebuilding, because a recycled holder still holds the
        // previous item's entries, which would otherwise pile up.
        todoList.removeAllViews()
        // Each entry is freshly inflated with no parent, so visibility changes made in one branch
        // never carry over to the next entry, and the shared layoutParams are applied when it is
        // added.
        todoInfo.ticketInfoList.forEach { todoTicketInfo ->
            // Todo情報単位
            val todoListInfo = inflater.inflate(R.layout.item_todo_list_info, null)
            // The status label is capped at 100dp, converted to pixels for the current density.
            // For example, at density 3.0 the cap is 300px.
            todoListInfo.findViewById<TextView>(R.id.status_label).maxWidth =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    100F,
                    context.resources.displayMetrics
                ).toInt()
            if (todoTicketInfo.todoType == TodoType.UNISSUED.value) {
                // 「未発券チケット確認」
                // ステータスラベル
                todoListInfo.findViewById<TextView>(R.id.status_label).text =
                    context.getString(R.string.todo_unissued_label)
                // イベントタイトル
                todoListInfo.findViewById<TextView>(R.id.text_todo_event_title).text =
                    todoTicketInfo.eventTitle + context.getString(R.string.todo_limit_perf_title)
                // 期日
                if (todoTicketInfo.expiryDtFlag) {
                    // 有効期限が設定されている場合
                    todoListInfo.findViewById<TextView>(R.id.text_todo_limit_title).text =
                        context.getString(R.string.todo_ptkt_promotion_title)
                } else {
                    // 有効期限が設定されていない場合
                    todoListInfo.findViewById<TextView>(R.id.text_todo_limit_title).text =
                        context.getString(R.string.todo_no_limit_ptkt_promotion_title)
                }
                // 決済番号表示なし
                todoListInfo.findViewById<TextView>(R.id.text_settlement_number).visibility =
                    View.GONE
                // 合計手数料表示なし
                todoListInfo.findViewById<TextView>(R.id.text_total_fee).visibility =
                    View.GONE
                // 場所ラベル
                todoListInfo.findViewById<TextView>(R.id.place_label).text =
                    context.getString(R.string.todo_ptkt_place_label)
                // 場所
                todoListInfo.findViewById<TextView>(R.id.text_place).text =
                    context.getString(R.string.todo_ptkt_place_prefix_label) +
                    todoTicketInfo.ptktPlaceDisp +
                    context.getString(R.string.todo_ptkt_place_suffix_label)
                // 未発券用ボタン
                todoListInfo.findViewById<Button>(R.id.todo_cloak_button_area).text =
                    context.getString(R.string.todo_unissued_button_text)
                // This branch makes only the cloak button visible, and the other two buttons keep
                // the visibility the inflated layout gives them.
                todoListInfo.findViewById<Button>(R.id.todo_cloak_button_area).visibility =
                    View.VISIBLE
            } else if (todoTicketInfo.todoType == TodoType.UNSETTLED.value) {
                // 「未決済チケット確認」
                // ステータスラベル
                todoListInfo.findViewById<TextView>(R.id.status_label).text =
                    context.getString(R.string.todo_unsettled_label)
                // イベントタイトル
                todoListInfo.findViewById<TextView>(R.id.text_todo_event_title).text =
                    todoTicketInfo.eventTitle + context.getString(R.string.todo_limit_settlement_title)
                // 決済期限
                todoListInfo.findViewById<TextView>(R.id.text_todo_limit_title).text =
                    todoTicketInfo.paymentExpiryDtDisp + context.getString(R.string.todo_settlement_promotion_title)
                // 決済番号
                when {
                    // The first non-null number wins: a payment number is shown before an exchange
                    // number, and the field is hidden only when both are null.
                    todoTicketInfo.paymentNumber != null -> {
                        todoListInfo.findViewById<TextView>(R.id.text_settlement_number).text =
                            context.getString(R.string.todo_payment_number_label) +
                            todoTicketInfo.paymentNumber
                    }
                    // Reached only when paymentNumber is null, so an exchange number is shown only
                    // in that case.
                    todoTicketInfo.tktExchngNo != null -> {
                        todoListInfo.findViewById<TextView>(R.id.text_settlement_number).text =
                            context.getString(R.string.todo_ticketExchng_number_label) +
                            todoTicketInfo.tktExchngNo
                    }
                    else -> {
                        // Hiding the field is enough here because this entry view was freshly
                        // inflated and shows no other data.
                        todoListInfo.findViewById<TextView>(R.id.text_settlement_number).visibility =
                            View.GONE
                    }
                }
                // 決済合計
                todoListInfo.findViewById<TextView>(R.id.text_total_fee).text =
                    context.getString(R.string.todo_ticket_total_fee_label) +
                    todoTicketInfo.totalPriceDisp
                // 場所ラベル
                todoListInfo.findViewById<TextView>(R.id.place_label).text =
                    context.getString(R.string.todo_settlement_place_label)
                // 場所
                todoListInfo.findViewById<TextView>(R.id.text_place).text =
                    todoTicketInfo.stlPlaceDisp
                // 決済ボタン
                todoListInfo.findViewById<Button>(R.id.transition_button).text =
                    context.getString(R.string.todo_unsettled_button_text)
                // Only the transition button is made visible for unsettled entries, and its click
                // handler below also checks for UNSETTLED.
                todoListInfo.findViewById<Button>(R.id.transition_button).visibility =
                    View.VISIBLE
            } else if (todoTicketInfo.todoType == TodoType.UNTRANSFERRED.value) {
                // 「未譲渡チケット確認」
                // ステータスラベル
                todoListInfo.findViewById<TextView>(R.id.status_label).text =
                    context.getString(R.string.todo_untransferred_label)
                // イベントタイトル
                todoListInfo.findViewById<TextView>(R.id.text_todo_event_title).text =
                    todoTicketInfo.eventTitle + context.getString(R.string.todo_limit_transfer_title)
                // 期日表示なし
                todoListInfo.findViewById<TextView>(R.id.text_todo_limit_title).visibility =
                    View.GONE
                // 決済合計表示なし
                todoListInfo.findViewById<TextView>(R.id.text_total_fee).visibility =
                    View.GONE
                // 譲渡が必要なチケット
                todoListInfo.findViewById<TextView>(R.id.text_todo_transfer_title).text =
                    context.getString(R.string.todo_required_transfer_text)
                // チケット詳細ボタン
                todoListInfo.findViewById<Button>(R.id.todo_ticketdetail_button_area).text =
                    context.getString(R.string.todo_untransferred_button_text)
                // Only the detail button is made visible for untransferred entries, and its
                // handler below also checks for UNTRANSFERRED.
                todoListInfo.findViewById<Button>(R.id.todo_ticketdetail_button_area).visibility =
                    View.VISIBLE
            }
            // チケット情報リスト
            val ticketList = todoListInfo.findViewById<LinearLayout>(R.id.todo_perf_list)
            // Each performance gets its own inflated view, added to this entry's performance list
            // in order.
            todoTicketInfo.perfInfoList.forEach { todoPerfInfo ->
                // 公演情報単位
                val ticketListInfo = inflater.inflate(R.layout.item_todo_perf_list, null)
                // 公演日時
                ticketListInfo.findViewById<TextView>(R.id.perf_date).text =
                    todoPerfInfo.perfTerm
                // The seat-kind label ends with a full-width colon, followed by the lines built
                // below.
                ticketListInfo.findViewById<TextView>(R.id.ticket_info_label).text =
                    todoPerfInfo.stkndLabel + "："
                // 枚数
                val todoTicketInfoList =
                    ticketListInfo.findViewById<LinearLayout>(R.id.ticket_info_list)
                // Each seat kind becomes a plain TextView such as "name × numDisp", with one line
                // per element of stkndInfoList.
                todoPerfInfo.stkndInfoList.forEach { todoStkndInfo ->
                    todoTicketInfoList.addView(
                        TextView(context).also {
                            // Using DIP units scales the 12 size with screen density but not with
                            // the user's font scale.
                            it.setTextSize(
                                TypedValue.COMPLEX_UNIT_DIP,
                                12f
                            )
                            it.text = todoStkndInfo.stkndNm + " × " + todoStkndInfo.numDisp
                        }
                    )
                }
                ticketList.addView(ticketListInfo)
            }
            // The listener is attached for every entry, but the type check inside means a click
            // navigates only for UNSETTLED entries.
            val transitionButton = todoListInfo.findViewById<View>(R.id.transition_button)
            transitionButton.setOnSingleClickListener {
                if (todoTicketInfo.todoType == TodoType.UNSETTLED.value) {
                    TransitionHelper.transition(
                        it,
                        TodoListFragmentDirections.actionTodoListFragmentToWebViewFragment(
                            url = todoTicketInfo.linkUrl,
                            webViewType = Constants.WebViewType.SLIDE
                        )
                    )
                }

            }
            // As with the transition button, a click navigates only when the entry is UNISSUED.
            val cloakButton = todoListInfo.findViewById<View>(R.id.todo_cloak_button_area)
            cloakButton.setOnSingleClickListener {
                if (todoTicketInfo.todoType == TodoType.UNISSUED.value) {
                    TransitionHelper.transition(
                        it,
                        TodoListFragmentDirections.actionTodoListFragmentToWebViewFragment(
                            url = todoTicketInfo.linkUrl,
                            webViewType = Constants.WebViewType.SLIDE
                        )
                    )
                }
            }
            val detailButton =
                todoListInfo.findViewById<View>(R.id.todo_ticketdetail_button_area)
            // A click navigates only for UNTRANSFERRED entries.
            detailButton.setOnSingleClickListener {
                if (todoTicketInfo.todoType == TodoType.UNTRANSFERRED.value) {
                    TransitionHelper.transition(
                        it,
                        TodoListFragmentDirections.actionTodoListFragmentToWebViewFragment(
                            url = todoTicketInfo.linkUrl,
                            webViewType = Constants.WebViewType.SLIDE
                        )
                    )
                }
                // Runs on every click of this button, after the navigation step, whether or not
                // the type check passed.
                sendFirebase()
            }
            // Adding the entry with the shared layoutParams applies the row's margins to every
            // entry.
            todoList.addView(todoListInfo, layoutParams)
        }
    }

    /** Todo種別 */
    enum class TodoType(val value: String) {
        /** 未決済 */
        UNSETTLED("1"),

        /** 未発券 */
        UNISSUED("2"),

        /** 未譲渡 */
        UNTRANSFERRED("3")
    }

    /** リスト全体の再読み込み */
    fun reloadAllData() {
        // Rebinds every row, and is the step that makes a list set through setDisplayTodoList
        // appear on screen.
        this.notifyDataSetChanged()
    }
}
