/*
 * Sends screen-view events to Firebase Analytics, plus custom events under the single name
 * "tpiaapp", each carrying category, action, an optional label and a combined "item" string. One
 * shared instance is created on the first getInstance call and reused afterwards.
 */
package jp.co.lanvavio.ticketpia.data.helper

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent
import jp.co.lanvavio.ticketpia.data.constant.GAList

class FirebaseHelper private constructor(activity: Activity) {

    /**
     * Built from whichever activity first reaches getInstance; activities passed in later are not
     * used.
     */
    private val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(activity)

    fun setScreenName(screenName: GAList.ScreenName) {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, screenName.value)
        }
    }

    fun logEvent(category: GAList.CategoryValue, action: GAList.ActionValue, label: String? = null) {
        val bundle = Bundle().apply {
            putString("category", category.value)
            putString("action", action.value)
            label?.let { putString("label", it) }
        }
        // With category value c, action a and label l, item is c_a_l. It is c_a when the label is
        // null or the category is in itemNoLabelList, and the bundle still carries the label
        // either way.
        val item = if (!GAList.itemNoLabelList.contains(category)) {
            label?.let { "${category.value}_${action.value}_${it}" } ?: "${category.value}_${action.value}"
        } else {
            "${category.value}_${action.value}"
        }
        bundle.putString("item", item)
        firebaseAnalytics.logEvent("tpiaapp", bundle)
    }

    fun logEvent(category:String? = null, action:String? = null, label: String? = null) {
        val bundle = Bundle()
        var itemValue = ""
        category?.let {
            itemValue = itemParamBuilder(itemValue, category)
            bundle.putString("category", it)
        }
        action?.let {
            itemValue = itemParamBuilder(itemValue, action)
            bundle.putString("action", action)
        }
        label?.let {
            itemValue = itemParamBuilder(itemValue, label)
            bundle.putString("label", label)
        }

        // Only non-null parts are joined with underscores, so a null category with action a and
        // label l gives a_l. When all three are null, no item key is sent.
        if(itemValue.isNotEmpty()) {
            bundle.putString("item", itemValue)
        }
        firebaseAnalytics.logEvent("tpiaapp", bundle)
    }

    private fun itemParamBuilder(item: String, addParam: String): String =
        if(item.isNotEmpty()) "${item}_${addParam}" else addParam


    //Push送信一括
    fun logEventPushAll(uri: Uri) {
        var getLabel = uri.getQueryParameter("label")?: "none"
        // A missing or empty label query parameter is logged as none.
        if (getLabel.isEmpty()) getLabel = "none"
        logEvent(GAList.CategoryValue.PUSH, GAList.ActionValue.ALL, getLabel)
    }

    companion object {
        private var instance: FirebaseHelper? = null

        fun getInstance(activity: Activity): FirebaseHelper {
            instance?.let {
                return it
            }

            return FirebaseHelper(activity).also {
                instance = it
            }
        }
    }
}
