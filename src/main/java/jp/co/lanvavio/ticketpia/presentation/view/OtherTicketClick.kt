/*
 * A (View) -> Unit click listener that navigates along the LotRlsFragment-to-WebViewFragment slide
 * action, opening the url of the stored EventLinkInfo in the web view.
 */
package jp.co.lanvavio.ticketpia.presentation.view

import android.view.View

import jp.co.lanvavio.ticketpia.data.constant.Constants
import jp.co.lanvavio.ticketpia.data.helper.TransitionHelper
import jp.co.lanvavio.ticketpia.domain.model.api.eventLinkInfoGet.EventLinkInfo
import jp.co.lanvavio.ticketpia.presentation.controller.LotRlsFragmentDirections

class OtherTicketClick(private val eventLinkInfo: EventLinkInfo) : (View) -> Unit {
    override fun invoke(view: View) {
        // The clicked view is what TransitionHelper.transition receives, so navigation starts from
        // whichever view fired the click; the three other arguments are fixed for every click.
        TransitionHelper.transition(
            view,
            LotRlsFragmentDirections
                .actionLotRlsFragmentToWebViewFragmentSlide(
                    url = eventLinkInfo.url,
                    isBlankOpen = true,
                    isNormalContents = true,
                    viewName = Constants.ViewName.WEB_VIEW_EVENT
                )
        )
    }
}
