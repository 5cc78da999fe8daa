/*
 * Binds TopContentsInfo records into item_top_recommend rows, each showing the content image sharp
 * in front and blurred behind, or a no-image view when there is no URL. On a tap,
 * getTopContentType maps transitionInfo.transitionTyp to a Constants.TopContentType. The handler
 * then reports an ActionValue.SPECIAL event carrying a code or URL through sendFirebase and
 * navigates to a slide web view, the release screen or the lot release screen. The owner fills the
 * list with setDisplayPerformance or empties it with removeData, and in both cases must call
 * reloadAllData afterwards for the RecyclerView to redraw.
 */
package jp.co.lanvavio.ticketpia.presentation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import java.util.ArrayList

import jp.co.lanvavio.ticketpia.R
import jp.co.lanvavio.ticketpia.data.constant.Constants
import jp.co.lanvavio.ticketpia.data.constant.GAList.ActionValue
import jp.co.lanvavio.ticketpia.data.extension.setOnSingleClickListener
import jp.co.lanvavio.ticketpia.data.helper.TransitionHelper
import jp.co.lanvavio.ticketpia.domain.model.api.topContentsGet.TopContentsInfo
import jp.co.lanvavio.ticketpia.presentation.controller.TopFragmentDirections
import jp.wasabeef.picasso.transformations.BlurTransformation

/**
 * sendFirebase receives the action and the code or URL of the tapped content, before each
 * navigation.
 */
class TopRecommendAdapter(val context: Context, private val sendFirebase: (ActionValue, String) -> Unit) :
    RecyclerView.Adapter<TopRecommendAdapter.TopRecommendViewHolder>() {

    /**
     * イベントリスト
     */
    private var topContentsList: ArrayList<TopContentsInfo> = ArrayList()
    /**
     * Created once from the constructor context and reused for every new row.
     */
    private val inflater = LayoutInflater.from(context)

    inner class TopRecommendViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // Root of the row; the image views are looked up under it on each bind.
        val topRecommendItem: ConstraintLayout =
            itemView.findViewById(R.id.top_recommend_item)
    }

    /**
     * 画面作成時
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopRecommendViewHolder {
        val view = inflater.inflate(R.layout.item_top_recommend, parent, false)
        return TopRecommendViewHolder(view)
    }

    /**
     * サイズ計算
     */
    override fun getItemCount(): Int {
        return topContentsList.size
    }

    /**
     * イベント表示時
     */
    override fun onBindViewHolder(holder: TopRecommendViewHolder, position: Int) {

        val topContentsData = topContentsList[position]

        // Each branch sets all three visibilities, because a recycled row may carry the opposite
        // state from an earlier item.
        if (topContentsData.imageUrl != null) {
            holder.topRecommendItem.findViewById<ImageView>(R.id.no_image).visibility = View.GONE
            holder.topRecommendItem.findViewById<ImageView>(R.id.release_background_image).visibility =
                View.VISIBLE
            holder.topRecommendItem.findViewById<ImageView>(R.id.release_image).visibility =
                View.VISIBLE

            val releaseImage =
                holder.topRecommendItem.findViewById<ImageView>(R.id.release_image)
            val releaseImageBack =
                holder.topRecommendItem.findViewById<ImageView>(R.id.release_background_image)

            // Both loads use the same URL; the second passes 20 and 25 to BlurTransformation as
            // its radius and sampling, so the back view shows a blurred copy. Any exception thrown
            // while starting either load is caught and ignored, so binding carries on.
            try {
                Picasso.get().load(topContentsData.imageUrl).into(releaseImage)
                Picasso.get().load(topContentsData.imageUrl)
                    .transform(
                        BlurTransformation(
                            context,
                            20,
                            25
                        )
                    )
                    .into(releaseImageBack)
            } catch (e: Exception) {
                // 例外エラーを無視
            }
        } else {
            holder.topRecommendItem.findViewById<ImageView>(R.id.no_image).visibility =
                View.VISIBLE
            holder.topRecommendItem.findViewById<ImageView>(R.id.release_background_image).visibility =
                View.GONE
            holder.topRecommendItem.findViewById<ImageView>(R.id.release_image).visibility =
                View.GONE
        }

        // The content type is resolved when the tap happens, from the record captured for this
        // position.
        holder.topRecommendItem.setOnSingleClickListener { view ->
            val topContentType = getTopContentType(topContentsData)
            when (topContentType) {
                Constants.TopContentType.ARTIST -> {
                    // A null artistCd becomes an empty string, which is still logged and used to
                    // build the artist URL.
                    val artistCd = topContentsData.transitionInfo.artistCd ?: ""
                    sendFirebase(ActionValue.SPECIAL, artistCd)
                    // The ARTIST, EVENT_BUNDLE and EVENT branches pass the same positional
                    // web-view arguments and differ only in the URL builder and viewName.
                    TransitionHelper.transition(
                        view,
                        TopFragmentDirections.actionTopFragmentToWebViewFragmentSlide(
                            TransitionHelper.createArtistUrl(artistCd),
                            Constants.WebViewType.SLIDE,
                            null,
                            Constants.HttpMethod.GET,
                            true,
                            true,
                            viewName = Constants.ViewName.WEB_VIEW_ARTIST
                        )
                    )
                }
                Constants.TopContentType.EVENT_BUNDLE -> {
                    // As with the artist branch, a missing eventBundleCd is sent on as an empty
                    // string.
                    val eventBundleCd = topContentsData.transitionInfo.eventBundleCd ?: ""
                    sendFirebase(ActionValue.SPECIAL, eventBundleCd)
                    // The event bundle page uses WEB_VIEW_EVENT as its viewName, the same as a
                    // single event.
                    TransitionHelper.transition(
                        view,
                        TopFragmentDirections.actionTopFragmentToWebViewFragmentSlide(
                            TransitionHelper.createEventBundleUrl(eventBundleCd),
                            Constants.WebViewType.SLIDE,
                            null,
                            Constants.HttpMethod.GET,
                            true,
                            true,
                            viewName = Constants.ViewName.WEB_VIEW_EVENT
                        )
                    )
                }
                Constants.TopContentType.EVENT -> {
                    val eventCd = topContentsData.transitionInfo.eventCd ?: ""
                    sendFirebase(ActionValue.SPECIAL, eventCd)
                    TransitionHelper.transition(
                        view,
                        TopFragmentDirections.actionTopFragmentToWebViewFragmentSlide(
                            TransitionHelper.createEventUrl(eventCd),
                            Constants.WebViewType.SLIDE,
                            null,
                            Constants.HttpMethod.GET,
                            true,
                            true,
                            viewName = Constants.ViewName.WEB_VIEW_EVENT
                        )
                    )
                }
                Constants.TopContentType.LOT_RLS -> {
                    // A null lotRlsCd becomes an empty string and is still passed to the lot
                    // release screen.
                    val lotRlsCd = topContentsData.transitionInfo.lotRlsCd ?: ""
                    sendFirebase(ActionValue.SPECIAL, lotRlsCd)
                    TransitionHelper.transition(
                        view,
                        TopFragmentDirections.globalActionToLotRlsFragment(lotRlsCd)
                    )
                }
                Constants.TopContentType.RLS -> {
                    // let { it } returns eventCd unchanged, so this is eventCd or an empty string;
                    // with eventCd "E1" and rlsCd "R2" the label is "E1_R2", and with both null it
                    // is "_".
                    val eventCd = topContentsData.transitionInfo.eventCd.let { it } ?: ""
                    val rlsCd = topContentsData.transitionInfo.rlsCd ?: ""
                    sendFirebase(ActionValue.SPECIAL, eventCd + "_" + rlsCd)
                    TransitionHelper.transition(
                        view,
                        TopFragmentDirections.globalActionToRlsFragment(eventCd, rlsCd)
                    )
                }
                Constants.TopContentType.WEBVIEW -> {
                    // Only a non-null URL is logged and opened; with a null URL the tap does
                    // nothing, and this call leaves viewName at its default.
                    topContentsData.transitionInfo.url?.let { url ->
                        sendFirebase(ActionValue.SPECIAL, url)
                        TransitionHelper.transition(
                            view,
                            TopFragmentDirections.actionTopFragmentToWebViewFragmentSlide(
                                url,
                                Constants.WebViewType.SLIDE,
                                null,
                                Constants.HttpMethod.GET,
                                true,
                                true
                            )
                        )
                    }
                }
                // Taps on unknown types do nothing; PLS_WEBVIEW is listed only so the when covers
                // every value, since getTopContentType never returns it.
                Constants.TopContentType.ERROR, Constants.TopContentType.PLS_WEBVIEW -> {}
            }
        }
    }

    /**
     * Compares transitionTyp with the value of each handled type in turn; any value that matches
     * none of the six branches, including that of PLS_WEBVIEW, yields ERROR.
     */
    private fun getTopContentType(topContentsData: TopContentsInfo): Constants.TopContentType {
        return when (topContentsData.transitionInfo.transitionTyp) {
            Constants.TopContentType.ARTIST.value -> {
                Constants.TopContentType.ARTIST
            }
            Constants.TopContentType.EVENT_BUNDLE.value -> {
                Constants.TopContentType.EVENT_BUNDLE
            }
            Constants.TopContentType.EVENT.value -> {
                Constants.TopContentType.EVENT
            }
            Constants.TopContentType.LOT_RLS.value -> {
                Constants.TopContentType.LOT_RLS
            }
            Constants.TopContentType.RLS.value -> {
                Constants.TopContentType.RLS
            }
            Constants.TopContentType.WEBVIEW.value -> {
                Constants.TopContentType.WEBVIEW
            }
            else -> {
                Constants.TopContentType.ERROR
            }
        }
    }

    /**
     * 全データ再読み込み
     */
    fun reloadAllData() {
        notifyDataSetChanged()
    }

    /**
     * Data をクリアする
     */
    fun removeData() {
        // Clears the list in place; since setDisplayPerformance keeps the caller's list object,
        // this also empties the caller's list. Call reloadAllData afterwards.
        topContentsList.clear()
    }

    /**
     * listをセットする
     */
    fun setDisplayPerformance(list: ArrayList<TopContentsInfo>) {
        // Stores the caller's list by reference; the view only redraws after reloadAllData.
        topContentsList = list
    }
}
