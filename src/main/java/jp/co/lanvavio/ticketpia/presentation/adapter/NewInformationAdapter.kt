/*
 * Shows "new information" as groups, each with a date header and a stack of release rows that are
 * inflated by hand and added on every bind. The caller passes the list to
 * setDisplayNewInformationList and must then call reloadAllData, because the setter alone does not
 * notify the RecyclerView. A click on a row goes through setClickEvent. Rows sold on PLSWEB or
 * SPEWEB call the constructor callbacks and open a browser URL. Lot and link rows navigate inside
 * the app through TransitionHelper.
 */
package jp.co.lanvavio.ticketpia.presentation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import jp.co.lanvavio.ticketpia.NavigationDirections
import jp.co.lanvavio.ticketpia.R
import jp.co.lanvavio.ticketpia.data.extension.setOnSingleClickListener
import jp.co.lanvavio.ticketpia.data.helper.DatabaseHelper
import jp.co.lanvavio.ticketpia.data.helper.TransitionHelper
import jp.co.lanvavio.ticketpia.domain.model.api.newInformationGet.NewInfo
import jp.co.lanvavio.ticketpia.domain.model.database.BrowsingHistory

class NewInformationAdapter(
    val context: Context,
    val dataBaseHelper: DatabaseHelper,
    val openBrowser: (url: String) -> Unit,
    val addBrowsingHistoryCallback: (browsingHistory: BrowsingHistory) -> Unit,
    val sendFirebase: () -> Unit,
) : RecyclerView.Adapter<NewInformationAdapter.NewInformationViewHolder> () {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Replaced by reference in setDisplayNewInformationList, and its size is the item count.
     */
    private var newInformationList: ArrayList<NewInfo> = arrayListOf()

    override fun onBindViewHolder(holder: NewInformationViewHolder, position: Int) {
        // Each position is one dated group, and its dlvrInfoList becomes the rows below.
        val resource = newInformationList[position]
        //新着情報情報(row)のマージン
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // These margins are 20dp left, 20dp right, 15dp bottom and 0 top. One params object is
        // shared by every row added during this bind.
        params.setMargins(
            context.resources.getDimensionPixelSize(R.dimen.DP_20),
            0, context.resources.getDimensionPixelSize(R.dimen.DP_20),
            context.resources.getDimensionPixelSize(R.dimen.DP_15))

        // Reset to GONE first because holders are recycled. Without the reset, a holder reused
        // after showing position 0 would keep the description visible at other positions.
        holder.newInformationItem.findViewById<ConstraintLayout>(R.id.description_area).visibility = GONE

        if(position == 0) {
            holder.newInformationItem.findViewById<ConstraintLayout>(R.id.description_area).visibility = VISIBLE
        }
        // 新着情報日時
        holder.newInformationItem.findViewById<TextView>(R.id.date_label).text = resource.dlvrDtDisp
        // 新着情報内容のレイアウト
        val infoList = holder.newInformationItem.findViewById<LinearLayout>(R.id.new_information_list)
        // layoutのviewをリセット
        infoList.removeAllViews()
        // 新着情報リスト
        resource.dlvrInfoList.forEach { newInfo ->
            // 新着情報に詰める詳細情報部分のみのレイアウト
            val detailInfo = inflater.inflate(R.layout.item_new_information_info, null)
            // アーティスト名
            detailInfo.findViewById<TextView>(R.id.new_information_artist_name_label).text = newInfo.artstNmListDisp
            // リリース名
            detailInfo.findViewById<TextView>(R.id.new_information_release_label).text = newInfo.rlsDispText

            if( newInfo.rlsKndTypNm != null ) {
                // 発売種別
                detailInfo.findViewById<TextView>(R.id.new_information_release_status_label).text = newInfo.rlsKndTypNm
            } else {
                // Each row is freshly inflated, so labels only ever need hiding and never need
                // restoring to VISIBLE.
                detailInfo.findViewById<TextView>(R.id.new_information_release_status_label).visibility = GONE
            }
            // PLSWEB
            if( newInfo.saleOnPlsWeb != "1" ) {
                // Only the exact string "1" keeps the badge, so any other value, including null,
                // hides it.
                detailInfo.findViewById<TextView>(R.id.new_information_plsweb_status_label).visibility = GONE
            }

            // SPEWEB
            if( newInfo.saleOnSpeWeb != "1" ) {
                detailInfo.findViewById<TextView>(R.id.new_information_speweb_status_label).visibility = GONE
            }
            // 公演期間
            detailInfo.findViewById<TextView>(R.id.text_new_information_pref_term).text = newInfo.perfTerm
            // 会場名

            if( newInfo.saleOnPlsWeb == "1" ) { // PLSWEBの場合
                // PLSWEB takes priority. With saleOnPlsWeb "1" and saleOnSpeWeb "1", this branch
                // runs and hides the SPEWEB block, yet both badges above stay visible.
                detailInfo.findViewById<LinearLayout>(R.id.new_information_venue_area).visibility = GONE
                detailInfo.findViewById<LinearLayout>(R.id.speweb_infomation).visibility = GONE

            } else if ( newInfo.saleOnSpeWeb == "1" ) { // SPEWEB一般CLOAKの場合
                // SPEWEB only: the venue is shown and the PLSWEB block is hidden.
                detailInfo.findViewById<TextView>(R.id.text_new_information_venue).text = newInfo.venueNmDisp
                detailInfo.findViewById<LinearLayout>(R.id.plsweb_infomation).visibility = GONE
            } else { // LINKの場合
                // Neither channel is "1": the venue is shown and both channel blocks are hidden.
                detailInfo.findViewById<TextView>(R.id.text_new_information_venue).text = newInfo.venueNmDisp
                detailInfo.findViewById<LinearLayout>(R.id.plsweb_infomation).visibility = GONE
                detailInfo.findViewById<LinearLayout>(R.id.speweb_infomation).visibility = GONE

            }

            // 画像表示
            val rlsImage = detailInfo.findViewById<ImageView>(R.id.new_information_release_img)
            val noImage = detailInfo.findViewById<ImageView>(R.id.no_img)

            // A null or empty imageUrl both fail this test, so the real image view is hidden and
            // the placeholder stays.
            if (newInfo.imageUrl?.isNotEmpty() == true) { // 画像あり
                noImage.visibility = GONE
                // 画像を埋め込む
                try {
                    // Any exception thrown while starting the Picasso load is swallowed, so the
                    // row is still added.
                    Picasso.get().load(newInfo.imageUrl).into(rlsImage)
                } catch (e: Exception) { }
            } else { // 画像なし
                rlsImage.visibility = GONE
            }

            // クリックされた時
            detailInfo.setOnSingleClickListener {
                // Takes the codes of this row's newInfo, so each row routes on its own data.
                setClickEvent(
                    it,
                    newInfo.rlsCd,
                    newInfo.eventCd,
                    newInfo.lotRlsCd,
                    newInfo.saleOnPlsWeb,
                    newInfo.saleOnSpeWeb,
                    newInfo.imageUrl
                )
            }
            infoList.addView(detailInfo, params)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): NewInformationViewHolder {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        val newInformationItem = inflater.inflate(R.layout.layout_new_information, parent, false)
        return NewInformationViewHolder(newInformationItem)
    }

    override fun getItemCount(): Int {
        return newInformationList.size
    }

    // 表示データリスト
    fun setDisplayNewInformationList(list: ArrayList<NewInfo>) {
        // Does not notify; call reloadAllData afterwards.
        newInformationList = list
    }

    fun reloadAllData() {
        notifyDataSetChanged()
    }

    /**
     * Keeps the content ConstraintLayout, and every view lookup in onBindViewHolder is done on it.
     */
    inner class NewInformationViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val newInformationItem = itemView.findViewById<ConstraintLayout>(R.id.new_information_contents)
    }

    /**
     * The first matching branch wins, in this order: PLSWEB, SPEWEB, lot, link. For example,
     * saleOnSpeWeb "1" with a null eventCd skips SPEWEB and falls through to the lot and link
     * checks. If nothing matches, the click does nothing.
     */
    private fun setClickEvent(view: View, rlsCd: String?, eventCd: String?, lotRlsCd: String?, saleOnPlsWeb: String?, saleOnSpeWeb: String?, imageURL: String?) {
        when {
            saleOnPlsWeb == "1" -> {
                addBrowsingHistoryCallback.invoke(
                    BrowsingHistory(
                        eventCd = eventCd,
                        rlsCd = rlsCd,
                        urlString = imageURL
                    )
                )
                // Only the PLSWEB branch calls sendFirebase, while both web branches record
                // browsing history before opening the browser.
                sendFirebase.invoke()
                openBrowser.invoke(TransitionHelper.createPlsWebURL(eventCd))
            } // PLSWEB
            saleOnSpeWeb == "1" && eventCd != null -> { // SPEWEB
                addBrowsingHistoryCallback.invoke(
                    BrowsingHistory(
                        eventCd = eventCd,
                        rlsCd = rlsCd,
                        urlString = imageURL
                    )
                )
                // A null rlsCd is passed as an empty string.
                if (rlsCd == null) {
                    openBrowser.invoke(TransitionHelper.createSpeWebURL(eventCd,""))
                } else {
                openBrowser.invoke(TransitionHelper.createSpeWebURL(eventCd, rlsCd))
                }
            }

            // A non-null lotRlsCd goes to the lot screen even when eventCd and rlsCd are set.
            lotRlsCd != null -> { // LOT
                TransitionHelper.transition(
                    view,
                    NavigationDirections.globalActionToLotRlsFragment(lotRlsCd)
                )
            }
            // Needs both codes, so a row with only one of them falls to the empty else.
            eventCd != null && rlsCd != null -> { // LINK
                TransitionHelper.transition(
                    view,
                    NavigationDirections.globalActionToRlsFragment(eventCd, rlsCd)
                )
            }
            else -> { }
        }
    }

}
