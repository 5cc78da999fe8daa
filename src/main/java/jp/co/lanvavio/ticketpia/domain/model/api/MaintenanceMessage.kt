package jp.co.lanvavio.ticketpia.domain.model.api

import kotlinx.serialization.Serializable

@Serializable
data class MaintenanceMessage(
    var title: String,
    var message: String
) {
    /**
     * Only the exact form <br/> becomes a newline; <br> or <br /> stay as written.
     */
    init {
        this.message = this.message.replace("<br/>", "\n")
    }
}
