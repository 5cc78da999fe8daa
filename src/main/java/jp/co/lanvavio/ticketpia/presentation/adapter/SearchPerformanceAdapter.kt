/*
 * Shows search results in a RecyclerView as one card per event, each listing its releases as rows
 * that are rebuilt on every bind. A ListAdapter diffs submitted lists by id, and for changed items
 * builds a list of typed change payloads so that only the affected parts of a card are rebound. A
 * full bind goes through the same per-part binders as a partial one. Taps on a card's name, resale
 * and help buttons are reported through onEvent with the item at the holder's current position,
 * and taps on a release row go through onSelect with that row's index.
 */
package jp.co.lanvavio.ticketpia.presentation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import jp.co.lanvavio.ticketpia.R
import jp.co.lanvavio.ticketpia.data.extension.gone
import jp.co.lanvavio.ticketpia.data.extension.goneIf
import jp.co.lanvavio.ticketpia.data.extension.removeFromParent
import jp.co.lanvavio.ticketpia.data.extension.setOnSingleClickListener
import jp.co.lanvavio.ticketpia.data.extension.visible
import jp.co.lanvavio.ticketpia.data.extension.visibleIf
import jp.co.lanvavio.ticketpia.databinding.ItemPlswebStatusLabelBinding
import jp.co.lanvavio.ticketpia.databinding.ItemReleaseStatusLabelBinding
import jp.co.lanvavio.ticketpia.databinding.LayoutSearchPerformanceBinding
import jp.co.lanvavio.ticketpia.databinding.LayoutSearchPerformanceCellBinding
import jp.co.lanvavio.ticketpia.domain.model.SearchEventInfo
import jp.co.lanvavio.ticketpia.domain.model.SearchPerformanceDataModel
import jp.co.lanvavio.ticketpia.domain.model.contentsIsTheSameAs

/**
 * onEvent receives card-level button taps tagged with an EventType; onSelect receives the event
 * info and the zero-based index of the tapped release row within that event's rlsList.
 */
class SearchPerformanceAdapter(
    private val onEvent: (EventType, SearchPerformanceDataModel) -> Unit,
    private val onSelect: (SearchEventInfo, itemIndex: Int) -> Unit,
) : ListAdapter<SearchPerformanceDataModel, SearchPerformanceAdapter.ViewHolder>(DIFF_CALLBACK) {
    companion object {
        /**
         * The only view type returned by getItemViewType and accepted by onCreateViewHolder.
         */
        private const val CELL = 1
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SearchPerformanceDataModel>() {
            override fun areItemsTheSame(
                oldItem: SearchPerformanceDataModel,
                newItem: SearchPerformanceDataModel,
            ): Boolean {
                // Identity is the model id, the same value getItemId returns, so a card with an
                // unchanged id is treated as the same item even if every field differs.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: SearchPerformanceDataModel,
                newItem: SearchPerformanceDataModel,
            ): Boolean {
                // A Cell compared with any other subtype is never equal, so it is rebound.
                return when (oldItem) {
                    is SearchPerformanceDataModel.Cell -> newItem is SearchPerformanceDataModel.Cell && newItem.isContentsEquals(
                        oldItem
                    )
                }
            }

            // Only called for items with equal ids whose contents differ; the list built here
            // reaches onBindViewHolder as one element of its payloads.
            override fun getChangePayload(
                oldItem: SearchPerformanceDataModel,
                newItem: SearchPerformanceDataModel,
            ): Any? {
                return when (oldItem) {
                    is SearchPerformanceDataModel.Cell -> {
                        if (newItem !is SearchPerformanceDataModel.Cell) {
                            return null
                        }


                        // Checks are independent, so one change can yield several entries; if
                        // resaleFlg and highlightResaleLinkFlg both change, two equal Resale
                        // payloads are added and each is applied, which gives the same result as
                        // applying one. Event can likewise appear twice.
                        return mutableListOf<ChangePayload>().apply {
                            if (oldItem.eventInfo.eventImageURL != newItem.eventInfo.eventImageURL) {
                                add(CellChangePayload.ImageUrl(newItem.eventInfo.eventImageURL))
                            }

                            if (oldItem.eventInfo.eventNm != newItem.eventInfo.eventNm) {
                                add(CellChangePayload.Name(newItem.eventInfo.eventNm))
                            }

                            if (oldItem.eventInfo.eventPageURL != newItem.eventInfo.eventPageURL) {
                                add(CellChangePayload.PageUrl(newItem.eventInfo.eventPageURL))
                            }

                            if (oldItem.eventInfo.resaleFlg != newItem.eventInfo.resaleFlg) {
                                add(
                                    CellChangePayload.Resale(
                                        newItem.eventInfo.resaleFlg to newItem.eventInfo.highlightResaleLinkFlg
                                    )
                                )
                            }

                            if (oldItem.eventInfo.highlightResaleLinkFlg != newItem.eventInfo.highlightResaleLinkFlg) {
                                add(
                                    CellChangePayload.Resale(
                                        newItem.eventInfo.resaleFlg to newItem.eventInfo.highlightResaleLinkFlg
                                    )
                                )
                            }

                            // Rebind always if the list size has changed.
                            if (oldItem.eventInfo.rlsList.size != newItem.eventInfo.rlsList.size) {
                                // A release count change triggers Event even when
                                // contentsIsTheSameAs would report no difference.
                                add(CellChangePayload.Event(newItem.eventInfo))
                            }

                            // for individual change
                            if (!oldItem.eventInfo.contentsIsTheSameAs(newItem.eventInfo)) {
                                add(CellChangePayload.Event(newItem.eventInfo))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Re-notifies the old last position and every appended one after the diff is committed; e.g.
     * going from 10 to 15 items gives lastCellItem 9 and a count of 6, so positions 9 to 14 are
     * bound again.
     */
    fun updateList(items: List<SearchPerformanceDataModel>) {
        val lastCellItem = currentList.size - 1
        submitList(items) {
            notifyItemRangeChanged(lastCellItem, items.size - lastCellItem)
        }
    }

    init {
        // Needs getItemId to return a unique, lasting id per item; it returns the model id.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long = when (val item = getItem(position)) {
        is SearchPerformanceDataModel.Cell -> item.id
    }

    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is SearchPerformanceDataModel.Cell -> CELL
    }

    /**
     * Any view type other than CELL is rejected with an exception.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = when (viewType) {
        CELL -> {
            LayoutSearchPerformanceBinding.inflate(LayoutInflater.from(parent.context), parent, false).let {
                CellViewHolder(parent, it)
            }
        }
        else -> throw IllegalArgumentException("Invalid view type")
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Payloads may be single objects or the lists from getChangePayload, so lists are
        // flattened first; empty lists add nothing. If nothing is left, the super call falls
        // through to the full bind below.
        payloads.flatMap {
            it as? Iterable<*> ?: listOf(it)
        }.takeIf {
            it.isNotEmpty()
        }?.forEach { payload ->
            when (payload) {
                is CellChangePayload.ImageUrl -> (holder as? CellViewHolder)?.bind(payload)
                is CellChangePayload.Name -> (holder as? CellViewHolder)?.bind(payload)
                is CellChangePayload.Resale -> (holder as? CellViewHolder)?.bind(payload)
                is CellChangePayload.Event -> (holder as? CellViewHolder)?.bind(payload)
            }
        } ?: super.onBindViewHolder(holder, position, payloads)
    }

    /**
     * Full bind, used when there are no payloads.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder) {
            is CellViewHolder -> getItem(position).also {
                holder.bind(it)
            }
        }
    }

    /**
     * Each subtype carries the new value of one part of a card; Resale pairs resaleFlg first with
     * highlightResaleLinkFlg second.
     */
    sealed class CellChangePayload : ChangePayload() {
        data class ImageUrl(val url: String?) : CellChangePayload()
        data class Name(val name: String) : CellChangePayload()
        data class PageUrl(val url: String) : CellChangePayload()
        data class Resale(val flags: Pair<Boolean, Boolean>) : CellChangePayload()
        data class Event(val event: SearchEventInfo) : CellChangePayload()
    }

    /**
     * parent is the RecyclerView and is used only as the layout parent when inflating release
     * rows.
     */
    inner class CellViewHolder(
        private val parent: ViewGroup,
        private val binding: LayoutSearchPerformanceBinding,
    ) : ViewHolder(binding.root) {
        /**
         * Listeners are set once per holder and look up the item at tap time, so they follow
         * rebinding and moves. Taps while the holder has no adapter position are ignored.
         */
        init {
            binding.eventName.setOnSingleClickListener {
                bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { onEvent(EventType.EventName, getItem(it)) }
            }

            binding.upperResaleButton.setOnSingleClickListener {
                bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { onEvent(EventType.Resale, getItem(it)) }
            }

            binding.upperHelpGuideButton.setOnSingleClickListener {
                bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { onEvent(EventType.Help, getItem(it)) }
            }

            binding.lowerResaleButton.setOnSingleClickListener {
                bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { onEvent(EventType.Resale, getItem(it)) }
            }

            binding.lowerHelpGuideButton.setOnSingleClickListener {
                bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { onEvent(EventType.Help, getItem(it)) }
            }
        }

        /**
         * Non-Cell models are ignored. Applies the name, image, resale and release-row binders in
         * turn, so a full bind and a set of partial binds end in the same state.
         */
        override fun bind(model: SearchPerformanceDataModel) {
            val data = (model as? SearchPerformanceDataModel.Cell) ?: return

            bind(CellChangePayload.Name(data.eventInfo.eventNm))
            bind(CellChangePayload.ImageUrl(data.eventInfo.eventImageURL))
            bind(CellChangePayload.Resale(data.eventInfo.resaleFlg to data.eventInfo.highlightResaleLinkFlg))
            bind(CellChangePayload.Event(data.eventInfo))
        }

        fun bind(payload: CellChangePayload.Name) {
            binding.eventName.text = payload.name
        }

        /**
         * Both views are made visible first so a recycled holder does not keep the state of an
         * earlier item. A non-empty URL is loaded into releaseImage and noImage is hidden. A null
         * or empty URL, or an exception thrown while starting the load, hides releaseImage and
         * leaves noImage showing.
         */
        fun bind(payload: CellChangePayload.ImageUrl) {
            binding.releaseImage.visible()
            binding.noImage.visible()

            payload.url?.takeIf {
                it.isNotEmpty()
            }?.let { url ->
                try {
                    Picasso.get()
                        .load(url)
                        .into(binding.releaseImage)
                    binding.noImage.gone()
                } catch (e: Exception) {
                    binding.releaseImage.gone()
                }
            } ?: run {
                binding.releaseImage.gone()
            }
        }

        /**
         * Resale on with highlight shows only the upper section, resale on without highlight shows
         * only the lower one, and resale off hides both.
         */
        fun bind(payload: CellChangePayload.Resale) {
            payload.flags.let { (resale, position) ->
                if (resale) {
                    if (position) {
                        binding.upperResaleSection.visible()
                        binding.lowerResaleSection.gone()
                    } else {
                        binding.lowerResaleSection.visible()
                        binding.upperResaleSection.gone()
                    }
                } else {
                    binding.upperResaleSection.gone()
                    binding.lowerResaleSection.gone()
                }
            }
        }

        fun bind(payload: CellChangePayload.Event) {
            // Rows are not reused: the container is emptied and a new row is inflated for each
            // release, so row views start from their layout defaults on every bind.
            binding.performanceCellList.removeAllViews()
            payload.event.rlsList.forEachIndexed { index, item ->
                LayoutSearchPerformanceCellBinding.inflate(LayoutInflater.from(parent.context), parent, false).let { cell ->
                    cell.releaseName.text = when (item.eventNm.isEmpty()) {
                        true -> {
                            item.rlsNm
                        }
                        false -> {
                            "${item.rlsNm}／${item.eventNm}"
                        }
                    }
                    // The area starts hidden and empty, and it is shown only if at least one label
                    // below is added.
                    cell.releaseStatusArea.apply {
                        gone()
                        removeAllViews()
                        if (item.precedeFlg) {
                            ItemReleaseStatusLabelBinding.inflate(LayoutInflater.from(context), this, false).let {
                                it.releaseStatusLabel.text = context.getString(R.string.search_release_label_precede)
                                // A View that still has a parent cannot be added to another, so
                                // the label is taken out of its inflated layout before being added
                                // here.
                                it.releaseStatusLabel.removeFromParent()
                                addView(it.releaseStatusLabel)
                                visible()
                            }
                        }

                        if (item.premiumFlg) {
                            ItemReleaseStatusLabelBinding.inflate(LayoutInflater.from(context), this, false).let {
                                it.releaseStatusLabel.text = context.getString(R.string.search_release_label_premium)
                                it.releaseStatusLabel.removeFromParent()
                                addView(it.releaseStatusLabel)
                                visible()
                            }
                        }

                        if (item.seatAsgnFlg) {
                            ItemReleaseStatusLabelBinding.inflate(LayoutInflater.from(context), this, false).let {
                                it.releaseStatusLabel.text = context.getString(R.string.search_release_label_seat_assign)
                                it.releaseStatusLabel.removeFromParent()
                                addView(it.releaseStatusLabel)
                                visible()
                            }
                        }

                        // saleOnPlsWeb can be null, and only an explicit true adds this label.
                        if (item.saleOnPlsWeb == true) {
                            ItemPlswebStatusLabelBinding.inflate(LayoutInflater.from(context), this, false).let {
                                it.plswebStatusLabel.text = context.getText(R.string.plsweb_status_label).toString()
                                it.plswebStatusLabel.removeFromParent()
                                addView(it.plswebStatusLabel)
                                visible()
                            }
                        }
                    }

                    cell.perfTerm.text = item.perfTerm
                    // Since each row is freshly inflated, venueName needs no reset here; when
                    // hidden its text is left unset.
                    if (item.saleOnPlsWeb == true) {
                        cell.venueName.gone()
                    } else {
                        cell.venueName.text = item.venueNm
                    }

                    cell.closeDateConstraints.apply {
                        gone()
                        // The close date is shown only when the value is not null.
                        item.ticketListSellDateTimeAddClosed?.let {
                            text = item.ticketListSellDateTimeAddClosed
                            visible()
                        }
                    }

                    cell.saleStatus.apply {
                        text = item.stsMsg
                        setTextColor(
                            ContextCompat.getColor(
                                context,
                                when (item.sellingFlg) {
                                    true -> R.color.alert_red
                                    else -> R.color.primary
                                }
                            )
                        )
                    }
                    // These areas are hidden only when the flag is explicitly false; null leaves
                    // them as in the layout.
                    cell.plswebInfomation.goneIf(item.saleOnPlsWeb == false)
                    cell.spewebInfomation.goneIf(item.saleOnSpeWeb == false)

                    // Only the last row's separator is set, and it shows in exactly the case where
                    // the Resale binder shows the lower resale section.
                    if (index == payload.event.rlsList.size - 1) {
                        cell.separator.visibleIf(payload.event.resaleFlg && !payload.event.highlightResaleLinkFlg)
                    }

                    binding.performanceCellList.addView(cell.root)
                    // The click lambda captures this bind's event and index, not the adapter
                    // position, so it reports data from the most recent Event bind.
                    cell.root.setOnSingleClickListener {
                        onSelect(payload.event, index)
                    }
                }
            }
        }
    }

    /**
     * Common base that lets the adapter hold any holder type; subclasses fill themselves from a
     * model in bind.
     */
    abstract class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(model: SearchPerformanceDataModel)
    }

    /**
     * Base of all payloads produced by getChangePayload.
     */
    sealed class ChangePayload
    /**
     * Tells the onEvent callback which card control was tapped; both the upper and lower resale
     * and help buttons map to the same values.
     */
    enum class EventType {
        EventName,
        Resale,
        Help,
    }
}
