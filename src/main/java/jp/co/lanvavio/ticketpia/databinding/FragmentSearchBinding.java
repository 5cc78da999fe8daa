/*
 * Binds the views of the fragment_search layout to thirty-five typed final fields plus the root.
 * Each inflate overload builds the tree from that layout and hands its root to bind. bind looks up
 * every field's view by id, in alphabetical order of the id names, and constructs the binding only
 * when none is missing. The first null lookup exits the labeled block to a NullPointerException
 * naming that id, so a returned binding has no null field. The private constructor only stores its
 * arguments, and bind is the sole way an instance is made.
 */
package jp.co.lanvavio.ticketpia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.lanvavio.ticketpia.R;
import jp.co.lanvavio.ticketpia.data.extension.CustomNestedScrollView;

public final class FragmentSearchBinding implements ViewBinding {
  /**
   * The root given to bind, typed ConstraintLayout through the cast in bind; getRoot hands it out,
   * and it has no public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound as a ConstraintLayout. It is the first id checked, so if the layout lacks every view,
   * the message names artist_search_description.
   */
  @NonNull
  public final ConstraintLayout artistSearchDescription;

  @NonNull
  public final TextView artistText;

  @NonNull
  public final ImageView back;

  /**
   * cancel_button is bound as a TextView, not a Button; since Button extends TextView, either
   * widget in the layout passes the assignment in bind.
   */
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView descriptionArtistText;

  /**
   * back and description_favorite_artist_image are ImageViews, so an ImageButton with either id
   * would also pass, as ImageButton extends ImageView.
   */
  @NonNull
  public final ImageView descriptionFavoriteArtistImage;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ConstraintLayout loadingIndicator;

  @NonNull
  public final ConstraintLayout performanceLoadingIndicator;

  /**
   * Typed Button, so the view with read_more_button must be a Button or a subclass of it; an
   * ImageButton, which extends ImageView, would fail the cast in bind.
   */
  @NonNull
  public final Button readMoreButton;

  /**
   * resultArtistList, resultPerformList and suggestViewCell are three separate RecyclerView
   * fields; nothing in this class sets an adapter on any of them.
   */
  @NonNull
  public final RecyclerView resultArtistList;

  @NonNull
  public final RecyclerView resultPerformList;

  /**
   * header, search_artist_area, search_contents_perform_area and search_text_view are the four
   * LinearLayout fields; a ConstraintLayout with any of those ids would fail the cast in bind.
   */
  @NonNull
  public final LinearLayout searchArtistArea;

  @NonNull
  public final ConstraintLayout searchArtistResultArea;

  @NonNull
  public final TextView searchArtistResultCount;

  /**
   * This is the platform android.widget.SearchView; the AndroidX SearchView does not extend it, so
   * a layout using that widget would fail the cast in bind.
   */
  @NonNull
  public final SearchView searchBar;

  @NonNull
  public final TextView searchConditionLink;

  @NonNull
  public final ConstraintLayout searchContentsArea;

  @NonNull
  public final ConstraintLayout searchContentsAreaAll;

  @NonNull
  public final LinearLayout searchContentsPerformArea;

  /**
   * An ImageButton, which extends ImageView; unlike back, a plain ImageView with this id would
   * fail the cast.
   */
  @NonNull
  public final ImageButton searchDetailConditionButton;

  /**
   * search_none_text is expected to be a ConstraintLayout; a TextView with that id would throw
   * ClassCastException in bind.
   */
  @NonNull
  public final ConstraintLayout searchNoneText;

  @NonNull
  public final TextView searchPerformResultText;

  @NonNull
  public final ConstraintLayout searchPerformTextView;

  @NonNull
  public final ConstraintLayout searchPerformanceResultArea;

  @NonNull
  public final TextView searchPerformanceResultCount;

  @NonNull
  public final TextView searchPerformanceResultText;

  @NonNull
  public final TextView searchPerformanceResultTextCountUnit;

  /**
   * Typed as the app's CustomNestedScrollView, while suggestView below is a platform ScrollView;
   * each id must carry its own declared class or a subclass of it.
   */
  @NonNull
  public final CustomNestedScrollView searchPerformanceScrollView;

  @NonNull
  public final TextView searchResultNoneTitle;

  @NonNull
  public final TextView searchResultText;

  @NonNull
  public final TextView searchResultTextCountUnit;

  @NonNull
  public final LinearLayout searchTextView;

  @NonNull
  public final ScrollView suggestView;

  @NonNull
  public final RecyclerView suggestViewCell;

  /**
   * Thirty-six positional parameters, many of them TextView or ConstraintLayout, so the call at
   * the end of bind must list them in this exact order; swapping two of one type compiles and
   * binds the wrong views.
   */
  private FragmentSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout artistSearchDescription, @NonNull TextView artistText,
      @NonNull ImageView back, @NonNull TextView cancelButton,
      @NonNull TextView descriptionArtistText,
      @NonNull ImageView descriptionFavoriteArtistImage, @NonNull LinearLayout header,
      @NonNull ConstraintLayout loadingIndicator,
      @NonNull ConstraintLayout performanceLoadingIndicator, @NonNull Button readMoreButton,
      @NonNull RecyclerView resultArtistList, @NonNull RecyclerView resultPerformList,
      @NonNull LinearLayout searchArtistArea,
      @NonNull ConstraintLayout searchArtistResultArea,
      @NonNull TextView searchArtistResultCount, @NonNull SearchView searchBar,
      @NonNull TextView searchConditionLink, @NonNull ConstraintLayout searchContentsArea,
      @NonNull ConstraintLayout searchContentsAreaAll,
      @NonNull LinearLayout searchContentsPerformArea,
      @NonNull ImageButton searchDetailConditionButton,
      @NonNull ConstraintLayout searchNoneText, @NonNull TextView searchPerformResultText,
      @NonNull ConstraintLayout searchPerformTextView,
      @NonNull ConstraintLayout searchPerformanceResultArea,
      @NonNull TextView searchPerformanceResultCount,
      @NonNull TextView searchPerformanceResultText,
      @NonNull TextView searchPerformanceResultTextCountUnit,
      @NonNull CustomNestedScrollView searchPerformanceScrollView,
      @NonNull TextView searchResultNoneTitle, @NonNull TextView searchResultText,
      @NonNull TextView searchResultTextCountUnit, @NonNull LinearLayout searchTextView,
      @NonNull ScrollView suggestView, @NonNull RecyclerView suggestViewCell) {
    // Assignments only; the binding keeps references to the views it was given and holds no other
    // state.
    this.rootView = rootView;
    this.artistSearchDescription = artistSearchDescription;
    this.artistText = artistText;
    this.back = back;
    this.cancelButton = cancelButton;
    this.descriptionArtistText = descriptionArtistText;
    this.descriptionFavoriteArtistImage = descriptionFavoriteArtistImage;
    this.header = header;
    this.loadingIndicator = loadingIndicator;
    this.performanceLoadingIndicator = performanceLoadingIndicator;
    this.readMoreButton = readMoreButton;
    this.resultArtistList = resultArtistList;
    this.resultPerformList = resultPerformList;
    this.searchArtistArea = searchArtistArea;
    this.searchArtistResultArea = searchArtistResultArea;
    this.searchArtistResultCount = searchArtistResultCount;
    this.searchBar = searchBar;
    this.searchConditionLink = searchConditionLink;
    this.searchContentsArea = searchContentsArea;
    this.searchContentsAreaAll = searchContentsAreaAll;
    this.searchContentsPerformArea = searchContentsPerformArea;
    this.searchDetailConditionButton = searchDetailConditionButton;
    this.searchNoneText = searchNoneText;
    this.searchPerformResultText = searchPerformResultText;
    this.searchPerformTextView = searchPerformTextView;
    this.searchPerformanceResultArea = searchPerformanceResultArea;
    this.searchPerformanceResultCount = searchPerformanceResultCount;
    this.searchPerformanceResultText = searchPerformanceResultText;
    this.searchPerformanceResultTextCountUnit = searchPerformanceResultTextCountUnit;
    this.searchPerformanceScrollView = searchPerformanceScrollView;
    this.searchResultNoneTitle = searchResultNoneTitle;
    this.searchResultText = searchResultText;
    this.searchResultTextCountUnit = searchResultTextCountUnit;
    this.searchTextView = searchTextView;
    this.suggestView = suggestView;
    this.suggestViewCell = suggestViewCell;
  }

  /**
   * Returns the ConstraintLayout given to bind, not a fresh lookup, so every call returns the same
   * root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the caller is left to add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflate call. parent, when given, still lets the root get
    // layout params for that container, and the add happens on the next lines only if asked for.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    // Each step sets id before its lookup, so a break carries out exactly the id that failed; the
    // statements after the block run only through such a break.
    missingId: {
      id = R.id.artist_search_description;
      // findChildViewById searches below rootView and returns null when the id is absent. Its
      // generic result is cast at this assignment, so a view of the wrong type throws
      // ClassCastException here rather than being reported as missing.
      ConstraintLayout artistSearchDescription = ViewBindings.findChildViewById(rootView, id);
      if (artistSearchDescription == null) {
        break missingId;
      }

      id = R.id.artist_text;
      TextView artistText = ViewBindings.findChildViewById(rootView, id);
      if (artistText == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.description_artist_text;
      TextView descriptionArtistText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionArtistText == null) {
        break missingId;
      }

      id = R.id.description_favorite_artist_image;
      ImageView descriptionFavoriteArtistImage = ViewBindings.findChildViewById(rootView, id);
      if (descriptionFavoriteArtistImage == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      // loading_indicator and performance_loading_indicator are two distinct ConstraintLayouts,
      // and each must be present for bind to succeed.
      ConstraintLayout loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.performance_loading_indicator;
      ConstraintLayout performanceLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (performanceLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.read_more_button;
      Button readMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (readMoreButton == null) {
        break missingId;
      }

      id = R.id.result_artist_list;
      RecyclerView resultArtistList = ViewBindings.findChildViewById(rootView, id);
      if (resultArtistList == null) {
        break missingId;
      }

      id = R.id.result_perform_list;
      RecyclerView resultPerformList = ViewBindings.findChildViewById(rootView, id);
      if (resultPerformList == null) {
        break missingId;
      }

      id = R.id.search_artist_area;
      LinearLayout searchArtistArea = ViewBindings.findChildViewById(rootView, id);
      if (searchArtistArea == null) {
        break missingId;
      }

      id = R.id.search_artist_result_area;
      ConstraintLayout searchArtistResultArea = ViewBindings.findChildViewById(rootView, id);
      if (searchArtistResultArea == null) {
        break missingId;
      }

      id = R.id.search_artist_result_count;
      TextView searchArtistResultCount = ViewBindings.findChildViewById(rootView, id);
      if (searchArtistResultCount == null) {
        break missingId;
      }

      id = R.id.search_bar;
      SearchView searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.search_condition_link;
      TextView searchConditionLink = ViewBindings.findChildViewById(rootView, id);
      if (searchConditionLink == null) {
        break missingId;
      }

      id = R.id.search_contents_area;
      ConstraintLayout searchContentsArea = ViewBindings.findChildViewById(rootView, id);
      if (searchContentsArea == null) {
        break missingId;
      }

      id = R.id.search_contents_area_all;
      ConstraintLayout searchContentsAreaAll = ViewBindings.findChildViewById(rootView, id);
      if (searchContentsAreaAll == null) {
        break missingId;
      }

      id = R.id.search_contents_perform_area;
      LinearLayout searchContentsPerformArea = ViewBindings.findChildViewById(rootView, id);
      if (searchContentsPerformArea == null) {
        break missingId;
      }

      id = R.id.search_detail_condition_button;
      ImageButton searchDetailConditionButton = ViewBindings.findChildViewById(rootView, id);
      if (searchDetailConditionButton == null) {
        break missingId;
      }

      id = R.id.search_none_text;
      ConstraintLayout searchNoneText = ViewBindings.findChildViewById(rootView, id);
      if (searchNoneText == null) {
        break missingId;
      }

      id = R.id.search_perform_result_text;
      TextView searchPerformResultText = ViewBindings.findChildViewById(rootView, id);
      if (searchPerformResultText == null) {
        break missingId;
      }

      // search_perform_text_view is looked up before search_performance_result_area because an
      // underscore sorts before a letter; if both are missing, the message names
      // search_perform_text_view.
      id = R.id.search_perform_text_view;
      ConstraintLayout searchPerformTextView = ViewBindings.findChildViewById(rootView, id);
      if (searchPerformTextView == null) {
        break missingId;
      }

      id = R.id.search_performance_result_area;
      ConstraintLayout searchPerformanceResultArea = ViewBindings.findChildViewById(rootView, id);
      if (searchPerformanceResultArea == null) {
        break missingId;
      }

      id = R.id.search_performance_result_count;
      TextView searchPerformanceResultCount = ViewBindings.findChildViewById(rootView, id);
      if (searchPerformanceResultCount == null) {
        break missingId;
      }

      id = R.id.search_performance_result_text;
      TextView searchPerformanceResultText = ViewBindings.findChildViewById(rootView, id);
      if (searchPerformanceResultText == null) {
        break missingId;
      }

      id = R.id.search_performance_result_text_count_unit;
      TextView searchPerformanceResultTextCountUnit = ViewBindings.findChildViewById(rootView, id);
      if (searchPerformanceResultTextCountUnit == null) {
        break missingId;
      }

      id = R.id.search_performance_scroll_view;
      CustomNestedScrollView searchPerformanceScrollView = ViewBindings.findChildViewById(rootView, id);
      if (searchPerformanceScrollView == null) {
        break missingId;
      }

      id = R.id.search_result_none_title;
      TextView searchResultNoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchResultNoneTitle == null) {
        break missingId;
      }

      id = R.id.search_result_text;
      TextView searchResultText = ViewBindings.findChildViewById(rootView, id);
      if (searchResultText == null) {
        break missingId;
      }

      // search_result_text_count_unit comes after search_result_text because the shorter prefix
      // sorts first, so a missing search_result_text is reported ahead of it.
      id = R.id.search_result_text_count_unit;
      TextView searchResultTextCountUnit = ViewBindings.findChildViewById(rootView, id);
      if (searchResultTextCountUnit == null) {
        break missingId;
      }

      id = R.id.search_text_view;
      LinearLayout searchTextView = ViewBindings.findChildViewById(rootView, id);
      if (searchTextView == null) {
        break missingId;
      }

      id = R.id.suggest_view;
      // suggest_view must be a platform ScrollView or a subclass of it; a NestedScrollView would
      // not pass, because it does not extend ScrollView.
      ScrollView suggestView = ViewBindings.findChildViewById(rootView, id);
      if (suggestView == null) {
        break missingId;
      }

      id = R.id.suggest_view_cell;
      // This is the last lookup; reaching the return below means all thirty-five views were found.
      RecyclerView suggestViewCell = ViewBindings.findChildViewById(rootView, id);
      if (suggestViewCell == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, the layout's root; any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new FragmentSearchBinding((ConstraintLayout) rootView, artistSearchDescription,
          artistText, back, cancelButton, descriptionArtistText, descriptionFavoriteArtistImage,
          header, loadingIndicator, performanceLoadingIndicator, readMoreButton, resultArtistList,
          resultPerformList, searchArtistArea, searchArtistResultArea, searchArtistResultCount,
          searchBar, searchConditionLink, searchContentsArea, searchContentsAreaAll,
          searchContentsPerformArea, searchDetailConditionButton, searchNoneText,
          searchPerformResultText, searchPerformTextView, searchPerformanceResultArea,
          searchPerformanceResultCount, searchPerformanceResultText,
          searchPerformanceResultTextCountUnit, searchPerformanceScrollView,
          searchResultNoneTitle, searchResultText, searchResultTextCountUnit, searchTextView,
          suggestView, suggestViewCell);
    }
    // For a missing R.id.suggest_view_cell this reads "jp.co.lanvavio.ticketpia:id/suggest_view_cell".
    // The error is a NullPointerException, so callers catching other types will not intercept it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
