/*
 * Binds the item_resale layout, a LinearLayout root with three text views: perf_date, ticket_info
 * and venue_name. inflate builds the tree and calls bind, which resolves the three IDs in that
 * order. bind returns the binding only when all are found, and reports the first absent one with a
 * NullPointerException. The root must be a LinearLayout for the final cast to pass.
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
 * The ID perf_date also appears in ItemOtherTicketBinding. Each binding searches only under the
 * root it was given, so lookups never cross from one inflated item to another.
 */
public final class ItemResaleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView perfDate;

  @NonNull
  public final TextView ticketInfo;

  @NonNull
  public final TextView venueName;

  private ItemResaleBinding(@NonNull LinearLayout rootView, @NonNull TextView perfDate,
      @NonNull TextView ticketInfo, @NonNull TextView venueName) {
    this.rootView = rootView;
    this.perfDate = perfDate;
    this.ticketInfo = ticketInfo;
    this.venueName = venueName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_resale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResaleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    // For example, with perf_date present and ticket_info absent, id is R.id.ticket_info at the
    // break, and venue_name is never looked up.
    missingId: {
      id = R.id.perf_date;
      TextView perfDate = ViewBindings.findChildViewById(rootView, id);
      if (perfDate == null) {
        break missingId;
      }

      id = R.id.ticket_info;
      TextView ticketInfo = ViewBindings.findChildViewById(rootView, id);
      if (ticketInfo == null) {
        break missingId;
      }

      id = R.id.venue_name;
      TextView venueName = ViewBindings.findChildViewById(rootView, id);
      if (venueName == null) {
        break missingId;
      }

      return new ItemResaleBinding((LinearLayout) rootView, perfDate, ticketInfo, venueName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
