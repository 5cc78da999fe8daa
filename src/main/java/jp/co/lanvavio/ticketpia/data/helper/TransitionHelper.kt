/*
 * Tracks navigation moves in a process-wide list kept beside the Navigation component, routes
 * release links and external URLs, and builds web addresses for the ticket sites. transition and
 * popTransition update the private list first and then ask the view's NavController to move. The
 * list can be cut down to its first entry, cleared, or moved into savedBackStack. URL builders
 * either use a fixed host or ask AppSettings for a domain by type and add a fixed path.
 */
package jp.co.lanvavio.ticketpia.data.helper

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.navigation.NavDirections
import androidx.navigation.findNavController
import jp.co.lanvavio.ticketpia.NavigationDirections
import jp.co.lanvavio.ticketpia.data.constant.Constants
import jp.co.lanvavio.ticketpia.domain.model.common.AppSettings

/**
 * All state sits in the companion object, so every caller in the process shares one back stack and
 * one saved tab.
 */
class TransitionHelper {
    companion object {

        /**
         * Directions recorded by transition, newest last; popTransition takes off the last one,
         * and only methods of this object change it.
         */
        private val backStack = ArrayList<NavDirections>()

        /**
         * Filled by createTransitionRestoreData, which appends and never clears, so repeated calls
         * add to whatever is already here.
         */
        var savedBackStack = arrayListOf<NavDirections>()

        /**
         * Starts at TOP, and the private setter means outside code changes it only through
         * setSavedTabBar.
         */
        var savedTabBar = Constants.TabBar.TOP
            private set

        /**
         * Saves the selected tab, as the callers' setter form.
         */
        fun setSavedTabBar(tabBar: Constants.TabBar) {
            savedTabBar = tabBar
        }

        /**
         * Only the first value of each query parameter counts, and a missing one becomes empty. A
         * non-empty lotRlsCd wins: ?eventCd=E1&rlsCd=R1&lotRlsCd=L1 opens the lottery release for
         * L1. Otherwise both eventCd and rlsCd must be non-empty, or no navigation happens.
         */
        fun transitionRls(view: View, uri: Uri) {
            val eventCd = uri.getQueryParameters("eventCd")
            val rlsCd = uri.getQueryParameters("rlsCd")
            val lotRlsCd = uri.getQueryParameters("lotRlsCd")
            val evtCd: String = if (eventCd.size >= 1) eventCd[0] else ""
            val rlCd: String = if (rlsCd.size >= 1) rlsCd[0] else ""
            val ltRls: String = if (lotRlsCd.size >= 1) lotRlsCd[0] else ""
            if (ltRls.isNotEmpty()) {
                transition(view, NavigationDirections.globalActionToLotRlsFragment(ltRls))
            } else {
                if (evtCd.isNotEmpty() && rlCd.isNotEmpty()) {
                    transition(view, NavigationDirections.globalActionToRlsFragment(evtCd, rlCd))
                }
            }
        }

        /**
         * Starts the view intent directly when a default handler resolves. Otherwise it offers
         * every matching activity in a chooser.
         */
        fun openBrowser(activity: Activity, urlString: String) {
            val uri = Uri.parse(urlString)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // From API 33 the flags must be passed as a ResolveInfoFlags object; older releases
            // take the plain int overload.
            val info = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                activity.packageManager.resolveActivity(
                    intent,
                    PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong())
                )
            } else {
                @Suppress("DEPRECATION")
                activity.packageManager.resolveActivity(
                    intent,
                    PackageManager.MATCH_DEFAULT_ONLY
                )
            }
            if (info != null) {
                activity.startActivity(intent)
            } else {
                val infolist = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    activity.packageManager.queryIntentActivities(
                        intent,
                        PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong())
                    )
                } else {
                    @Suppress("DEPRECATION")
                    activity.packageManager.queryIntentActivities(
                        intent,
                        PackageManager.MATCH_DEFAULT_ONLY
                    )
                }
                // Each match gets a copy of the view intent pinned to its package, so picking an
                // entry opens the URL in that specific app.
                val browserIntents = ArrayList<Intent>()
                infolist.forEach { resolveInfo ->
                    val browserIntent = Intent(intent)
                    browserIntent.setPackage(resolveInfo.activityInfo.packageName)
                    browserIntents.add(browserIntent)
                }
                // The chooser's own target is an empty intent, so the choices come only from
                // EXTRA_INITIAL_INTENTS.
                val chooserIntent = Intent.createChooser(Intent(), "ブラウザで開く")
                chooserIntent.putExtra(
                    Intent.EXTRA_INITIAL_INTENTS,
                    browserIntents.toTypedArray()
                )
                activity.startActivity(chooserIntent)
            }
        }

        /**
         * The direction is recorded before navigating, and any exception from finding the
         * controller or navigating is caught and ignored. The entry therefore stays in the list
         * even when navigation threw.
         */
        fun transition(currentView: View, direction: NavDirections) {
            backStack.add(direction)
            try {
                currentView.findNavController().navigate(direction)
            } catch (_: Exception) {

            }
        }

        /**
         * On an empty list lastOrNull gives null, and remove(null) leaves the list unchanged. Only
         * IllegalStateException is caught here, unlike in transition.
         */
        fun popTransition(view: View) {
            val direction = backStack.lastOrNull()
            backStack.remove(direction)
            try {
                view.findNavController().popBackStack()
            } catch (_: IllegalStateException) {

            }
        }

        /** transition(view, direction) in the View extension form. */
        @JvmName("transitionFrom")
        fun View.transition(direction: NavDirections) = transition(this, direction)

        /** popTransition(view) in the View extension form. */
        @JvmName("popTransitionFrom")
        fun View.popTransition() = popTransition(this)

        private fun isBackStack(): Boolean {
            return backStack.isNotEmpty()
        }

        fun backStackSize(): Int {
            return backStack.size
        }

        /**
         * Keeps only the oldest entry, so [A, B, C] becomes [A]. The early return stops first()
         * from being called on an empty list.
         */
        fun deleteBackStackSaveTop() {
            if (!isBackStack()) return
            val copy = backStack.clone() as ArrayList<*>
            backStack.clear()
            backStack.add(copy.first() as NavDirections)
        }

        /**
         * Moves every live entry to the end of savedBackStack. For example, saved [A] and live [B,
         * C] become saved [A, B, C] and live [].
         */
        fun createTransitionRestoreData() {
            savedBackStack.addAll(backStack.clone() as ArrayList<NavDirections>)
            backStack.clear()
        }

        fun deleteBackStack() {
            backStack.clear()
        }

        /**
         * These builders use a fixed host and put the given codes into the query as they are.
         */
        fun createArtistUrl(artistCd: String): String {
            return "https://ticket.example/pia/artist/artists.do?artistsCd=$artistCd"
        }

        fun createEventBundleUrl(eventBundleCd: String): String {
            return "https://ticket.example/pia/event/event.do?eventBundleCd=$eventBundleCd"
        }

        fun createEventUrl(eventCd: String): String {
            return "https://ticket.example/pia/event/event.do?eventCd=$eventCd"
        }
        
        fun createRefundUrl(eventCd: String): String {
            return "https://ticket.example/pia/rlsperf/NT0301S10InitAction.do?eventCd=$eventCd"
        }

        fun createSeatAssignUrl(eventCd: String, rlsCd: String): String {
            return "https://ticket.example/pia/ticketInformation.do?eventCd=$eventCd&rlsCd=$rlsCd"
        }

        /**
         * From here on the host comes from AppSettings for the named domain type, and each builder
         * adds only its own path.
         */
        fun createRlsPurchaseUrl(): String {
            val domain = AppSettings.get().getDomain(Constants.DomainType.TICKET_PIA.value)
            return "$domain/pia/rlsperf/PurchaseAction.do"
        }

        fun createLotRlsPurchaseUrl(): String {
            val domain = AppSettings.get().getDomain(Constants.DomainType.TICKET_PIA.value)
            return "$domain/pia/rlsperf/LotteryAction.do"
        }

        fun createTicketDetailUrl(): String {
            val domain = AppSettings.get().getDomain(Constants.DomainType.ACCOUNT_PIA.value)
            return "$domain/pia/digipoke/ticket.do"
        }

        fun createLotHistoryDetailUrl(): String {
            val domain = AppSettings.get().getDomain(Constants.DomainType.MD_ACCOUNT.value)
            return "$domain/pia/pre/entry.do"
        }

        fun createCloakURL(): String {
            val domain = AppSettings.get().getDomain(Constants.DomainType.CLOAK_PIA.value)
            return "$domain/item/list"
        }

        fun createVenueURL(): String {
            val domain = AppSettings.get().getDomain(Constants.DomainType.T_PIA.value)
            return "$domain/pia/venue/venue.do"
        }

        fun createPlsWebURL(eventCd: String?): String{
            val domain = AppSettings.get().getDomain(Constants.DomainType.PIA_LIVE_STREAM.value)
            return "$domain/event/$eventCd?aetpia"
        }



        fun createPurchaseTicketListUrl(): String{
            val domain = AppSettings.get().getDomain(Constants.DomainType.MD_ACCOUNT_PIA.value)
            return  "$domain/pia/digipoke/list.do"
        }

        fun createLotteryTicketListUrl(): String{
            val domain = AppSettings.get().getDomain(Constants.DomainType.MD_ACCOUNT_PIA.value)
            return  "$domain/pia/pre/list.do"
        }

        fun createSpeWebURL(eventCd: String?, rlsCd: String?): String{
            val domain = AppSettings.get().getDomain(Constants.DomainType.TICKET_PIA.value)
            return "$domain/sp/ticketInformation.do?eventCd=$eventCd&rlsCd=$rlsCd"
        }


    }
}
