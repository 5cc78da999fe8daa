/*
 * Binds the item_plsweb_status_label layout, a LinearLayout root holding a single text view with
 * ID plsweb_status_label. With only one required child, bind checks it directly instead of using a
 * labeled block. It either returns the binding or throws a NullPointerException naming that ID.
 */
package jp.co.lanvavio.ticketpia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.lanvavio.ticketpia.R;

public final class ItemPlswebStatusLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView plswebStatusLabel;

  private ItemPlswebStatusLabelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView plswebStatusLabel) {
    this.rootView = rootView;
    this.plswebStatusLabel = plswebStatusLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlswebStatusLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlswebStatusLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_plsweb_status_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlswebStatusLabelBinding bind(@NonNull View rootView) {
    // The lookup searches beneath rootView for the ID. A null result means the given tree lacks
    // that view.
    TextView plswebStatusLabel = ViewBindings.findChildViewById(rootView, R.id.plsweb_status_label);
    if (plswebStatusLabel == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.plsweb_status_label);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast assumes the layout root is a LinearLayout; binding a root of any other type throws
    // ClassCastException here.
    return new ItemPlswebStatusLabelBinding((LinearLayout) rootView, plswebStatusLabel);
  }
}
