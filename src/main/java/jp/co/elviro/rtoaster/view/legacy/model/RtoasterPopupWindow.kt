/*
 * Builds and shows a full-screen recommendation popup from a RtoasterPopupParameter, choosing
 * between two layout strategies by background type. The factory in the companion constructs the
 * window, computes the layout (which also sets mGravity and mOffsetSizeY), wires the tap handlers,
 * and then calls showAtLocation with those two values, so layout must run before showing. Taps and
 * configuration changes go to a weakly held Listener. Show, close and error events go to the weak
 * listener inside userInfo. A configuration-change receiver is registered on the Application at
 * construction and unregistered when the popup is dismissed.
 */
package jp.co.elviro.rtoaster.view.legacy.model

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import java.lang.ref.WeakReference
import jp.co.elviro.rtoaster.core.data.ElementId
import jp.co.elviro.rtoaster.core.data.Location
import jp.co.elviro.rtoaster.core.data.SessionId
import jp.co.elviro.rtoaster.core.util.Logger
import jp.co.elviro.rtoaster.core.util.d
import jp.co.elviro.rtoaster.view.R
import jp.co.elviro.rtoaster.view.legacy.data.RtoasterPopupParameter

/**
 * The content view is inflated from the popup layout without a parent, and the window starts at
 * MATCH_PARENT in both directions; only the transparent branch of updateLayout later shrinks it.
 */
internal class RtoasterPopupWindow(
    private val mApplication: Application,
    val location: Location,
    val elementId: ElementId,
    val sessionId: SessionId,
    val parentViewRef: WeakReference<View?>,
    listener: Listener,
    val popupParameter: RtoasterPopupParameter,
    val userInfo: RtoasterRecommendPopupManager.RtoasterPopupListenerPlaceholder
) : PopupWindow(
    LayoutInflater.from(mApplication).inflate(R.layout.rtoaster_view_legacy_layout_popup, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
) {

    /**
     * This is weak so the popup does not keep its owner alive; once the owner is collected, taps
     * and relayout requests are silently dropped.
     */
    private val mListener: WeakReference<Listener>
    /**
     * mGravity and mOffsetSizeY are written by the layout helpers and read only by showAtLocation
     * in the factory.
     */
    private var mGravity = Gravity.NO_GRAVITY
    private var mOffsetSizeY = 0

    /**
     * This receiver only forwards configuration changes to the owner through requestLayout; the
     * popup does not recompute its own layout here.
     */
    private val mReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            requestLayout()
        }
    }

    /**
     * In the gray and tap-to-close modes the window stays full screen and the image block is
     * placed by RelativeLayout rules inside it. In the remaining mode the background is cleared,
     * and the window itself is sized to the block and placed by gravity and a y offset.
     */
    private fun updateLayout() {
        val background = contentView.findViewById<RelativeLayout>(R.id.background)
        val imageView = contentView.findViewById<ImageView>(R.id.image_view)
        imageView.setImageBitmap(popupParameter.image)

        val constraint = contentView.findViewById<RelativeLayout>(R.id.position_constraint)
        val param = constraint.layoutParams as RelativeLayout.LayoutParams

        // 余白(40dp)をピクセルに変換
        val marginSize = (40 * mApplication.resources.displayMetrics.density).toInt()
        var updatedParam: RelativeLayout.LayoutParams

        if (popupParameter.background == RtoasterPopupParameter.RtoasterPopupBackground.TransparentGray) {
            // 灰色半透明の背景
            updatedParam = updateLayoutParamTransparentGray(param, marginSize)
        } else if (popupParameter.background == RtoasterPopupParameter.RtoasterPopupBackground.TransparentTapAndClose) {
            // ポップアップタップで閉じる
            background.setBackgroundColor(Color.argb(0, 0, 0, 0))
            updatedParam = updateLayoutParamTransparentGray(param, marginSize)
        } else {
            // 透過
            background.setBackgroundColor(Color.argb(0, 0, 0, 0))
            updatedParam = updateLayoutParamTransparent(param, marginSize)
            // The window background is set to the now fully transparent background drawable, so
            // the shrunken window shows no backdrop around the image.
            setBackgroundDrawable(background.background)
            width = updatedParam.width
            height = updatedParam.height
        }
        constraint.layoutParams = updatedParam
    }

    /**
     * Example with density 2 (40dp margin is 80px, 24dp top offset is 48px) and the Top position:
     * gravity is TOP and the y offset is 48 + 80 = 128.
     */
    private fun updateLayoutParamTransparent(param: RelativeLayout.LayoutParams, marginSize: Int): RelativeLayout.LayoutParams {
        // 透過タイプ
        mOffsetSizeY = 0
        val screenWidth = mApplication.resources.displayMetrics.widthPixels
        // The width is taken from the layout's own side margins before they are zeroed; TopEdge
        // and BottomEdge overwrite it with the full screen width.
        param.width = screenWidth - param.leftMargin - param.rightMargin

        // 左右のlayout_marginは0にしておく
        param.leftMargin = 0
        param.rightMargin = 0

        // For Middle and BottomEdge this offset is reset to 0, so gravity alone places the window.
        mOffsetSizeY = getTopOffset()

        when (popupParameter.position) {
            RtoasterPopupParameter.RtoasterPopupLayoutPosition.TopEdge -> {
                param.width = screenWidth
                mGravity = Gravity.TOP
            }

            RtoasterPopupParameter.RtoasterPopupLayoutPosition.Top -> {
                mGravity = Gravity.TOP
                mOffsetSizeY += marginSize
            }

            RtoasterPopupParameter.RtoasterPopupLayoutPosition.Middle -> {
                mGravity = Gravity.CENTER
                mOffsetSizeY = 0
            }

            RtoasterPopupParameter.RtoasterPopupLayoutPosition.Bottom -> {
                // Bottom uses TOP gravity with a computed y rather than BOTTOM gravity. The y is
                // the top offset plus the distance from the screen top that leaves the image, half
                // the close button and the margin above the screen bottom.
                mOffsetSizeY += getBottomPosition(param.width, marginSize)
                mGravity = Gravity.TOP
            }

            RtoasterPopupParameter.RtoasterPopupLayoutPosition.BottomEdge -> {
                param.width = screenWidth
                mGravity = Gravity.BOTTOM
                mOffsetSizeY = 0
            }
        }

        return param
    }

    /**
     * Gravity NO_GRAVITY with offset 0 shows the full-screen window at the origin, so only the
     * rules and margins set here position the image block.
     */
    private fun updateLayoutParamTransparentGray(param: RelativeLayout.LayoutParams, marginSize: Int): RelativeLayout.LayoutParams {
        // 灰色半透明タイプ
        mGravity = Gravity.NO_GRAVITY
        mOffsetSizeY = 0
        // Both callers use this only for the gray and tap-to-close backgrounds, for which
        // getTopOffset returns 0.
        param.topMargin = getTopOffset() // originにオフセットを合わせる
        when (popupParameter.position) {
            RtoasterPopupParameter.RtoasterPopupLayoutPosition.TopEdge -> {
                param.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                param.leftMargin = 0
                param.rightMargin = 0
            }

            RtoasterPopupParameter.RtoasterPopupLayoutPosition.Top -> {
                param.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                param.topMargin += marginSize
            }

            RtoasterPopupParameter.RtoasterPopupLayoutPosition.Middle -> {
                param.addRule(RelativeLayout.CENTER_VERTICAL)
                param.topMargin = 0
            }

            RtoasterPopupParameter.RtoasterPopupLayoutPosition.Bottom -> {
                param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                // Bottom replaces the top margin with a bottom margin of 40dp measured from the
                // parent's bottom edge.
                param.bottomMargin = marginSize
                param.topMargin = 0
            }

            RtoasterPopupParameter.RtoasterPopupLayoutPosition.BottomEdge -> {
                param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                param.leftMargin = 0
                param.rightMargin = 0
                param.topMargin = 0
            }
        }

        return param
    }


    /**
     * レイアウト計算用にstatus bar分のoriginを補正する
     */
    private fun getTopOffset(): Int {
        // 透過ポップアップのときは、ステータスバー分のオフセットのみ行う
        if (popupParameter.background != RtoasterPopupParameter.RtoasterPopupBackground.Transparent) {
            return 0
        }
        // The 24dp status bar allowance is converted to pixels; for example, density 3 gives 72px.
        return (24 * mApplication.resources.displayMetrics.density).toInt() // status bar分
    }

    /**
     * 下部配置のY値を返す
     * @param width imageViewの幅
     * @param margin 余白
     * @return Y座標
     */
    private fun getBottomPosition(width: Int, margin: Int): Int {
        // This requires popupParameter.image to be non-null; the image height is scaled to the
        // given width by its aspect ratio.
        val height = mApplication.resources.displayMetrics.heightPixels
        val aspect = popupParameter.image!!.width / popupParameter.image!!.height.toFloat()
        val imageViewHeight = (width / aspect).toInt()
        val buttonHeight = contentView.findViewById<ImageButton>(R.id.close_button).layoutParams.height / 2
        // Example: screen height 1920, width 1000, image 500x250 (aspect 2, so scaled height 500),
        // close button height 100 (half is 50), margin 80: 1920 - 550 - 80 = 1290.
        return height - (imageViewHeight + buttonHeight) - margin
    }


    private fun updateListener() {
        // 背景ボタンイベント
        val backgroundButton = contentView.findViewById<View>(R.id.background)
        // A tap on the backdrop closes the popup only in the gray and tap-to-close modes; the
        // close button and the image are wired in every mode.
        if (popupParameter.background == RtoasterPopupParameter.RtoasterPopupBackground.TransparentGray ||
            popupParameter.background == RtoasterPopupParameter.RtoasterPopupBackground.TransparentTapAndClose) // 灰色半透明ポップアップ
        {
            backgroundButton.setOnClickListener { onTouchCloseButton() }
        }

        // 閉じるボタン
        contentView.findViewById<View>(R.id.close_button).setOnClickListener { onTouchCloseButton() }

        // 画像タップイベント
        val imageView = contentView.findViewById<ImageView>(R.id.image_view)
        imageView.setOnClickListener { onTouchImageView() }
    }

    private fun requestLayout() {
        mListener.get()?.popupWindowRequestLayout(this)
    }

    private fun onTouchImageView() {
        mListener.get()
            ?.popupWindowDidTapImage(this)
    }

    private fun onTouchCloseButton() {
        mListener.get()
            ?.popupWindowDidTapClose(this)
    }

    /**
     * This is implemented by the owner, which decides what a relayout request, an image tap or a
     * close tap does; the popup never dismisses itself.
     */
    interface Listener {
        fun popupWindowRequestLayout(window: RtoasterPopupWindow)
        fun popupWindowDidTapImage(window: RtoasterPopupWindow)
        fun popupWindowDidTapClose(window: RtoasterPopupWindow)
    }


    init {
        mListener = WeakReference(listener)

        mReceiver.let {
            // This listener is replaced in the factory, whose version also unregisters the
            // receiver and adds the close notification.
            setOnDismissListener {
                mApplication.unregisterReceiver(mReceiver)
            }
            val filter = IntentFilter()
            filter.addAction(Intent.ACTION_CONFIGURATION_CHANGED)
            // From here until dismissal the Application holds this receiver.
            mApplication.registerReceiver(mReceiver, filter)
        }
    }

    companion object {

        private const val TAG = "rtoaster.view.RtoasterPopupWindow"

        /**
         * Returns the popup only after it has been shown. It returns null when the parent view is
         * already gone or the window token is rejected; in the latter case an error event is
         * reported to userInfo's listener.
         */
        fun popupRecommendWindow(
            application: Application,
            parentView: WeakReference<View?>,
            location: Location,
            elementId: ElementId,
            sessionId: SessionId,
            parameter: RtoasterPopupParameter,
            userInfo: RtoasterRecommendPopupManager.RtoasterPopupListenerPlaceholder,
            listener: Listener
        ): RtoasterPopupWindow? {
            val popup = RtoasterPopupWindow(
                application,
                location,
                elementId,
                sessionId,
                parentView,
                listener,
                parameter,
                userInfo
            )
            popup.updateLayout()
            popup.updateListener()
            // PopupWindowのCloseを検知する
            popup.setOnDismissListener {
                // Unregistering here pairs with the registration in init; the close event is
                // reported to userInfo's listener with the elementId.
                popup.mApplication.unregisterReceiver(popup.mReceiver)
                userInfo.weakListener?.get()?.onRecommendPopupClosed(elementId)
            }
            popup.parentViewRef.get()?.let {
                try {
                    // The gravity and offset set by updateLayout are applied here, so updateLayout
                    // must run first.
                    popup.showAtLocation(popup.parentViewRef.get(), popup.mGravity, 0, popup.mOffsetSizeY)
                    userInfo.weakListener?.get()?.onRecommendPopupShowed(elementId)
                    return popup
                } catch (exception: WindowManager.BadTokenException) {
                    // A BadTokenException from showAtLocation is caught, reported to userInfo's
                    // listener and logged, and the method then falls through to return null.
                    userInfo.weakListener?.get()?.onRecommendPopupError(elementId, exception)
                    Logger.d(TAG, "BadTokenException occurred")
                }
            }
            return null
        }
    }
}
