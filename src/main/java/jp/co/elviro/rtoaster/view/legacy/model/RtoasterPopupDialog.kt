/*
 * Subclasses Dialog, mirroring its three constructors, and adds mutable nullable location,
 * elementId and sessionId fields. Each field stays null until a caller assigns it, because no
 * constructor sets them.
 */
package jp.co.elviro.rtoaster.view.legacy.model

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import jp.co.elviro.rtoaster.core.data.ElementId
import jp.co.elviro.rtoaster.core.data.Location
import jp.co.elviro.rtoaster.core.data.SessionId

open class RtoasterPopupDialog: Dialog {

    constructor(context: Context): super(context)

    constructor(context: Context, themeResId: Int): super(context, themeResId)

    protected constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?):
            super(context, cancelable, cancelListener)

    var location: Location? = null
    var elementId: ElementId? = null
    var sessionId: SessionId? = null
}
