/*
 * Wraps the inflated item_rls_performance_seat layout and exposes six of its descendant views as
 * final fields, so callers reach them without repeated lookups. Callers either inflate a new
 * layout through one of the two inflate overloads, both of which end in bind, or pass an existing
 * root view to bind directly. bind resolves every view by resource ID and throws an exception
 * naming the first one it cannot find. As a result, a constructed instance holds non-null
 * references in all fields.
 */
package jp.co.lanvavio.ticketpia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

import jp.co.lanvavio.ticketpia.R;

public final class ItemRlsPerformanceSeatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Despite its name, this field holds a ConstraintLayout inside the root; the actual Button is
   * selectSeatButton.
   */
  @NonNull
  public final ConstraintLayout button;

  @NonNull
  public final FlexboxLayout seatReleaseStatus;

  @NonNull
  public final LinearLayout seatTextList;

  @NonNull
  public final Button selectSeatButton;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView zoneName;

  private ItemRlsPerformanceSeatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout button, @NonNull FlexboxLayout seatReleaseStatus,
      @NonNull LinearLayout seatTextList, @NonNull Button selectSeatButton,
      @NonNull View separator, @NonNull TextView zoneName) {
    this.rootView = rootView;
    this.button = button;
    this.seatReleaseStatus = seatReleaseStatus;
    this.seatTextList = seatTextList;
    this.selectSeatButton = selectSeatButton;
    this.separator = separator;
    this.zoneName = zoneName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRlsPerformanceSeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRlsPerformanceSeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view, so the root is added at most once, below. When attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_rls_performance_seat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRlsPerformanceSeatBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup just attempted, so breaking out of this labeled block
    // leaves it naming the view that was not found.
    missingId: {
      id = R.id.button;
      ConstraintLayout button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.seat_release_status;
      FlexboxLayout seatReleaseStatus = ViewBindings.findChildViewById(rootView, id);
      if (seatReleaseStatus == null) {
        break missingId;
      }

      id = R.id.seat_text_list;
      LinearLayout seatTextList = ViewBindings.findChildViewById(rootView, id);
      if (seatTextList == null) {
        break missingId;
      }

      id = R.id.select_seat_button;
      Button selectSeatButton = ViewBindings.findChildViewById(rootView, id);
      if (selectSeatButton == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.zone_name;
      TextView zoneName = ViewBindings.findChildViewById(rootView, id);
      if (zoneName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other class throws
      // ClassCastException here even when all six children were found.
      return new ItemRlsPerformanceSeatBinding((ConstraintLayout) rootView, button,
          seatReleaseStatus, seatTextList, selectSeatButton, separator, zoneName);
    }
    // getResourceName turns the numeric ID into its package:type/name form; for example, a missing
    // zone_name yields a message ending in id/zone_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
