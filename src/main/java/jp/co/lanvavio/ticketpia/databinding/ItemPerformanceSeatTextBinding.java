/*
 * Binds the item_performance_seat_text layout, a ConstraintLayout root holding text views with IDs
 * seat_comment, seat_name and seat_price. inflate creates the tree and passes its root to bind,
 * which looks up the three views by ID. bind constructs the binding only when all three exist;
 * otherwise it throws a NullPointerException naming the first one absent.
 */
package jp.co.lanvavio.ticketpia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.lanvavio.ticketpia.R;

public final class ItemPerformanceSeatTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView seatComment;

  @NonNull
  public final TextView seatName;

  @NonNull
  public final TextView seatPrice;

  /**
   * Called only from bind, after every view is known to be non-null. The three TextView parameters
   * share one type, so their order must match the call in bind or views would land in the wrong
   * fields.
   */
  private ItemPerformanceSeatTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView seatComment, @NonNull TextView seatName, @NonNull TextView seatPrice) {
    this.rootView = rootView;
    this.seatComment = seatComment;
    this.seatName = seatName;
    this.seatPrice = seatPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPerformanceSeatTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPerformanceSeatTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_performance_seat_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPerformanceSeatTextBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    // Lookup order is seat_comment, seat_name, seat_price. With both seat_name and seat_price
    // absent, the break happens at seat_name, and only that ID appears in the message.
    missingId: {
      id = R.id.seat_comment;
      TextView seatComment = ViewBindings.findChildViewById(rootView, id);
      if (seatComment == null) {
        break missingId;
      }

      id = R.id.seat_name;
      TextView seatName = ViewBindings.findChildViewById(rootView, id);
      if (seatName == null) {
        break missingId;
      }

      id = R.id.seat_price;
      TextView seatPrice = ViewBindings.findChildViewById(rootView, id);
      if (seatPrice == null) {
        break missingId;
      }

      return new ItemPerformanceSeatTextBinding((ConstraintLayout) rootView, seatComment, seatName,
          seatPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
