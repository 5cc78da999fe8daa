/*
 * Gives typed access to the layout_lot_rls_body layout, whose root LinearLayout is the only bound
 * view. Inflation passes the new view to bind. bind makes no child lookups: it exposes the root
 * twice, as rootView and as lotRlsBody.
 */
package jp.co.lanvavio.ticketpia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jp.co.lanvavio.ticketpia.R;

public final class LayoutLotRlsBodyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lotRlsBody;

  private LayoutLotRlsBodyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lotRlsBody) {
    this.rootView = rootView;
    this.lotRlsBody = lotRlsBody;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLotRlsBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLotRlsBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_lot_rls_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLotRlsBodyBinding bind(@NonNull View rootView) {
    // An explicit null check is needed because, with no child lookups, nothing else would reject a
    // null root before construction.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is its own lotRlsBody, so both fields refer to one LinearLayout. A root of any
    // other type throws ClassCastException.
    LinearLayout lotRlsBody = (LinearLayout) rootView;

    return new LayoutLotRlsBodyBinding((LinearLayout) rootView, lotRlsBody);
  }
}
