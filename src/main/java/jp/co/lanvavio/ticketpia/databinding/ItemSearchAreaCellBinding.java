/*
 * Holds direct references to the views of the item_search_area_cell layout: the root
 * ConstraintLayout, two TextViews and two Spinners. Either inflate overload builds the layout and
 * delegates to bind. bind checks each child ID in turn and throws with the name of the first one
 * absent.
 */
package jp.co.lanvavio.ticketpia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.lanvavio.ticketpia.R;

public final class ItemSearchAreaCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView; bind fills both from the single cast root.
   */
  @NonNull
  public final ConstraintLayout areaCell;

  @NonNull
  public final TextView areaNotice;

  @NonNull
  public final TextView prefuctureNotice;

  @NonNull
  public final Spinner searchAreaSpinner;

  @NonNull
  public final Spinner searchPrefuctureSpinner;

  private ItemSearchAreaCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout areaCell, @NonNull TextView areaNotice,
      @NonNull TextView prefuctureNotice, @NonNull Spinner searchAreaSpinner,
      @NonNull Spinner searchPrefuctureSpinner) {
    this.rootView = rootView;
    this.areaCell = areaCell;
    this.areaNotice = areaNotice;
    this.prefuctureNotice = prefuctureNotice;
    this.searchAreaSpinner = searchAreaSpinner;
    this.searchPrefuctureSpinner = searchPrefuctureSpinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchAreaCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchAreaCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root rather than
    // parent, so bind always receives the view that holds these children.
    View root = inflater.inflate(R.layout.item_search_area_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchAreaCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root serves as areaCell directly rather than through a lookup, so it needs no null
      // check and id is not yet assigned. A root that is not a ConstraintLayout throws
      // ClassCastException before any child lookup runs.
      ConstraintLayout areaCell = (ConstraintLayout) rootView;

      id = R.id.area_notice;
      TextView areaNotice = ViewBindings.findChildViewById(rootView, id);
      if (areaNotice == null) {
        break missingId;
      }

      id = R.id.prefucture_notice;
      TextView prefuctureNotice = ViewBindings.findChildViewById(rootView, id);
      if (prefuctureNotice == null) {
        break missingId;
      }

      id = R.id.search_area_spinner;
      Spinner searchAreaSpinner = ViewBindings.findChildViewById(rootView, id);
      if (searchAreaSpinner == null) {
        break missingId;
      }

      id = R.id.search_prefucture_spinner;
      Spinner searchPrefuctureSpinner = ViewBindings.findChildViewById(rootView, id);
      if (searchPrefuctureSpinner == null) {
        break missingId;
      }

      return new ItemSearchAreaCellBinding((ConstraintLayout) rootView, areaCell, areaNotice,
          prefuctureNotice, searchAreaSpinner, searchPrefuctureSpinner);
    }
    // Reached only through a break, with id naming the first of the four children whose lookup
    // returned null; for example, search_area_spinner if the layout lacks it while both notices
    // are present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
