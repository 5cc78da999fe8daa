/*
 * Binds item_search_sales_status_cell, whose root is a LinearLayout, to a separator, a checkbox
 * and a TextView. Either inflate overload builds the layout and passes it to bind. bind resolves
 * the three IDs in order and throws with the name of the first one missing.
 */
package jp.co.lanvavio.ticketpia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.lanvavio.ticketpia.R;

public final class ItemSearchSalesStatusCellBinding implements ViewBinding {
  /**
   * getRoot returns this typed as LinearLayout, so callers can use LinearLayout methods without
   * casting.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View saleSeparator;

  @NonNull
  public final CheckBox saleStatusCheckbox;

  /**
   * The field keeps the layout ID's name textView4 as it stands.
   */
  @NonNull
  public final TextView textView4;

  private ItemSearchSalesStatusCellBinding(@NonNull LinearLayout rootView,
      @NonNull View saleSeparator, @NonNull CheckBox saleStatusCheckbox,
      @NonNull TextView textView4) {
    this.rootView = rootView;
    this.saleSeparator = saleSeparator;
    this.saleStatusCheckbox = saleStatusCheckbox;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchSalesStatusCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchSalesStatusCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root that bind casts, not
    // parent.
    View root = inflater.inflate(R.layout.item_search_sales_status_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchSalesStatusCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sale_separator;
      View saleSeparator = ViewBindings.findChildViewById(rootView, id);
      if (saleSeparator == null) {
        break missingId;
      }

      id = R.id.sale_status_checkbox;
      CheckBox saleStatusCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (saleStatusCheckbox == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three children are found, so a root of
      // another class throws ClassCastException here.
      return new ItemSearchSalesStatusCellBinding((LinearLayout) rootView, saleSeparator,
          saleStatusCheckbox, textView4);
    }
    // For example, a layout lacking sale_status_checkbox passes the separator lookup and then
    // stops here with a message naming sale_status_checkbox.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
