/*
 * Initializes AldabexHelper with this application instance when the process starts.
 */
package jp.co.lanvavio.ticketpia

import jp.co.lanvavio.ticketpia.data.helper.AldabexHelper

class Application : android.app.Application() {

    override fun onCreate() {
        super.onCreate()
        AldabexHelper.initialize(this)
    }
}
