/*
 * Binds a selected-performance entry whose root is a LinearLayout. It inflates the layout and
 * finds a delete text, date and venue texts, a label, an inner ConstraintLayout, a separator and a
 * LinearLayout for seats, keeping each as a final field. Either inflate overload ends in bind.
 * bind checks the seven ids in order and throws a NullPointerException naming the first missing
 * one.
 */
package jp.co.lanvavio.ticketpia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.lanvavio.ticketpia.R;

public final class ItemSelectedPerformanceBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so bind needs the layout's root to be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView perfDate;

  /**
   * A LinearLayout inside the root tree, so callers can add child views to it.
   */
  @NonNull
  public final LinearLayout seatList;

  @NonNull
  public final TextView selectedLabel;

  /**
   * Found by id inside the root tree, so it is a view separate from the LinearLayout root.
   */
  @NonNull
  public final ConstraintLayout selectedPerformance;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView venueName;

  /**
   * Private; bind calls it only after all seven lookups succeed.
   */
  private ItemSelectedPerformanceBinding(@NonNull LinearLayout rootView, @NonNull TextView delete,
      @NonNull TextView perfDate, @NonNull LinearLayout seatList,
      @NonNull TextView selectedLabel, @NonNull ConstraintLayout selectedPerformance,
      @NonNull View separator, @NonNull TextView venueName) {
    this.rootView = rootView;
    this.delete = delete;
    this.perfDate = perfDate;
    this.seatList = seatList;
    this.selectedLabel = selectedLabel;
    this.selectedPerformance = selectedPerformance;
    this.separator = separator;
    this.venueName = venueName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectedPerformanceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left unattached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectedPerformanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached; if attachToParent is true, the root is then added to parent, which must
    // be non-null.
    View root = inflater.inflate(R.layout.item_selected_performance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectedPerformanceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // delete is checked first. If it and venue_name are both missing, the message names delete.
      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.perf_date;
      TextView perfDate = ViewBindings.findChildViewById(rootView, id);
      if (perfDate == null) {
        break missingId;
      }

      id = R.id.seat_list;
      LinearLayout seatList = ViewBindings.findChildViewById(rootView, id);
      if (seatList == null) {
        break missingId;
      }

      id = R.id.selected_label;
      TextView selectedLabel = ViewBindings.findChildViewById(rootView, id);
      if (selectedLabel == null) {
        break missingId;
      }

      id = R.id.selected_performance;
      ConstraintLayout selectedPerformance = ViewBindings.findChildViewById(rootView, id);
      if (selectedPerformance == null) {
        break missingId;
      }

      // The separator id also appears in ItemSelectSeatTicketsNotesBinding. This lookup is limited
      // to this rootView's tree, so the two bindings never pick up each other's views.
      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.venue_name;
      TextView venueName = ViewBindings.findChildViewById(rootView, id);
      if (venueName == null) {
        break missingId;
      }

      // The cast to LinearLayout runs after all seven lookups. A root of another type throws
      // ClassCastException, not the missing-view message.
      return new ItemSelectedPerformanceBinding((LinearLayout) rootView, delete, perfDate,
          seatList, selectedLabel, selectedPerformance, separator, venueName);
    }
    // Resolves the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
