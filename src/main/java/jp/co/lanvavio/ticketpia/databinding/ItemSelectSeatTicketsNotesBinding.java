/*
 * Binds a notes block. It inflates the layout, finds an annotation text, a note text and a
 * separator view by id, and keeps them with the root ConstraintLayout. Either inflate overload
 * ends in bind. bind throws a NullPointerException naming the first of the three ids it cannot
 * find.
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

/**
 * チケットの注意事項
 */
public final class ItemSelectSeatTicketsNotesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 注釈文言
   */
  @NonNull
  public final TextView annotationText;

  /**
   * 注意文言
   */
  @NonNull
  public final TextView noteText;

  /**
   * 区切り線
   */
  @NonNull
  public final View separator;

  /**
   * Private; reached only from bind after all three views were found.
   */
  private ItemSelectSeatTicketsNotesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView annotationText, @NonNull TextView noteText, @NonNull View separator) {
    this.rootView = rootView;
    this.annotationText = annotationText;
    this.noteText = noteText;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectSeatTicketsNotesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is unattached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectSeatTicketsNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params during inflation. When attachToParent is true, it must
    // be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_select_seat_tickets_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectSeatTicketsNotesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // annotation_text is checked first. If it and separator are both missing, the message names
      // annotation_text.
      id = R.id.annotation_text;
      TextView annotationText = ViewBindings.findChildViewById(rootView, id);
      if (annotationText == null) {
        break missingId;
      }

      id = R.id.note_text;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.separator;
      // Typed only as View, so any kind of view under the separator id passes.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The cast comes last, so a root that is not a ConstraintLayout fails with
      // ClassCastException only after every view was found.
      return new ItemSelectSeatTicketsNotesBinding((ConstraintLayout) rootView, annotationText,
          noteText, separator);
    }
    // Turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
