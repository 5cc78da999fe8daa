/*
 * Inflates or wraps the fragment_favorite_information layout and gives typed, non-null references
 * to its ConstraintLayout root and eleven descendant views. Callers either use inflate, which
 * builds the view tree from the layout resource and passes it to bind, or call bind on a tree they
 * already have. bind resolves all eleven views before constructing, so code holding an instance
 * can use any public field without null checks, and a tree lacking one of the ids fails at bind
 * time instead.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.lanvavio.ticketpia.R;
import jp.co.lanvavio.ticketpia.data.extension.CustomNestedScrollView;

/**
 * Instances come only from bind, because the constructor is private; the fields are final, so a
 * binding keeps the same view references for its whole life.
 */
public final class FragmentFavoriteInformationBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a ConstraintLayout rather than
   * the plain View the interface declares.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomNestedScrollView favoriteArtistArea;

  @NonNull
  public final RecyclerView favoriteArtistAreaCell;

  @NonNull
  public final ConstraintLayout favoriteArtistResultArea;

  @NonNull
  public final TextView favoriteArtistResultCount;

  @NonNull
  public final ConstraintLayout favoriteNothingArea;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView nothingNewInformationImage;

  @NonNull
  public final SwipeRefreshLayout refreshView;

  @NonNull
  public final TextView searchResultTextCountUnit;

  @NonNull
  public final TextView textNothingNewInformation;

  @NonNull
  public final ImageView textNothingNewInformationText;

  private FragmentFavoriteInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomNestedScrollView favoriteArtistArea,
      @NonNull RecyclerView favoriteArtistAreaCell,
      @NonNull ConstraintLayout favoriteArtistResultArea,
      @NonNull TextView favoriteArtistResultCount,
      @NonNull ConstraintLayout favoriteNothingArea, @NonNull LinearLayout header,
      @NonNull ImageView nothingNewInformationImage, @NonNull SwipeRefreshLayout refreshView,
      @NonNull TextView searchResultTextCountUnit, @NonNull TextView textNothingNewInformation,
      @NonNull ImageView textNothingNewInformationText) {
    // Arguments are stored unchanged; bind has already checked that none is null, which is what
    // backs the NonNull annotations on the fields.
    this.rootView = rootView;
    this.favoriteArtistArea = favoriteArtistArea;
    this.favoriteArtistAreaCell = favoriteArtistAreaCell;
    this.favoriteArtistResultArea = favoriteArtistResultArea;
    this.favoriteArtistResultCount = favoriteArtistResultCount;
    this.favoriteNothingArea = favoriteNothingArea;
    this.header = header;
    this.nothingNewInformationImage = nothingNewInformationImage;
    this.refreshView = refreshView;
    this.searchResultTextCountUnit = searchResultTextCountUnit;
    this.textNothingNewInformation = textNothingNewInformation;
    this.textNothingNewInformationText = textNothingNewInformationText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoriteInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater applies no parent layout params to the root, so the caller
    // supplies them when adding it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoriteInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to the parent without
    // attaching, so bind below receives the layout root instead of parent.
    View root = inflater.inflate(R.layout.fragment_favorite_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoriteInformationBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // Lookups run in field order and stop at the first miss: if favorite_artist_area and
    // favorite_artist_area_cell are found but favorite_artist_result_area is not, id holds
    // R.id.favorite_artist_result_area at the break and header onward is never searched.
    missingId: {
      id = R.id.favorite_artist_area;
      // findChildViewById searches below rootView, not rootView itself; the type comes from the
      // assignment, so a view with this id of another class fails with ClassCastException, not
      // through the break.
      CustomNestedScrollView favoriteArtistArea = ViewBindings.findChildViewById(rootView, id);
      if (favoriteArtistArea == null) {
        break missingId;
      }

      id = R.id.favorite_artist_area_cell;
      RecyclerView favoriteArtistAreaCell = ViewBindings.findChildViewById(rootView, id);
      if (favoriteArtistAreaCell == null) {
        break missingId;
      }

      id = R.id.favorite_artist_result_area;
      ConstraintLayout favoriteArtistResultArea = ViewBindings.findChildViewById(rootView, id);
      if (favoriteArtistResultArea == null) {
        break missingId;
      }

      id = R.id.favorite_artist_result_count;
      TextView favoriteArtistResultCount = ViewBindings.findChildViewById(rootView, id);
      if (favoriteArtistResultCount == null) {
        break missingId;
      }

      id = R.id.favorite_nothing_area;
      ConstraintLayout favoriteNothingArea = ViewBindings.findChildViewById(rootView, id);
      if (favoriteNothingArea == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.nothing_new_information_image;
      ImageView nothingNewInformationImage = ViewBindings.findChildViewById(rootView, id);
      if (nothingNewInformationImage == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      SwipeRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.search_result_text_count_unit;
      TextView searchResultTextCountUnit = ViewBindings.findChildViewById(rootView, id);
      if (searchResultTextCountUnit == null) {
        break missingId;
      }

      id = R.id.text_nothing_new_information;
      TextView textNothingNewInformation = ViewBindings.findChildViewById(rootView, id);
      if (textNothingNewInformation == null) {
        break missingId;
      }

      id = R.id.text_nothing_new_information_text;
      ImageView textNothingNewInformationText = ViewBindings.findChildViewById(rootView, id);
      if (textNothingNewInformationText == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a ConstraintLayout, and it runs only after all
      // eleven lookups have succeeded.
      return new FragmentFavoriteInformationBinding((ConstraintLayout) rootView, favoriteArtistArea,
          favoriteArtistAreaCell, favoriteArtistResultArea, favoriteArtistResultCount,
          favoriteNothingArea, header, nothingNewInformationImage, refreshView,
          searchResultTextCountUnit, textNothingNewInformation, textNothingNewInformationText);
    }
    // getResourceName turns the int id into its package:type/entry name, for example one ending in
    // id/favorite_nothing_area, so the message names the view as the layout does.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of bind or inflate get either a complete binding or this exception, never a partly
    // filled one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
