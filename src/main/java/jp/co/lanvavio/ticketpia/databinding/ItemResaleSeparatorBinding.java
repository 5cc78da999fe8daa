/*
 * Wraps the item_resale_separator layout, which has no child views to bind, so the object holds
 * only its root view. inflate builds the view, and bind just checks it for null before wrapping
 * it.
 */
package jp.co.lanvavio.ticketpia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jp.co.lanvavio.ticketpia.R;

/**
 * The root is typed as plain View because no cast is applied, so a root of any view type can be
 * bound.
 */
public final class ItemResaleSeparatorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemResaleSeparatorBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResaleSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResaleSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_resale_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResaleSeparatorBinding bind(@NonNull View rootView) {
    // A null argument fails here with the message rootView instead of producing a binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemResaleSeparatorBinding(rootView);
  }
}
