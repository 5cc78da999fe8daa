/*
 * Binds item_search_section_header, whose LinearLayout root holds a collapse arrow, two
 * ConstraintLayouts, a separator, a tap area and two TextViews for the header title and the
 * selected genre. The root is exposed twice, as rootView and as itemSearchSectionHeader. The
 * inflate overloads create the layout and call bind. bind looks up seven child IDs and stops at
 * the first one absent with a NullPointerException naming it, so only a full match yields an
 * instance.
 */
package jp.co.lanvavio.ticketpia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.lanvavio.ticketpia.R;

public final class ItemSearchSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView collapseArrow;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final View headerSeparator;

  /**
   * The same object as rootView, not a separate child view.
   */
  @NonNull
  public final LinearLayout itemSearchSectionHeader;

  /**
   * A ConstraintLayout child separate from the root, found by its own ID.
   */
  @NonNull
  public final ConstraintLayout itemSearchSectionHeaderTapArea;

  @NonNull
  public final TextView searchHeaderTitle;

  @NonNull
  public final TextView selectedGenre;

  private ItemSearchSectionHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView collapseArrow, @NonNull ConstraintLayout constraintLayout2,
      @NonNull ConstraintLayout constraintLayout3, @NonNull View headerSeparator,
      @NonNull LinearLayout itemSearchSectionHeader,
      @NonNull ConstraintLayout itemSearchSectionHeaderTapArea,
      @NonNull TextView searchHeaderTitle, @NonNull TextView selectedGenre) {
    this.rootView = rootView;
    this.collapseArrow = collapseArrow;
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayout3 = constraintLayout3;
    this.headerSeparator = headerSeparator;
    this.itemSearchSectionHeader = itemSearchSectionHeader;
    this.itemSearchSectionHeaderTapArea = itemSearchSectionHeaderTapArea;
    this.searchHeaderTitle = searchHeaderTitle;
    this.selectedGenre = selectedGenre;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root is neither attached nor given parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the LinearLayout root that bind expects, not
    // parent.
    View root = inflater.inflate(R.layout.item_search_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchSectionHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.collapse_arrow;
      ImageView collapseArrow = ViewBindings.findChildViewById(rootView, id);
      if (collapseArrow == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.header_separator;
      View headerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (headerSeparator == null) {
        break missingId;
      }

      // The root is reused here rather than looked up, and id still holds header_separator's
      // value. Since the next lookup reassigns id, the error path stays accurate.
      LinearLayout itemSearchSectionHeader = (LinearLayout) rootView;

      id = R.id.item_search_section_header_tap_area;
      ConstraintLayout itemSearchSectionHeaderTapArea = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchSectionHeaderTapArea == null) {
        break missingId;
      }

      id = R.id.search_header_title;
      TextView searchHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchHeaderTitle == null) {
        break missingId;
      }

      id = R.id.selected_genre;
      TextView selectedGenre = ViewBindings.findChildViewById(rootView, id);
      if (selectedGenre == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout here and was cast once before for
      // itemSearchSectionHeader. A root of another class would already have thrown
      // ClassCastException at that earlier cast.
      return new ItemSearchSectionHeaderBinding((LinearLayout) rootView, collapseArrow,
          constraintLayout2, constraintLayout3, headerSeparator, itemSearchSectionHeader,
          itemSearchSectionHeaderTapArea, searchHeaderTitle, selectedGenre);
    }
    // For example, if selected_genre is absent, the six earlier lookups succeed and the message
    // ends in id/selected_genre.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
