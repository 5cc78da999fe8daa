/*
 * Holds typed references to the views of the item_todo_perf_list layout: a performance date with
 * its label and a ticket-info label and list. inflate creates the layout and passes its root to
 * bind. bind finds each of the four children by ID and builds the binding only if all of them
 * exist. Otherwise it throws with the name of the first missing one.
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

/**
 * Implements ViewBinding so that generic code can obtain the row's root through getRoot.
 */
public final class ItemTodoPerfListBinding implements ViewBinding {
  /**
   * Root of the row, exposed through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView perfDate;

  @NonNull
  public final TextView perfDateLabel;

  @NonNull
  public final TextView ticketInfoLabel;

  /**
   * Typed as LinearLayout, so callers can add child views under the ticket-info label.
   */
  @NonNull
  public final LinearLayout ticketInfoList;

  private ItemTodoPerfListBinding(@NonNull LinearLayout rootView, @NonNull TextView perfDate,
      @NonNull TextView perfDateLabel, @NonNull TextView ticketInfoLabel,
      @NonNull LinearLayout ticketInfoList) {
    this.rootView = rootView;
    this.perfDate = perfDate;
    this.perfDateLabel = perfDateLabel;
    this.ticketInfoLabel = ticketInfoLabel;
    this.ticketInfoList = ticketInfoList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTodoPerfListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is passed as false so that the inflater returns the row root for bind. If
   * attaching was asked for, the root is added afterwards, so parent must be non-null in that
   * case.
   */
  @NonNull
  public static ItemTodoPerfListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_todo_perf_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the cast in the constructor call throws.
   */
  @NonNull
  public static ItemTodoPerfListBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block. On success it returns from inside, and a break leaves id set to the ID that
    // was not found.
    missingId: {
      id = R.id.perf_date;
      TextView perfDate = ViewBindings.findChildViewById(rootView, id);
      if (perfDate == null) {
        break missingId;
      }

      id = R.id.perf_date_label;
      TextView perfDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (perfDateLabel == null) {
        break missingId;
      }

      id = R.id.ticket_info_label;
      TextView ticketInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketInfoLabel == null) {
        break missingId;
      }

      id = R.id.ticket_info_list;
      LinearLayout ticketInfoList = ViewBindings.findChildViewById(rootView, id);
      if (ticketInfoList == null) {
        break missingId;
      }

      // All four lookups were non-null.
      return new ItemTodoPerfListBinding((LinearLayout) rootView, perfDate, perfDateLabel,
          ticketInfoLabel, ticketInfoList);
    }
    // Reports only the first missing view in lookup order. For example, a missing perf_date_label
    // stops binding before ticket_info_label is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
