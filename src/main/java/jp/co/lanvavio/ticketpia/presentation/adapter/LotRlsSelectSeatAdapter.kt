/*
 * Renders a mixed list of seat-selection rows in a RecyclerView: section headers, ticket rows with
 * plus/minus counters, ticket notes, order notes, order methods, a proviso and a submit button.
 * getItemViewType maps each model subclass to an int constant, onCreateViewHolder inflates the
 * matching binding for that constant, and ViewHolder.bind switches on the model subclass again to
 * fill the views. Every tap goes through the single onClick callback with a mutable copy of the
 * current list, the tapped item, and Plus or Minus for counter taps (null otherwise). Nothing in
 * this adapter calls submitList, so a tap changes the screen only once the caller submits a new
 * list.
 */
package jp.co.lanvavio.ticketpia.presentation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import jp.co.lanvavio.ticketpia.R
import jp.co.lanvavio.ticketpia.data.extension.gone
import jp.co.lanvavio.ticketpia.data.extension.goneIf
import jp.co.lanvavio.ticketpia.data.extension.invisibleIf
import jp.co.lanvavio.ticketpia.data.extension.setOnSingleClickListener
import jp.co.lanvavio.ticketpia.data.extension.visible
import jp.co.lanvavio.ticketpia.databinding.ItemSelectSeatEntrySubmitBinding
import jp.co.lanvavio.ticketpia.databinding.ItemSelectSeatOrderMethodBinding
import jp.co.lanvavio.ticketpia.databinding.ItemSelectSeatOrderNotesBinding
import jp.co.lanvavio.ticketpia.databinding.ItemSelectSeatOrderProvisoBinding
import jp.co.lanvavio.ticketpia.databinding.ItemSelectSeatSectionBinding
import jp.co.lanvavio.ticketpia.databinding.ItemSelectSeatTicketsBinding
import jp.co.lanvavio.ticketpia.databinding.ItemSelectSeatTicketsNotesBinding
import jp.co.lanvavio.ticketpia.domain.model.LotRlsSelectSeatDataModel

/**
 * The onClick lambda is handed to every ViewHolder. Its first argument is built with
 * toMutableList() at tap time, so the caller may edit that copy and pass it to submitList without
 * touching the list the adapter is currently diffing against.
 */
@Suppress("DEPRECATION")
class LotRlsSelectSeatAdapter(
    private val onClick: (
        adapterData: MutableList<LotRlsSelectSeatDataModel>,
        dataModel: LotRlsSelectSeatDataModel,
        ticketButtonType: TicketButtonType?
    ) -> Unit,
) :
    ListAdapter<LotRlsSelectSeatDataModel, LotRlsSelectSeatAdapter.ViewHolder>(DiffCallback) {
    /**
     * These values are the contract between getItemViewType and onCreateViewHolder. They must stay
     * distinct, and each must have a branch in both, or creating the holder throws
     * IllegalArgumentException.
     */
    companion object {
        /** セクション */
        private const val Section = 0
        /** チケット */
        private const val Ticket = 1
        /** チケット注釈 */
        private const val TicketNote = 2
        /** 注釈 */
        private const val OrderNote = 3
        /** 申込方法 */
        private const val OrderMethod = 4
        /** 但し書き */
        private const val OrderProviso = 5
        /** 申込ボタン */
        private const val EntrySubmit = 6
    }

    /**
     * Only ticket rows send a value here. Order method and submit taps send null, so a caller can
     * tell a counter tap from other taps by checking this argument.
     */
    enum class TicketButtonType {
        /** + */
        Plus,
        /** - */
        Minus
    }

    /**
     * The viewType argument is the constant returned by getItemViewType for the row being shown,
     * so the holder's binding always matches the model type later passed to bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        when (viewType) {
            // Each branch looks up the generated static inflate(LayoutInflater, ViewGroup,
            // boolean) by reflection and invokes it with a null receiver. Boolean::class.java
            // resolves to the primitive boolean, which matches that signature. attachToParent is
            // false because RecyclerView attaches the item view itself. A renamed or missing
            // method fails at runtime here, not at compile time.
            Section -> {
                val inflate =
                    ItemSelectSeatSectionBinding::class.java.getMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.java
                    )
                        .invoke(
                            null,
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                        ) as ItemSelectSeatSectionBinding
                // The parent's context is kept so the binders can resolve colors, fonts and
                // drawables.
                ViewHolder(inflate, onClick, parent.context)
            }

            // Same reflective inflate as the Section branch, for the ticket counter row.
            Ticket -> {
                val inflate =
                    ItemSelectSeatTicketsBinding::class.java.getMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.java
                    )
                        .invoke(
                            null,
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                        ) as ItemSelectSeatTicketsBinding
                ViewHolder(inflate, onClick, parent.context)
            }

            TicketNote -> {
                val inflate =
                    ItemSelectSeatTicketsNotesBinding::class.java.getMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.java
                    )
                        .invoke(
                            null,
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                        ) as ItemSelectSeatTicketsNotesBinding
                ViewHolder(inflate, onClick, parent.context)
            }

            OrderNote -> {
                val inflate =
                    ItemSelectSeatOrderNotesBinding::class.java.getMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.java
                    )
                        .invoke(
                            null,
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                        ) as ItemSelectSeatOrderNotesBinding
                ViewHolder(inflate, onClick, parent.context)
            }

            OrderMethod -> {
                val inflate =
                    ItemSelectSeatOrderMethodBinding::class.java.getMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.java
                    )
                        .invoke(
                            null,
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                        ) as ItemSelectSeatOrderMethodBinding
                ViewHolder(inflate, onClick, parent.context)
            }

            OrderProviso -> {
                val inflate =
                    ItemSelectSeatOrderProvisoBinding::class.java.getMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.java
                    )
                        .invoke(
                            null,
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                        ) as ItemSelectSeatOrderProvisoBinding
                ViewHolder(inflate, onClick, parent.context)
            }

            // Same reflective inflate, for the submit button row.
            EntrySubmit -> {
                val inflate =
                    ItemSelectSeatEntrySubmitBinding::class.java.getMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.java
                    )
                        .invoke(
                            null,
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                        ) as ItemSelectSeatEntrySubmitBinding
                ViewHolder(inflate, onClick, parent.context)
            }

            else -> throw IllegalArgumentException("Invalid view type")
        }

    /**
     * The position indexes currentList, which after a diff is the list RecyclerView is laying out.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val adapterData = currentList[position]
        holder.bind(adapterData)
    }

    /**
     * Returns the same count ListAdapter would report by default.
     */
    override fun getItemCount(): Int = currentList.size

    /**
     * The when has no else, so it must cover every subclass of the model type. Adding a row type
     * therefore needs a constant in the companion object, a branch in onCreateViewHolder and a
     * branch in bind.
     */
    override fun getItemViewType(position: Int): Int {
        val adapterData = currentList[position]
        return when (adapterData) {
            is LotRlsSelectSeatDataModel.Section -> Section
            is LotRlsSelectSeatDataModel.Ticket -> Ticket
            is LotRlsSelectSeatDataModel.OrderMethod -> OrderMethod
            is LotRlsSelectSeatDataModel.OrderNote -> OrderNote
            is LotRlsSelectSeatDataModel.OrderProviso -> OrderProviso
            is LotRlsSelectSeatDataModel.EntrySubmit -> EntrySubmit
            is LotRlsSelectSeatDataModel.TicketNote -> TicketNote
        }
    }

    /**
     * RecyclerView uses this value only when stable ids are enabled. It returns the same id that
     * DiffCallback compares.
     */
    override fun getItemId(position: Int): Long = currentList[position].id
    /**
     * Ids must be unique across all row types. Two rows sharing an id are treated as one item that
     * moved or changed. For example, a ticket whose amount goes from 1 to 2 under the same id
     * passes areItemsTheSame and fails areContentsTheSame, so only that row is rebound.
     */
    private object DiffCallback : DiffUtil.ItemCallback<LotRlsSelectSeatDataModel>() {
        override fun areItemsTheSame(oldItem: LotRlsSelectSeatDataModel, newItem: LotRlsSelectSeatDataModel): Boolean {
            return oldItem.id == newItem.id
        }

        /**
         * This depends on the model's equals comparing fields. With identity equals, every newly
         * built object would count as changed and be rebound.
         */
        override fun areContentsTheSame(oldItem: LotRlsSelectSeatDataModel, newItem: LotRlsSelectSeatDataModel): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * The class is inner so its click lambdas can read the adapter's currentList when the tap
     * happens. The binding is held as the base ViewBinding and downcast with as? in each binder,
     * so a mismatched binding leaves the views unfilled instead of throwing.
     */
    inner class  ViewHolder(
        private val itemViewBinding: ViewBinding,
        val onClick: (
            adapterData: MutableList<LotRlsSelectSeatDataModel>,
            dataModel: LotRlsSelectSeatDataModel,
            ticketButtonType: TicketButtonType?
        ) -> Unit,
        private val context: Context,
    ) : RecyclerView.ViewHolder(itemViewBinding.root) {


        private fun bindSection(item: LotRlsSelectSeatDataModel.Section) {
            (itemViewBinding as? ItemSelectSeatSectionBinding)?.apply {
                sectionTitle.text = item.titleText
            }
        }

        private fun bindTicket(item: LotRlsSelectSeatDataModel.Ticket) {
            (itemViewBinding as? ItemSelectSeatTicketsBinding)?.apply {
                seatTitle.text = item.saleSeatInfo.saleSeatNm
                seatPrice.text = item.saleSeatInfo.price
                // Both branches write the view because holders are recycled. A ticket with a null
                // cmt would otherwise show the previous row's comment.
                item.saleSeatInfo.cmt?.let {
                    seatComment.text = it
                    seatComment.visible()
                } ?: run {
                    seatComment.gone()
                }
                // amount is displayed as given, and nothing here clamps it. The plus and minus
                // flags decide which counter buttons can be seen.
                ticketAmount.text = item.amount.toString()
                plusButton.invisibleIf(!item.isPlusButtonShown)
                minusButton.invisibleIf(!item.isMinusButtonShown)
                // A disabled ticket has its click handlers cleared, so a recycled holder does not keep
                // the previous row's. The plus and minus buttons are still shown or hidden by their
                // own flags above.
                if (item.isEnabled) {
                    // The item is captured at bind time, but the list copy is taken at tap time.
                    // After the caller submits a changed ticket, the diff rebinds the row and
                    // these listeners capture the new item.
                    plusButton.setOnSingleClickListener {
                        onClick(currentList.toMutableList(), item, TicketButtonType.Plus)
                    }
                    minusButton.setOnSingleClickListener {
                        onClick(currentList.toMutableList(), item, TicketButtonType.Minus)
                    }
                } else {
                    plusButton.setOnClickListener(null)
                    minusButton.setOnClickListener(null)
                }
            }
        }

        private fun bindTicketNote(item: LotRlsSelectSeatDataModel.TicketNote) {
            (itemViewBinding as? ItemSelectSeatTicketsNotesBinding)?.apply {
                noteText.text = item.note
                // Same recycling rule as the seat comment: a null annotation must hide a view that
                // an earlier row may have filled.
                item.annotation?.let{
                    annotationText.text = it
                    annotationText.visible()
                } ?: run {
                    annotationText.gone()
                }
            }
        }

        private fun bindOrderNote(item: LotRlsSelectSeatDataModel.OrderNote) {
            (itemViewBinding as? ItemSelectSeatOrderNotesBinding)?.apply {
                noteText.text = item.note
            }
        }

        private fun bindOrderMethod(item: LotRlsSelectSeatDataModel.OrderMethod) {
            // The listener is set on the whole row before the cast and whatever isHighlighted is,
            // so every order method row is tappable, including the one already chosen.
            itemView.setOnSingleClickListener { onClick(currentList.toMutableList(), item, null) }
            (itemViewBinding as? ItemSelectSeatOrderMethodBinding)?.apply {
                // isHighlighted alone drives the radio image and the color and font of all three
                // texts, so one chosen row appears fully emphasised and the others plain.
                radiobuttonImage.setImageResource(
                    if (item.isHighlighted) R.drawable.radiobutton_on else R.drawable.radiobutton_off)
                topText.setTextColor(ResourcesCompat.getColor(context.resources,
                    when {
                        item.isHighlighted -> R.color.order_method_label
                        else -> R.color.black
                    }, null))
                topText.typeface = ResourcesCompat.getFont(context,
                    when {
                        item.isHighlighted -> R.font.noto_sans_jp_bold
                        else -> R.font.noto_sans_jp_regular
                    })
                // The text is still assigned when the view is hidden, so showing it later needs
                // only a rebind with the flag on.
                topText.goneIf(!item.isTopTextShown)
                topText.text = item.topText
                titleText.setTextColor(ResourcesCompat.getColor(context.resources,
                    when {
                        item.isHighlighted -> R.color.order_method_label
                        else -> R.color.black
                    }, null))
                titleText.typeface = ResourcesCompat.getFont(context,
                    when {
                        item.isHighlighted -> R.font.noto_sans_jp_bold
                        else -> R.font.noto_sans_jp_regular
                    })
                titleText.text = item.titleText
                bottomText.setTextColor(ResourcesCompat.getColor(context.resources,
                    when {
                        item.isHighlighted -> R.color.order_method_label
                        else -> R.color.black
                    }, null))
                bottomText.typeface = ResourcesCompat.getFont(
                    context,
                    when {
                        item.isHighlighted -> R.font.noto_sans_jp_bold
                        else -> R.font.noto_sans_jp_regular
                    })
                // Same pattern as topText, with its own flag, so the top and bottom lines can be
                // shown independently.
                bottomText.goneIf(!item.isBottomTextShown)
                bottomText.text = item.bottomText
            }
        }

        private fun bindOrderProviso(item: LotRlsSelectSeatDataModel.OrderProviso) {
            (itemViewBinding as? ItemSelectSeatOrderProvisoBinding)?.apply {
                provisoText.text = item.proviso
            }
        }

        private fun bindEntrySubmit(item: LotRlsSelectSeatDataModel.EntrySubmit) {
            // The click handler is set only for an enabled button. A disabled one shows off_button
            // and has its handler cleared.
            if (item.isEnabled) {
                itemView.setOnSingleClickListener { onClick(currentList.toMutableList(), item, null) }
            } else {
                itemView.setOnClickListener(null)
            }
            (itemViewBinding as? ItemSelectSeatEntrySubmitBinding)?.apply {
                buttonTitleText.text = item.titleText
                // Passing a null theme means the drawable is loaded without theme attributes being
                // resolved against the activity theme.
                buttonBackgroundLayout.background = ResourcesCompat.getDrawable(context.resources,
                    when {
                        item.isEnabled -> R.drawable.secondary_button
                        else -> R.drawable.off_button
                    }, null)
            }
        }

        /**
         * Called from onBindViewHolder for every bind, including rebinds of recycled holders, so
         * each binder must overwrite all state a previous row may have set.
         */
        fun bind(dataModel: LotRlsSelectSeatDataModel) {
            when (dataModel) {
                is LotRlsSelectSeatDataModel.Section -> bindSection(dataModel)
                is LotRlsSelectSeatDataModel.Ticket -> bindTicket(dataModel)
                is LotRlsSelectSeatDataModel.OrderMethod -> bindOrderMethod(dataModel)
                is LotRlsSelectSeatDataModel.OrderNote -> bindOrderNote(dataModel)
                is LotRlsSelectSeatDataModel.OrderProviso -> bindOrderProviso(dataModel)
                is LotRlsSelectSeatDataModel.EntrySubmit -> bindEntrySubmit(dataModel)
                is LotRlsSelectSeatDataModel.TicketNote -> bindTicketNote(dataModel)
            }
        }
    }
}
