/*
 * Binds a notes row. It inflates the row's layout, finds a border view and a note text by id, and
 * keeps them beside the root ConstraintLayout. Both inflate overloads end in bind. bind throws a
 * NullPointerException naming the first of the two ids it cannot find.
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

public final class ItemSelectSeatOrderNotesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held only as a View, so the view under border_view may be of any type.
   */
  @NonNull
  public final View borderView;

  /**
   * 注意文言
   */
  @NonNull
  public final TextView noteText;

  /**
   * Called only from bind, once both views were found.
   */
  private ItemSelectSeatOrderNotesBinding(@NonNull ConstraintLayout rootView,
      @NonNull View borderView, @NonNull TextView noteText) {
    this.rootView = rootView;
    this.borderView = borderView;
    this.noteText = noteText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectSeatOrderNotesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectSeatOrderNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached. If attachToParent is true, the root is then added to parent, which must
    // be non-null.
    View root = inflater.inflate(R.layout.item_select_seat_order_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectSeatOrderNotesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // border_view is checked first. If both views are missing, the message names border_view and
      // note_text is never searched.
      id = R.id.border_view;
      View borderView = ViewBindings.findChildViewById(rootView, id);
      if (borderView == null) {
        break missingId;
      }

      id = R.id.note_text;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after both
      // checks pass.
      return new ItemSelectSeatOrderNotesBinding((ConstraintLayout) rootView, borderView, noteText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
