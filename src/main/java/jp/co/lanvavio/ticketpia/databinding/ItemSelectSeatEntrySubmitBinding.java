/*
 * Binds an entry submit button layout. It inflates the layout, finds the background layout and its
 * title text by id, and keeps both beside the root ConstraintLayout. Both inflate overloads end in
 * bind. bind checks the two ids in order and throws a NullPointerException naming the first one it
 * cannot find.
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

public final class ItemSelectSeatEntrySubmitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ボタン背景
   */
  @NonNull
  public final ConstraintLayout buttonBackgroundLayout;

  /**
   * ボタン文字
   */
  @NonNull
  public final TextView buttonTitleText;

  /**
   * Reached only from bind, after both lookups returned non-null views.
   */
  private ItemSelectSeatEntrySubmitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttonBackgroundLayout, @NonNull TextView buttonTitleText) {
    this.rootView = rootView;
    this.buttonBackgroundLayout = buttonBackgroundLayout;
    this.buttonTitleText = buttonTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectSeatEntrySubmitBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays unattached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectSeatEntrySubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached. When attachToParent is true, the root is added to parent
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_select_seat_entry_submit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectSeatEntrySubmitBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If the background layout is absent, id still holds its value at the break. The message
      // then names button_background_layout, and button_title_text is never looked up.
      id = R.id.button_background_layout;
      ConstraintLayout buttonBackgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonBackgroundLayout == null) {
        break missingId;
      }

      id = R.id.button_title_text;
      TextView buttonTitleText = ViewBindings.findChildViewById(rootView, id);
      if (buttonTitleText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, and only after
      // both id checks have passed.
      return new ItemSelectSeatEntrySubmitBinding((ConstraintLayout) rootView,
          buttonBackgroundLayout, buttonTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
