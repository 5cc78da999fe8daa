/*
 * Binds the item_lot_rls_performance_seat layout, exposing a ConstraintLayout root, a
 * FlexboxLayout from the flexbox library, a plain Button and several text and image views as typed
 * fields. inflate creates the tree from the layout resource and hands it to bind, which finds nine
 * required children in order and builds the binding only after all of them succeed. The first
 * child that cannot be found ends bind with an exception naming that ID.
 */
package jp.co.lanvavio.ticketpia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.lanvavio.ticketpia.R;

public final class ItemLotRlsPerformanceSeatBinding implements ViewBinding {
  /**
   * The root passed to bind, returned by getRoot; it is not the same view as the child held in
   * button.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout child whose ID is R.id.button; the Button widget itself is
   * selectSeatButton.
   */
  @NonNull
  public final ConstraintLayout button;

  @NonNull
  public final ImageView checkedIcon;

  @NonNull
  public final TextView seatNotAllowed;

  /**
   * Written with the fully qualified class name, so the file needs no import for the flexbox type.
   */
  @NonNull
  public final com.google.android.flexbox.FlexboxLayout seatReleaseStatus;

  @NonNull
  public final LinearLayout seatTextList;

  @NonNull
  public final Button selectSeatButton;

  @NonNull
  public final ConstraintLayout selectedSeatButton;

  @NonNull
  public final TextView selectedSeatButtonText;

  @NonNull
  public final TextView zoneName;

  private ItemLotRlsPerformanceSeatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout button, @NonNull ImageView checkedIcon,
      @NonNull TextView seatNotAllowed,
      @NonNull com.google.android.flexbox.FlexboxLayout seatReleaseStatus,
      @NonNull LinearLayout seatTextList, @NonNull Button selectSeatButton,
      @NonNull ConstraintLayout selectedSeatButton, @NonNull TextView selectedSeatButtonText,
      @NonNull TextView zoneName) {
    this.rootView = rootView;
    this.button = button;
    this.checkedIcon = checkedIcon;
    this.seatNotAllowed = seatNotAllowed;
    this.seatReleaseStatus = seatReleaseStatus;
    this.seatTextList = seatTextList;
    this.selectSeatButton = selectSeatButton;
    this.selectedSeatButton = selectedSeatButton;
    this.selectedSeatButtonText = selectedSeatButtonText;
    this.zoneName = zoneName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLotRlsPerformanceSeatBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent and no attaching, so the caller adds the root to a hierarchy
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLotRlsPerformanceSeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches only through the addView below, which requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_lot_rls_performance_seat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLotRlsPerformanceSeatBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing breaks out to report its ID.
    int id;
    // Each break leaves this block with id set to the lookup that just failed, and skips the
    // constructor call.
    missingId: {
      id = R.id.button;
      ConstraintLayout button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.checked_icon;
      ImageView checkedIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkedIcon == null) {
        break missingId;
      }

      id = R.id.seat_not_allowed;
      TextView seatNotAllowed = ViewBindings.findChildViewById(rootView, id);
      if (seatNotAllowed == null) {
        break missingId;
      }

      id = R.id.seat_release_status;
      // findChildViewById is generic, so the type check happens on assignment: a view with this ID
      // that is not a FlexboxLayout throws ClassCastException rather than reaching the missing-ID
      // branch.
      com.google.android.flexbox.FlexboxLayout seatReleaseStatus = ViewBindings.findChildViewById(rootView, id);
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

      // selected_seat_button and select_seat_button are separate IDs with different types, a
      // ConstraintLayout here and a Button above, so each is looked up on its own.
      id = R.id.selected_seat_button;
      ConstraintLayout selectedSeatButton = ViewBindings.findChildViewById(rootView, id);
      if (selectedSeatButton == null) {
        break missingId;
      }

      id = R.id.selected_seat_button_text;
      TextView selectedSeatButtonText = ViewBindings.findChildViewById(rootView, id);
      if (selectedSeatButtonText == null) {
        break missingId;
      }

      id = R.id.zone_name;
      TextView zoneName = ViewBindings.findChildViewById(rootView, id);
      if (zoneName == null) {
        break missingId;
      }

      // Runs only when all nine children were found; the ConstraintLayout cast of the root happens
      // here, after the child checks.
      return new ItemLotRlsPerformanceSeatBinding((ConstraintLayout) rootView, button, checkedIcon,
          seatNotAllowed, seatReleaseStatus, seatTextList, selectSeatButton, selectedSeatButton,
          selectedSeatButtonText, zoneName);
    }
    // For example, if zone_name alone is missing, every earlier lookup succeeds, id ends as
    // R.id.zone_name, and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
