/*
 * Binds a section header layout, keeping its root ConstraintLayout and one required title text
 * view found by id in bind. Both inflate overloads end in bind. bind throws a NullPointerException
 * naming section_title when the text view is absent.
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

public final class ItemSelectSeatSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * セクションタイトル
   */
  @NonNull
  public final TextView sectionTitle;

  /**
   * Only bind constructs this, after the lookup has succeeded.
   */
  private ItemSelectSeatSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView sectionTitle) {
    this.rootView = rootView;
    this.sectionTitle = sectionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectSeatSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is left unattached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectSeatSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. When attachToParent is true, it
    // must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.item_select_seat_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectSeatSectionBinding bind(@NonNull View rootView) {
    // A missing view throws at once; no labeled block is needed for a single id.
    int id = R.id.section_title;
    TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
    if (sectionTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast follows the lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException here.
    return new ItemSelectSeatSectionBinding((ConstraintLayout) rootView, sectionTitle);
  }
}
