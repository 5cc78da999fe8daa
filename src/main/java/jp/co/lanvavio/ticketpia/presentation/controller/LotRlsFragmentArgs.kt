/*
 * Holds the one required lotRlsCd argument and converts it to and from a Bundle or a
 * SavedStateHandle under the same key. Both factories reject a missing key and a stored null
 * alike, throwing IllegalArgumentException. As a result, any instance they return carries a
 * non-null code.
 */
package jp.co.lanvavio.ticketpia.presentation.controller

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

public data class LotRlsFragmentArgs(
  public val lotRlsCd: String
) : NavArgs {
  /**
   * The key written here is the one fromBundle reads, so the two round-trip the value.
   */
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("lotRlsCd", this.lotRlsCd)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("lotRlsCd", this.lotRlsCd)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): LotRlsFragmentArgs {
      // The class loader is set before any read so values unparcelled from this bundle resolve
      // against the app's classes.
      bundle.setClassLoader(LotRlsFragmentArgs::class.java.classLoader)
      val __lotRlsCd : String?
      if (bundle.containsKey("lotRlsCd")) {
        __lotRlsCd = bundle.getString("lotRlsCd")
        // A key that is present but holds null is treated as an error, separately from an absent
        // key.
        if (__lotRlsCd == null) {
          throw IllegalArgumentException("Argument \"lotRlsCd\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"lotRlsCd\" is missing and does not have an android:defaultValue")
      }
      return LotRlsFragmentArgs(__lotRlsCd)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LotRlsFragmentArgs {
      val __lotRlsCd : String?
      if (savedStateHandle.contains("lotRlsCd")) {
        // Applies the same two checks as fromBundle, giving the same result for equivalent state.
        __lotRlsCd = savedStateHandle["lotRlsCd"]
        if (__lotRlsCd == null) {
          throw IllegalArgumentException("Argument \"lotRlsCd\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"lotRlsCd\" is missing and does not have an android:defaultValue")
      }
      return LotRlsFragmentArgs(__lotRlsCd)
    }
  }
}
