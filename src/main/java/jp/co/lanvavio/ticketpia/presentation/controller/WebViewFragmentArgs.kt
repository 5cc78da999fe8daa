/*
 * Holds the arguments that a web-view screen is opened with, and converts them to and from a
 * Bundle or a SavedStateHandle under fixed string keys. toBundle and toSavedStateHandle write
 * every field under its property name. fromBundle and fromSavedStateHandle read the same keys back
 * and substitute the constructor defaults for absent keys, so the keys and defaults in all four
 * places must stay in step. Only url is required, and reading without it throws
 * IllegalArgumentException. WebViewType, HttpMethod and ViewName values are stored as Parcelable
 * when the type implements it, otherwise as Serializable.
 */
package jp.co.lanvavio.ticketpia.presentation.controller

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import jp.co.lanvavio.ticketpia.data.constant.Constants.HttpMethod
import jp.co.lanvavio.ticketpia.data.constant.Constants.ViewName
import jp.co.lanvavio.ticketpia.data.constant.Constants.WebViewType

/**
 * When a field's name or default changes, the literal key and fallback value in all four
 * conversion methods must change too. For example, WebViewFragmentArgs(url = u) survives toBundle
 * followed by fromBundle as an equal instance, because every default is written out and read back
 * under the same key.
 */
data class WebViewFragmentArgs(
  val url: String,
  val webViewType: WebViewType = WebViewType.SLIDE,
  val params: String? = null,
  val method: HttpMethod = HttpMethod.GET,
  val isBlankOpen: Boolean = false,
  val isNormalContents: Boolean = false,
  val isGoBack: Boolean = true,
  val isHistory: Boolean = false,
  val viewName: ViewName = ViewName.NONE,
  val isFCFS: Boolean = false
) : NavArgs {
  /**
   * Writes all ten fields, defaults included, so the receiver reads explicit values. params is put
   * even when null, and fromBundle reads that back as null.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    // The check is on the declared class, so the branch taken is fixed per type and does not
    // depend on the value. If the type implements neither interface, no webViewType entry is
    // written, and fromBundle then falls back to SLIDE.
    if (Parcelable::class.java.isAssignableFrom(WebViewType::class.java)) {
      result.putParcelable("webViewType", this.webViewType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(WebViewType::class.java)) {
      result.putSerializable("webViewType", this.webViewType as Serializable)
    }
    result.putString("url", this.url)
    result.putString("params", this.params)
    // Same Parcelable-first choice as for webViewType; an unwritten method key reads back as GET.
    if (Parcelable::class.java.isAssignableFrom(HttpMethod::class.java)) {
      result.putParcelable("method", this.method as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(HttpMethod::class.java)) {
      result.putSerializable("method", this.method as Serializable)
    }
    result.putBoolean("isBlankOpen", this.isBlankOpen)
    result.putBoolean("isNormalContents", this.isNormalContents)
    result.putBoolean("isGoBack", this.isGoBack)
    result.putBoolean("isHistory", this.isHistory)
    if (Parcelable::class.java.isAssignableFrom(ViewName::class.java)) {
      result.putParcelable("viewName", this.viewName as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ViewName::class.java)) {
      result.putSerializable("viewName", this.viewName as Serializable)
    }
    result.putBoolean("isFCFS", this.isFCFS)
    return result
  }

  /**
   * Mirrors toBundle key for key, with the same Parcelable-first choice, so fromSavedStateHandle
   * finds every value under the name it expects.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(WebViewType::class.java)) {
      result.set("webViewType", this.webViewType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(WebViewType::class.java)) {
      result.set("webViewType", this.webViewType as Serializable)
    }
    result.set("url", this.url)
    // Setting a null value still creates the key, so fromSavedStateHandle sees contains("params")
    // as true and reads null instead of taking the absent-key branch.
    result.set("params", this.params)
    if (Parcelable::class.java.isAssignableFrom(HttpMethod::class.java)) {
      result.set("method", this.method as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(HttpMethod::class.java)) {
      result.set("method", this.method as Serializable)
    }
    result.set("isBlankOpen", this.isBlankOpen)
    result.set("isNormalContents", this.isNormalContents)
    result.set("isGoBack", this.isGoBack)
    result.set("isHistory", this.isHistory)
    if (Parcelable::class.java.isAssignableFrom(ViewName::class.java)) {
      result.set("viewName", this.viewName as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ViewName::class.java)) {
      result.set("viewName", this.viewName as Serializable)
    }
    result.set("isFCFS", this.isFCFS)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): WebViewFragmentArgs {
      // The class loader is set before any read so that Parcelable values in the bundle can be
      // rebuilt with this app's classes.
      bundle.classLoader = WebViewFragmentArgs::class.java.classLoader
      val __webViewType : WebViewType
      // An absent key and a stored null are handled differently: an absent key yields SLIDE, while
      // a stored null throws IllegalArgumentException.
      if (bundle.containsKey("webViewType")) {
        if (Parcelable::class.java.isAssignableFrom(WebViewType::class.java) ||
            Serializable::class.java.isAssignableFrom(WebViewType::class.java)) {
          // bundle.get returns Any?. A null entry passes the cast to WebViewType? and is then
          // rejected by the elvis. A value of another type raises ClassCastException at the cast.
          __webViewType = bundle.get("webViewType") as WebViewType?
              ?: throw IllegalArgumentException("Argument \"webViewType\" is marked as non-null but was passed a null value.")
        } else {
          // Reached only when the declared type implements neither interface; the key is present
          // but cannot be read.
          throw UnsupportedOperationException(WebViewType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __webViewType = WebViewType.SLIDE
      }
      val __url : String
      // url has no default. A missing key and a stored null both throw IllegalArgumentException,
      // and this is the only required-argument check.
      if (bundle.containsKey("url")) {
        __url = bundle.getString("url")
            ?: throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
      } else {
        throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
      }
      val __params : String?
      if (bundle.containsKey("params")) {
        // params accepts null either way, because getString returns null for a key mapped to null.
        __params = bundle.getString("params")
      } else {
        __params = null
      }
      val __method : HttpMethod
      if (bundle.containsKey("method")) {
        if (Parcelable::class.java.isAssignableFrom(HttpMethod::class.java) ||
            Serializable::class.java.isAssignableFrom(HttpMethod::class.java)) {
          __method = bundle.get("method") as HttpMethod?
              ?: throw IllegalArgumentException("Argument \"method\" is marked as non-null but was passed a null value.")
        } else {
          throw UnsupportedOperationException(HttpMethod::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __method = HttpMethod.GET
      }
      val __isBlankOpen : Boolean
      if (bundle.containsKey("isBlankOpen")) {
        // getBoolean returns false when the stored value is not a boolean, so a wrongly typed
        // entry becomes false instead of throwing.
        __isBlankOpen = bundle.getBoolean("isBlankOpen")
      } else {
        __isBlankOpen = false
      }
      val __isNormalContents : Boolean
      if (bundle.containsKey("isNormalContents")) {
        __isNormalContents = bundle.getBoolean("isNormalContents")
      } else {
        __isNormalContents = false
      }
      val __isGoBack : Boolean
      if (bundle.containsKey("isGoBack")) {
        __isGoBack = bundle.getBoolean("isGoBack")
      } else {
        // isGoBack is the only flag whose default is true, matching the constructor default.
        __isGoBack = true
      }
      val __isHistory : Boolean
      if (bundle.containsKey("isHistory")) {
        __isHistory = bundle.getBoolean("isHistory")
      } else {
        __isHistory = false
      }
      val __viewName : ViewName
      if (bundle.containsKey("viewName")) {
        if (Parcelable::class.java.isAssignableFrom(ViewName::class.java) ||
            Serializable::class.java.isAssignableFrom(ViewName::class.java)) {
          __viewName = bundle.get("viewName") as ViewName?
              ?: throw IllegalArgumentException("Argument \"viewName\" is marked as non-null but was passed a null value.")
        } else {
          throw UnsupportedOperationException(ViewName::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __viewName = ViewName.NONE
      }
      val __isFCFS : Boolean
      if (bundle.containsKey("isFCFS")) {
        __isFCFS = bundle.getBoolean("isFCFS")
      } else {
        __isFCFS = false
      }
      // Arguments are passed by position in constructor order, with url first. Swapping two
      // Boolean arguments would still compile and would mix up the flags.
      return WebViewFragmentArgs(__url, __webViewType, __params, __method, __isBlankOpen,
          __isNormalContents, __isGoBack, __isHistory, __viewName, __isFCFS)
    }

    /**
     * Follows the same contract as fromBundle but reads from a SavedStateHandle, with no class
     * loader step. Unlike fromBundle, a null stored under a Boolean key throws
     * IllegalArgumentException instead of reading as false.
     */
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): WebViewFragmentArgs {
      val __webViewType : WebViewType?
      if (savedStateHandle.contains("webViewType")) {
        if (Parcelable::class.java.isAssignableFrom(WebViewType::class.java) ||
            Serializable::class.java.isAssignableFrom(WebViewType::class.java)) {
          // A stored null is rejected by the elvis, matching the webViewType rule in fromBundle.
          __webViewType = savedStateHandle.get<WebViewType?>("webViewType")
              ?: throw IllegalArgumentException("Argument \"webViewType\" is marked as non-null but was passed a null value")
        } else {
          throw UnsupportedOperationException(WebViewType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __webViewType = WebViewType.SLIDE
      }
      val __url : String?
      if (savedStateHandle.contains("url")) {
        // __url is declared nullable so the explicit check below can throw. After the check,
        // Kotlin smart-casts it to String for the constructor call.
        __url = savedStateHandle["url"]
        if (__url == null) {
          throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
      }
      val __params : String?
      if (savedStateHandle.contains("params")) {
        __params = savedStateHandle["params"]
      } else {
        __params = null
      }
      val __method : HttpMethod?
      if (savedStateHandle.contains("method")) {
        if (Parcelable::class.java.isAssignableFrom(HttpMethod::class.java) ||
            Serializable::class.java.isAssignableFrom(HttpMethod::class.java)) {
          __method = savedStateHandle.get<HttpMethod?>("method")
              ?: throw IllegalArgumentException("Argument \"method\" is marked as non-null but was passed a null value")
        } else {
          throw UnsupportedOperationException(HttpMethod::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __method = HttpMethod.GET
      }
      val __isBlankOpen : Boolean?
      if (savedStateHandle.contains("isBlankOpen")) {
        // Each Boolean is read as nullable and checked. A non-null result is smart-cast to Boolean
        // when passed to the constructor.
        __isBlankOpen = savedStateHandle["isBlankOpen"]
        if (__isBlankOpen == null) {
          throw IllegalArgumentException("Argument \"isBlankOpen\" of type boolean does not support null values")
        }
      } else {
        __isBlankOpen = false
      }
      val __isNormalContents : Boolean?
      if (savedStateHandle.contains("isNormalContents")) {
        __isNormalContents = savedStateHandle["isNormalContents"]
        if (__isNormalContents == null) {
          throw IllegalArgumentException("Argument \"isNormalContents\" of type boolean does not support null values")
        }
      } else {
        __isNormalContents = false
      }
      val __isGoBack : Boolean?
      if (savedStateHandle.contains("isGoBack")) {
        __isGoBack = savedStateHandle["isGoBack"]
        if (__isGoBack == null) {
          throw IllegalArgumentException("Argument \"isGoBack\" of type boolean does not support null values")
        }
      } else {
        // The absent-key default true matches both the constructor and fromBundle.
        __isGoBack = true
      }
      val __isHistory : Boolean?
      if (savedStateHandle.contains("isHistory")) {
        __isHistory = savedStateHandle["isHistory"]
        if (__isHistory == null) {
          throw IllegalArgumentException("Argument \"isHistory\" of type boolean does not support null values")
        }
      } else {
        __isHistory = false
      }
      val __viewName : ViewName?
      if (savedStateHandle.contains("viewName")) {
        if (Parcelable::class.java.isAssignableFrom(ViewName::class.java) ||
            Serializable::class.java.isAssignableFrom(ViewName::class.java)) {
          __viewName = savedStateHandle.get<ViewName?>("viewName")
              ?: throw IllegalArgumentException("Argument \"viewName\" is marked as non-null but was passed a null value")
        } else {
          throw UnsupportedOperationException(ViewName::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // NONE is used only when the key is absent. A stored null throws, as above.
        __viewName = ViewName.NONE
      }
      val __isFCFS : Boolean?
      if (savedStateHandle.contains("isFCFS")) {
        __isFCFS = savedStateHandle["isFCFS"]
        if (__isFCFS == null) {
          throw IllegalArgumentException("Argument \"isFCFS\" of type boolean does not support null values")
        }
      } else {
        __isFCFS = false
      }
      // Every nullable local has been either assigned a default or null-checked, so each one
      // smart-casts to its non-null constructor parameter type.
      return WebViewFragmentArgs(__url, __webViewType, __params, __method, __isBlankOpen,
          __isNormalContents, __isGoBack, __isHistory, __viewName, __isFCFS)
    }
  }
}
