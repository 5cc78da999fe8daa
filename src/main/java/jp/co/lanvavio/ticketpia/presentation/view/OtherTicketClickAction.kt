/*
 * Click handler that moves from the release screen to the slide-in web view, loading the
 * other-ticket sale URL with a GET request.
 */
package jp.co.lanvavio.ticketpia.presentation.view

import android.view.View

import jp.co.lanvavio.ticketpia.data.constant.Constants
import jp.co.lanvavio.ticketpia.data.helper.TransitionHelper
import jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet.otherTicketSale.OtherTicketSaleInfo
import jp.co.lanvavio.ticketpia.presentation.controller.RlsFragmentDirections

internal class OtherTicketClickAction(
    private val saleInfo: OtherTicketSaleInfo
) : (View) -> Unit {

    override fun invoke(view: View) {
        // The clicked view is used only to find navigation. The positional flags and the null
        // argument are passed unchanged, and their meaning depends on the parameter order of the
        // directions call.
        TransitionHelper.transition(
            view,
            RlsFragmentDirections.actionRlsFragmentToWebViewFragmentSlide(
                saleInfo.url,
                Constants.WebViewType.SLIDE,
                null,
                Constants.HttpMethod.GET,
                true,
                true,
                false,
                false,
                Constants.ViewName.WEB_VIEW_EVENT,
                true
            )
        )
    }
}
