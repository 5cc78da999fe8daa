/*
 * Binds the item_search_genre_cell layout to six child views: a checkbox, a title, a tap area, two
 * separators and a TextView named collapseImage. The root ConstraintLayout is exposed twice, as
 * rootView and as itemSearchLargeGenre. Instances come only from bind, reached directly or through
 * either inflate overload. bind looks up the six children by ID and throws on the first one
 * absent.
 */
package jp.co.lanvavio.ticketpia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.lanvavio.ticketpia.R;

public final class ItemSearchGenreCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView despite its name, so the layout element with this ID must be a TextView or a
   * subclass of it.
   */
  @NonNull
  public final TextView collapseImage;

  @NonNull
  public final View dotSeparator;

  @NonNull
  public final CheckBox genreCheckBox;

  @NonNull
  public final TextView genreItemTitle;

  /**
   * A plain View, so an element of any view class carrying this ID binds here.
   */
  @NonNull
  public final View genreTapArea;

  @NonNull
  public final ConstraintLayout itemSearchLargeGenre;

  @NonNull
  public final View topSeparator;

  private ItemSearchGenreCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView collapseImage, @NonNull View dotSeparator, @NonNull CheckBox genreCheckBox,
      @NonNull TextView genreItemTitle, @NonNull View genreTapArea,
      @NonNull ConstraintLayout itemSearchLargeGenre, @NonNull View topSeparator) {
    this.rootView = rootView;
    this.collapseImage = collapseImage;
    this.dotSeparator = dotSeparator;
    this.genreCheckBox = genreCheckBox;
    this.genreItemTitle = genreItemTitle;
    this.genreTapArea = genreTapArea;
    this.itemSearchLargeGenre = itemSearchLargeGenre;
    this.topSeparator = topSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchGenreCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchGenreCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout's own root, which bind
    // then casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.item_search_genre_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchGenreCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.collapse_image;
      TextView collapseImage = ViewBindings.findChildViewById(rootView, id);
      if (collapseImage == null) {
        break missingId;
      }

      id = R.id.dot_separator;
      View dotSeparator = ViewBindings.findChildViewById(rootView, id);
      if (dotSeparator == null) {
        break missingId;
      }

      id = R.id.genre_check_box;
      CheckBox genreCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (genreCheckBox == null) {
        break missingId;
      }

      id = R.id.genre_item_title;
      TextView genreItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (genreItemTitle == null) {
        break missingId;
      }

      id = R.id.genre_tap_area;
      View genreTapArea = ViewBindings.findChildViewById(rootView, id);
      if (genreTapArea == null) {
        break missingId;
      }

      // The root is reused here instead of being looked up, and id keeps genre_tap_area's value.
      // That lookup has already succeeded and the next one reassigns id, so the error path cannot
      // report it wrongly.
      ConstraintLayout itemSearchLargeGenre = (ConstraintLayout) rootView;

      id = R.id.top_separator;
      View topSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topSeparator == null) {
        break missingId;
      }

      // itemSearchLargeGenre and the first argument are the same root object, so both fields refer
      // to one view.
      return new ItemSearchGenreCellBinding((ConstraintLayout) rootView, collapseImage, dotSeparator,
          genreCheckBox, genreItemTitle, genreTapArea, itemSearchLargeGenre, topSeparator);
    }
    // For example, if only top_separator is absent, the five earlier lookups succeed and the
    // message ends in id/top_separator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
